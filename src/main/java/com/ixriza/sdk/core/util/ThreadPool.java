/*
 * Makes fixed-size executors whose threads have readable names.
 */
package com.ixriza.sdk.core.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPool {

    /**
     * Threads are named "name-1", "name-2", ...
     */
    public static ExecutorService newFixedThreadPool(final String name, int nThreads) {
        // Each pool has its own counter starting at 1, so a pool of 2 named "io" gets io-1 and
        // io-2.
        final AtomicInteger count = new AtomicInteger();
        return Executors.newFixedThreadPool(nThreads,
                r -> new Thread(r, name + "-" + count.incrementAndGet()));
    }
}
