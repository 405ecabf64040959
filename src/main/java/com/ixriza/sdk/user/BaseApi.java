package com.ixriza.sdk.user;

import android.app.Activity;

import com.ixriza.sdk.core.widget.dialog.SimpleProgressDialogHelper;

/**
 * Base of the platform APIs: a loading dialog over the activity while a platform flow runs.
 */
public class BaseApi {

    private final SimpleProgressDialogHelper loadingDialog = new SimpleProgressDialogHelper();

    public void showDialog(Activity activity) {
        loadingDialog.show(activity);
    }

    public void hideDialog() {
        loadingDialog.dismiss();
    }
}
