package com.ixriza.sdk.component.daemon;

import android.content.Context;

import androidx.annotation.Nullable;

import com.ixriza.sdk.component.util.EncryptUtil;
import com.ixriza.sdk.core.IxriZaCore;

public class IxriZaDaemonUtil {

    /**
     * The real app key is hidden key material and is not in this repo; this stands in with the
     * 32-char MD5 hex of the app's package name. Null before the SDK has a context.
     */
    @Nullable
    public static String getOriginAppKey() {
        Context context = IxriZaCore.getApplicationContext();
        // Worked out on each call; the same package name always gives the same key.
        return context == null ? null : EncryptUtil.md5(context.getPackageName());
    }
}
