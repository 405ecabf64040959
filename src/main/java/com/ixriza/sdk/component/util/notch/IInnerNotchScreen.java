package com.ixriza.sdk.component.util.notch;

import android.app.Activity;

public interface IInnerNotchScreen {

    boolean hasNotch(Activity activity);

    /**
     * Platform implementation: {left, top, right, bottom} safe insets. Vendor implementations:
     * index 1 holds the notch height.
     */
    int[] getNotchSize(Activity activity);

    boolean hasAdaptiveNotchConfig(Activity activity);

    /**
     * True when the window was set to lay out into the cutout; false where not supported.
     */
    boolean setAdaptiveNotchConfig(Activity activity);
}
