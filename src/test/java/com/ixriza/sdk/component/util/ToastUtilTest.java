/*
 * Checks that ToastUtil drops a repeat of the same text: two "Saved" calls count as one shown
 * toast, while a new text still shows.
 */
package com.ixriza.sdk.component.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void sameTextWithinThreeSecondsIsShownOnce() {
        Context context = RuntimeEnvironment.getApplication();
        ToastUtil.showToastShort(context, "Saved");
        ToastUtil.showToastShort(context, "Saved");
        // Both calls run back to back, well inside the three-second window.
        assertEquals(1, ShadowToast.shownToastCount());

        ToastUtil.showToastShort(context, "Failed");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
    }
}
