package com.ixriza.sdk.user.hikitsugi.util;

import android.content.Context;

import com.ixriza.sdk.user.base.util.CheckUtil;

/**
 * Hikitsugi password checks. The rule itself is CheckUtil.checkPassword's.
 */
public class HikitsugiUtil {

    /**
     * A hikitsugi (account transfer) password follows the account password rule; a toast tells what is wrong.
     */
    public static boolean checkHikitsugiPassword(Context context, String password) {
        return CheckUtil.checkPassword(context, password);
    }
}
