package com.ixriza.sdk.user.base;

import androidx.fragment.app.FragmentActivity;

import com.ixriza.sdk.user.ui.UCCommonHintDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Tells the player the server refused the app's signature; confirming runs the given action.
 */
public class IllegalSignHandler {

    /**
     * The dialog has no countdown; onConfirm is run by the dialog when the player confirms, and
     * nothing else follows here.
     */
    public void showDialog(FragmentActivity activity, Function0<Unit> onConfirm) {
        UCCommonHintDialog.showNoCountDown(activity.getString(R.string.sdk_illegal_sign_message), false, activity,
                activity.getString(R.string.sdk_warning_title), onConfirm);
    }
}
