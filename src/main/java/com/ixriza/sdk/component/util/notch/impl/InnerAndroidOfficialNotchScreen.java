/*
 * Answers notch queries through the platform cutout API. hasNotch and getNotchSize both read the
 * cutout from the decor view's root window insets. The adaptive config is the window's short-edges
 * cutout mode. The insets exist only once the decor view is attached, so calls made earlier report
 * no notch and a null size.
 */
package com.ixriza.sdk.component.util.notch.impl;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.ixriza.sdk.component.util.notch.IInnerNotchScreen;

/**
 * API 28+: reads the platform DisplayCutout of the attached decor view.
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public class InnerAndroidOfficialNotchScreen implements IInnerNotchScreen {

    @Override
    public boolean hasNotch(Activity activity) {
        return getCutout(activity) != null;
    }

    @Override
    public int[] getNotchSize(Activity activity) {
        DisplayCutout cutout = getCutout(activity);
        if (cutout == null) {
            return null;
        }
        // The order matches Rect's left, top, right, bottom. For example, a notch on the top edge
        // gives {0, 110, 0, 0}.
        return new int[]{cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(),
                cutout.getSafeInsetRight(), cutout.getSafeInsetBottom()};
    }

    @Override
    public boolean hasAdaptiveNotchConfig(Activity activity) {
        return activity.getWindow().getAttributes().layoutInDisplayCutoutMode
                == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    @Override
    public boolean setAdaptiveNotchConfig(Activity activity) {
        // Changing the attributes takes effect only when they are passed back through
        // setAttributes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Short edges lets content lay out into the cutout area on the short sides of the screen.
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(lp);
        return true;
    }

    /**
     * Null before the decor view is attached, or when the display has no cutout.
     */
    private static DisplayCutout getCutout(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}
