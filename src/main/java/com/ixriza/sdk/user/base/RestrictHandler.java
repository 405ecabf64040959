/*
 * Shows a warning-titled hint dialog with the server's restriction message.
 */
package com.ixriza.sdk.user.base;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ixriza.sdk.user.ui.UCCommonHintDialog;

import kotlin.Unit;

/**
 * Shows the server's message for an account it restricts.
 */
public class RestrictHandler {

    public static void showRestrictDialog(FragmentActivity activity, String msg) {
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the generic
        // login-failed text. Confirming the dialog runs an action that does nothing.
        UCCommonHintDialog.showNoCountDown(TextUtils.isEmpty(msg) ? activity.getString(R.string.sdk_hint_login_failed) : msg,
                false, activity, activity.getString(R.string.sdk_warning_title), () -> Unit.INSTANCE);
    }
}
