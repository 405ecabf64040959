package com.ixriza.sdk.component.util.notch.impl;

import android.app.Activity;

import com.ixriza.sdk.component.util.notch.IInnerNotchScreen;

/**
 * Below API 28 with no vendor API used: reports no notch and no adaptive config.
 */
public class InnerCommonNotchScreen implements IInnerNotchScreen {

    @Override
    public boolean hasNotch(Activity activity) {
        return false;
    }

    @Override
    public int[] getNotchSize(Activity activity) {
        // Two zeros, not null, so callers reading index 1 get a height of 0.
        return new int[]{0, 0};
    }

    @Override
    public boolean hasAdaptiveNotchConfig(Activity activity) {
        return false;
    }

    @Override
    public boolean setAdaptiveNotchConfig(Activity activity) {
        // Changes nothing and reports that.
        return false;
    }
}
