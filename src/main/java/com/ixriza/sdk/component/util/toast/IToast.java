package com.ixriza.sdk.component.util.toast;

public interface IToast {

    /**
     * True when ToastUtil should skip the same text shown again within 3000ms.
     */
    boolean isCustomRules();

    /**
     * The last text shown, which the repeat check compares against.
     */
    String getMsg();

    void cancelToast();

    void showToast(String msg, int duration);
}
