/*
 * Sets system properties through Robolectric's shadow and checks
 * EmulatorCheckUtilV2.mayOnEmulator, whose argument is a bitmask choosing which checks run.
 */
package com.ixriza.sdk.component.daemon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixriza.sdk.component.daemon.emulator.EmulatorCheckUtilV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class EmulatorCheckTest {

    /**
     * Bit values as the test passes them; joined with | they run both checks in one call.
     */
    private static final int QEMU = 0x1;
    private static final int BUILD = 0x2;

    @Test
    public void verdictFollowsTheCheckedProperties() {
        ShadowSystemProperties.override("ro.kernel.qemu", "0");
        ShadowSystemProperties.override("ro.product.model", "Pixel 8");
        ShadowSystemProperties.override("ro.product.manufacturer", "Google");
        ShadowSystemProperties.override("ro.product.device", "shiba");
        assertFalse(EmulatorCheckUtilV2.mayOnEmulator(QEMU | BUILD));

        // A generic device name trips only the BUILD check; QEMU alone still answers false until
        // ro.kernel.qemu is 1.
        ShadowSystemProperties.override("ro.product.device", "generic_x86");
        assertFalse(EmulatorCheckUtilV2.mayOnEmulator(QEMU));
        assertTrue(EmulatorCheckUtilV2.mayOnEmulator(BUILD));

        ShadowSystemProperties.override("ro.kernel.qemu", "1");
        assertTrue(EmulatorCheckUtilV2.mayOnEmulator(QEMU));
    }
}
