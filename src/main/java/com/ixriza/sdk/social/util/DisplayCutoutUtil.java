package com.ixriza.sdk.social.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Lets the page's window draw into the notch area when the screen needs notch adaptation.
 */
public class DisplayCutoutUtil {

    public static void useShortEdges(Activity activity, boolean needNotch, boolean meizuShortEdges) {
        if ((needNotch || meizuShortEdges) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }
}
