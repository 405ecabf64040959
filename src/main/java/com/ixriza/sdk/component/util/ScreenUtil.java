/*
 * Reads screen metrics from a context's resources: pixel size, dp conversion and orientation. The
 * navigation bar height is the gap between the real display size and the size the app can use.
 */
package com.ixriza.sdk.component.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int px2dp(Context context, int px) {
        // Adding 0.5 before the int cast rounds positive values to the nearest integer. For
        // example, 100 px at density 2.75 gives 36.36 + 0.5 = 36.86, which becomes 36.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Height of the navigation bar now shown: the part of the real display the app window cannot
     * use, on the long side in landscape. 0 when the bar is hidden.
     */
    public static int getCurrentNavigationBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        // Example in landscape: a real size of 2400 x 1080 and a usable size of 2250 x 1080 give a
        // width gap of 150.
        int diff = isLandscape(activity) ? real.x - usable.x : real.y - usable.y;
        // Clamped so a usable size larger than the real size never gives a negative height.
        return Math.max(diff, 0);
    }
}
