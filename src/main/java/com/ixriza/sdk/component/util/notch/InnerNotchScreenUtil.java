/*
 * Gathers notch information for an activity into an InnerNotchProperty, from the
 * InnerNotchScreenManager singleton, the screen rotation and the cached status bar height.
 * notchScreen works asynchronously: it reports a missing activity, window or decor view through
 * the listener's error callback, and otherwise delivers the property either at once, when the
 * decor view is already attached, or when it attaches. getNotchProperty builds the same property
 * synchronously, and the remaining static methods delegate single queries to the manager or to
 * InnerNotchStatusBarUtils.
 */
package com.ixriza.sdk.component.util.notch;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.ixriza.sdk.component.util.DeviceUtil;
import com.ixriza.sdk.component.util.notch.callback.InnerOnNotchScreenListener;
import com.ixriza.sdk.component.util.notch.model.InnerNotchProperty;

/**
 * 刘海屏适配工具
 */
public class InnerNotchScreenUtil {

    /**
     * The same code is reported for all three precondition failures in notchScreen; only the
     * message text tells them apart.
     */
    public static final int ERROR_NO_CONTEXT = 100;

    /**
     * 获取刘海屏信息，DecorView 附加到窗口后回调结果
     */
    public static void notchScreen(Activity activity, InnerOnNotchScreenListener listener) {
        if (activity == null) {
            onNotchError(listener, ERROR_NO_CONTEXT, "activity is null");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            onNotchError(listener, ERROR_NO_CONTEXT, "window is null");
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            onNotchError(listener, ERROR_NO_CONTEXT, "DecorView is null");
            return;
        }
        // View.isAttachedToWindow exists from API 19 (KITKAT), so older devices short-circuit to
        // the listener path without calling it.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || !decorView.isAttachedToWindow()) {
            // The attach callback runs on every attach of the decor view, so a view that detaches
            // and attaches again delivers onNotchComplete again.
            window.getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    onNotchSuccess(activity, listener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        } else{
            onNotchSuccess(activity, listener);
        }
    }

    public static InnerNotchProperty getNotchProperty(Activity activity) {
        // Returns null for a null activity, whereas notchScreen reports the same case through
        // onNotchError.
        InnerNotchProperty notchProperty = null;
        if(activity != null) {
            notchProperty = new InnerNotchProperty();
            InnerNotchScreenManager manager = InnerNotchScreenManager.getInstance();
            notchProperty.setNotchScreen(manager.hasNotch(activity));
            notchProperty.setSafeInsetRect(manager.getSafeInsetRect(activity));
            notchProperty.setScreenRotation(DeviceUtil.getScreenRotation(activity));
            notchProperty.setStatusBarHeight(InnerNotchStatusBarUtils.getStatusBarHeight(activity));
        }
        return notchProperty;
    }

    /**
     * 判断是是否刘海屏
     */
    public static boolean isNotchScreen(Activity activity) {
        if (activity == null) {
            return false;
        }
        return InnerNotchScreenManager.getInstance().hasNotch(activity);
    }

    public static int getStatusBarHeight(Activity activity) {
        return InnerNotchStatusBarUtils.getStatusBarHeight(activity);
    }

    public static boolean isExtendNotchArea(Activity activity){
        return InnerNotchScreenManager.getInstance().isExtendNotchArea(activity);
    }

    private static void onNotchError(InnerOnNotchScreenListener listener, int errorCode, String errorInfo) {
        if (listener != null) {
            listener.onNotchError(errorCode, errorInfo);
        }
    }

    private static void onNotchSuccess(Activity activity, InnerOnNotchScreenListener listener) {
        // With no listener nothing is computed, so the manager singleton is not created by this
        // path.
        if (listener != null) {
            InnerNotchProperty notchProperty = new InnerNotchProperty();
            InnerNotchScreenManager manager = InnerNotchScreenManager.getInstance();
            notchProperty.setNotchScreen(manager.hasNotch(activity));
            notchProperty.setSafeInsetRect(manager.getSafeInsetRect(activity));
            notchProperty.setScreenRotation(DeviceUtil.getScreenRotation(activity));
            notchProperty.setStatusBarHeight(InnerNotchStatusBarUtils.getStatusBarHeight(activity));
            listener.onNotchComplete(notchProperty);
        }
    }
}
