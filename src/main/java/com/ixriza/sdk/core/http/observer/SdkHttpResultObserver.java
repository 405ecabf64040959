/*
 * Consumes SdkHttpResult envelopes. A success code leads to onSuccess with the URL-decoded data,
 * and any other code leads to dispatchError. dispatchError lets subclasses claim network or server
 * errors, can toast the server message, and otherwise calls onFailed.
 */
package com.ixriza.sdk.core.http.observer;

import android.text.TextUtils;

import com.ixriza.sdk.component.http.observer.BaseObserver;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.model.SdkHttpResult;

import java.net.ConnectException;
import java.net.URLDecoder;

/**
 * Turns an SdkHttpResult into onSuccess with the URL-decoded data, or into the error hooks and onFailed.
 */
public abstract class SdkHttpResultObserver extends BaseObserver<SdkHttpResult> {

    /**
     * Code for failures raised locally, while decoding the data or inside onSuccess, kept apart
     * from server codes.
     */
    private static final String LOCAL_ERROR_CODE = "LocalError";
    private static final String LOCAL_ERROR_MESSAGE = "rspdata decryption failure";

    private boolean showToast = false;

    public SdkHttpResultObserver() {
    }

    public SdkHttpResultObserver(boolean showToast) {
        this.showToast = showToast;
    }

    @Override
    protected void doOnStart() {
    }

    @Override
    protected void doOnComplete() {
    }

    @Override
    protected void doOnNext(SdkHttpResult result) {
        if (!result.isSuccess()) {
            dispatchError(new ServerError(result.getCode(), result.getMessage()));
            return;
        }
        // The try also covers onSuccess, so an exception thrown there is reported as the same
        // local error and does not escape the observer.
        try {
            String data = result.getData();
            // Null or empty data becomes "". Other data is URL-decoded, so "a%20b" and "a+b" both
            // become "a b".
            onSuccess(TextUtils.isEmpty(data) ? "" : URLDecoder.decode(data, "UTF-8"));
        } catch (Throwable e) {
            LogUtil.e(LogUtil.getStackTraceString(e));
            dispatchError(new ServerError(LOCAL_ERROR_CODE, LOCAL_ERROR_MESSAGE));
        }
    }

    /**
     * Errors end the stream here, so doOnComplete is called after the failure is dispatched.
     */
    @Override
    protected void doOnError(Throwable throwable) {
        LogUtil.e(LogUtil.getStackTraceString(throwable));
        dispatchError(throwable);
        doOnComplete();
    }

    private void dispatchError(Throwable throwable) {
        boolean handled = false;
        // Only ConnectException counts as no network. Other throwables, timeouts among them, go
        // straight to onFailed.
        if (throwable instanceof ConnectException) {
            handled = handleNetworkUnavailableError(throwable);
        } else if (throwable instanceof ServerError) {
            ServerError serverError = (ServerError) throwable;
            handled = handleServerError(serverError.getRtnCode(), serverError.getMessage());
            // The toast appears only when no subclass claimed the error, the observer was built
            // with showToast, and the message is not empty.
            if (!handled && isShowToast() && !TextUtils.isEmpty(serverError.getMessage())) {
                handleShowServerErrorToast(serverError.getRtnCode(), serverError.getMessage());
            }
        }
        if (!handled) {
            onFailed(throwable);
        }
    }

    protected abstract void onSuccess(String data) throws Exception;

    /**
     * Return true to claim a server error; this suppresses both the toast and onFailed.
     */
    protected boolean handleServerError(String code, String msg) {
        return false;
    }

    protected void handleShowServerErrorToast(String code, String message) {
        ToastUtil.showToastShort(IxriZaCore.getApplicationContext(), message);
    }

    protected boolean handleNetworkUnavailableError(Throwable throwable) {
        return false;
    }

    protected void onFailed(Throwable throwable) {
    }

    public boolean isShowToast() {
        return showToast;
    }

    /**
     * Carries the server's return code beside the message, so dispatchError can tell server
     * failures from transport failures.
     */
    public static class ServerError extends Throwable {
        private final String rtnCode;

        ServerError(String rtnCode, String message) {
            super(message);
            this.rtnCode = rtnCode;
        }

        public String getRtnCode() {
            return rtnCode;
        }
    }
}
