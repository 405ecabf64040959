/*
 * Shows and hides a single spinner dialog, keeping it in one field so that show and dismiss pair
 * up.
 */
package com.ixriza.sdk.core.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A spinner over the activity that blocks input while a request runs.
 */
public class SimpleProgressDialogHelper {

    private Dialog dialog;

    public void show(Activity activity) {
        // A finishing activity is skipped, and so is a second show while one is up, so repeated
        // calls do not stack dialogs.
        if (activity == null || activity.isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing the field lets the next show build a fresh dialog on whichever activity it is
        // given.
        dialog = null;
    }
}
