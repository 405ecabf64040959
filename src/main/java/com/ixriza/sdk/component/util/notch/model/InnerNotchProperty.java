package com.ixriza.sdk.component.util.notch.model;

import android.graphics.Rect;

public class InnerNotchProperty {
    /**
     * Holds one notch detection result. screenRotation and statusBarHeight have setters but no
     * getters, so they show only in toString.
     */
    private boolean notchScreen;
    private Rect safeInsetRect;
    private int screenRotation;
    private int statusBarHeight;

    public boolean isNotchScreen() {
        return notchScreen;
    }

    public void setNotchScreen(boolean notchScreen) {
        this.notchScreen = notchScreen;
    }

    public Rect getSafeInsetRect() {
        return safeInsetRect;
    }

    public void setSafeInsetRect(Rect safeInsetRect) {
        this.safeInsetRect = safeInsetRect;
    }

    public void setScreenRotation(int screenRotation) {
        this.screenRotation = screenRotation;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    /**
     * The largest safe inset, i.e. the notch depth on whichever edge it sits; 0 without insets.
     */
    public int getNotchHeight() {
        if (safeInsetRect == null) {
            return 0;
        }
        // For example, insets (0, 110, 0, 0) give 110. In landscape the same notch appears as a
        // left or right inset, and the max still picks it.
        return Math.max(Math.max(safeInsetRect.left, safeInsetRect.top),
                Math.max(safeInsetRect.right, safeInsetRect.bottom));
    }

    @Override
    public String toString() {
        // The log text includes the derived notch height.
        return "InnerNotchProperty{notchScreen=" + notchScreen + ", safeInsetRect=" + safeInsetRect
                + ", notchHeight=" + getNotchHeight() + ", screenRotation=" + screenRotation
                + ", statusBarHeight=" + statusBarHeight + '}';
    }
}
