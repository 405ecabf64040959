/*
 * Shows toasts through one static IToast slot, so each new toast cancels the one before it. Every
 * public overload resolves the text (from a string or a resource id) and a duration, then goes
 * through showToast. showToast runs doShowToast at once on the main thread, or posts it to the
 * main looper from any other thread. Because of this, the shared toast field and its start time
 * are only read and written on the main thread, and cancelToast hops threads the same way.
 */
package com.ixriza.sdk.component.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixriza.sdk.component.util.toast.IToast;
import com.ixriza.sdk.component.util.toast.impl.ToastProxy;

/**
 * 1. 新的toast显示时会先销毁旧的toast
 * 2. 开启自定义规则时，相同内容的toast在3000ms内不重复展示
 */
public class ToastUtil {
    /**
     * Holds the most recent toast. The duplicate check reads it, and it is cancelled before a
     * replacement is shown or when cancelToast is called.
     */
    private static IToast toast;//旧的toast
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Wall-clock time in milliseconds when the current toast was created. It is compared against
     * the 3000 ms window to suppress repeats.
     */
    private static long currentToastStartTime = 0;//旧的toast弹出时间

    /**
     * 显示短时间Toast
     *
     * @param msg 需要显示的文字
     */
    public static void showToastShort(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示短时间Toast
     *
     * @param msg 需要显示的文字
     */
    public static void showToastShort(Context context, String msg, ViewGroup container) {
        showToast(context, msg, Toast.LENGTH_SHORT, container);
    }

    /**
     * 显示长时间Toast
     *
     * @param msg 需要显示的文字
     */
    public static void showToastLong(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * 显示长时间Toast
     *
     * @param msg 需要显示的文字
     */
    public static void showToastLong(Context context, String msg, ViewGroup container) {
        showToast(context, msg, Toast.LENGTH_LONG, container);
    }

    /**
     * 显示短时间Toast
     *
     * @param resId 需要显示的文字的Id
     */
    public static void showToastShort(Context context, int resId) {
        // The resource lookup runs on the calling thread; only the display step moves to the main
        // thread.
        showToast(context, context.getResources().getString(resId), Toast.LENGTH_SHORT);
    }

    /**
     * 显示短时间Toast
     *
     * @param resId 需要显示的文字的Id
     */
    public static void showToastShort(Context context, int resId, ViewGroup container) {
        showToast(context, context.getResources().getString(resId), Toast.LENGTH_SHORT, container);
    }

    /**
     * 显示长时间Toast
     *
     * @param resId 需要显示的文字的Id
     */
    public static void showToastLong(Context context, int resId) {
        showToast(context, context.getResources().getString(resId), Toast.LENGTH_LONG);
    }

    /**
     * 显示长时间Toast
     *
     * @param resId 需要显示的文字的Id
     */
    public static void showToastLong(Context context, int resId, ViewGroup container) {
        showToast(context, context.getResources().getString(resId), Toast.LENGTH_LONG, container);
    }

    /**
     * 显示Toast
     *
     * @param msg      需要显示的消息内容
     * @param duration 显示时长
     */
    public static void showToast(final Context context, final String msg, final int duration) {
        // A null context drops the request silently, so nothing is posted.
        if (context == null) return;

        // Posting from background threads keeps every access to the static toast fields on the
        // main thread, so no locking is needed.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            doShowToast(context, msg, duration, null);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    doShowToast(context, msg, duration, null);
                }
            });
        }
    }

    /**
     * show toast
     *
     * @param container Toast展示的顶层布局
     */
    public static void showToast(final Context context,
                                 final String msg, final int duration, final ViewGroup container) {
        if (context == null) return;

        if (Looper.myLooper() == Looper.getMainLooper()) {
            doShowToast(context, msg, duration, container);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    doShowToast(context, msg, duration, container);
                }
            });
        }
    }

    /**
     * Cancels whichever toast is current. It is a no-op when none has been shown yet.
     */
    public static void cancelToast() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cancelShow();
        } else {
            mHandler.post(() -> cancelShow());
        }
    }

    private static void cancelShow() {
        if (toast != null) {
            toast.cancelToast();
        }
    }

    /**
     * A repeat is suppressed only when the previous toast reports custom rules and the text
     * matches. For example, the same text at t=1000 and then t=2500 gives 1500 < 3000, so the
     * second call returns and the first toast keeps showing. At t=4200 the gap is 3200, so the old
     * toast is cancelled and replaced.
     */
    private static void doShowToast(Context context, String msg, int duration, ViewGroup container) {
        if (context == null) return;

        try {
            long currentTime = System.currentTimeMillis();
            if (toast != null) {
                // TextUtils.equals treats two null messages as equal, so repeated null text is
                // also suppressed.
                if (toast.isCustomRules() && TextUtils.equals(msg, toast.getMsg())) {
                    if ((currentTime - currentToastStartTime) < 3000) {
                        return;
                    }
                }
                //取消旧的toast
                toast.cancelToast();
            }
            // The time is updated only when a toast is actually created, so suppressed repeats do
            // not extend the window.
            currentToastStartTime = currentTime;
            toast = new ToastProxy(context, container);
            toast.showToast(msg, duration);
        } catch (Throwable e) {
            // Any failure while building or showing the toast is logged and not thrown to the
            // caller.
            LogUtil.e(Log.getStackTraceString(e));
        }
    }
}
