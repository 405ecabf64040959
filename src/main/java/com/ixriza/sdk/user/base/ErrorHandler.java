package com.ixriza.sdk.user.base;

/**
 * Dialogs of their own for particular login error codes. No code has one in this SDK, so every code takes the
 * common error dialog.
 */
public class ErrorHandler {

    /**
     * @return true when a dialog of its own was shown for the code
     */
    public static boolean showDialogBy(String rtnCode, String msg) {
        // Always false, so every code falls back to the common error dialog.
        return false;
    }
}
