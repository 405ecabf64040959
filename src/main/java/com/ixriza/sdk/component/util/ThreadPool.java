/*
 * One process-wide cached pool: it reuses idle threads, creates new ones on demand and has no
 * upper bound.
 */
package com.ixriza.sdk.component.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static Executor executor() {
        return EXECUTOR;
    }
}
