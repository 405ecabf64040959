package com.ixriza.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Test helper: waits for results that the SDK's background calls deliver on Robolectric's main looper. */
public final class MainLooper {

    private MainLooper() {
    }

    /** Lets the main looper deliver results until done, for at most ten seconds; returns whether it is done. */
    public static boolean await(BooleanSupplier done) {
        // Measured on the wall clock, so time spent inside idle() also counts toward the ten
        // seconds.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller and gives up without checking done
                // again.
                Thread.currentThread().interrupt();
                return false;
            }
            // Runs whatever the background threads have posted to the main looper since the last
            // pass.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }
}
