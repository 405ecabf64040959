package com.ixriza.sdk.component.util.toast.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixriza.sdk.component.util.toast.IToast;

/**
 * A system Toast. The container is accepted for callers that pass one but not used: the system
 * toast shows above every window.
 */
public class ToastProxy implements IToast {
    private final Context context;
    private Toast toast;
    private String msg;

    public ToastProxy(Context context, ViewGroup container) {
        Context app = context.getApplicationContext();
        // The application context keeps the toast from holding an activity; the given context is
        // used when there is none.
        this.context = app != null ? app : context;
    }

    @Override
    public boolean isCustomRules() {
        return true;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public void showToast(String msg, int duration) {
        this.msg = msg;
        // A new Toast each time, so cancelToast reaches only the latest one.
        toast = Toast.makeText(context, msg, duration);
        toast.show();
    }
}
