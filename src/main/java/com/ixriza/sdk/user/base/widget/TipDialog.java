/*
 * Builds an AlertDialog with a message and one positive button. show does nothing when there is no
 * activity or the activity is finishing. Otherwise it creates the dialog and, once the dialog is
 * shown, replaces the button's click handling: the dialog is dismissed, then the listener gets the
 * button's View.
 */
package com.ixriza.sdk.user.base.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * A plain message dialog with one button, for when the user-centre dialog cannot be shown.
 */
public class TipDialog {

    public interface OnPositiveButtonClickListener {
        void onClick(View view);
    }

    public static class Builder {
        private final Activity activity;
        private String message;
        private int positiveTextId;
        private OnPositiveButtonClickListener positiveListener;
        /**
         * Back and outside taps close the dialog unless setCancelable(false) is called.
         */
        private boolean cancelable = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int textId, OnPositiveButtonClickListener listener) {
            this.positiveTextId = textId;
            this.positiveListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public void show() {
            // A dialog cannot be attached to the window of a finishing activity, so nothing is
            // shown.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The button is created with a null listener; the click handler is installed after
            // show.
            final AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(positiveTextId, null)
                    .create();
            // getButton returns the button only after the dialog is shown, so the handler is set
            // from the show listener. It hands the listener the button View, which the dialog's
            // own click callback does not give.
            dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                // The dialog closes before the listener runs.
                dialog.dismiss();
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
            }));
            dialog.show();
        }
    }
}
