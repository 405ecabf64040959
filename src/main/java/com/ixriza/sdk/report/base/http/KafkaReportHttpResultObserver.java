/*
 * Turns a KafkaReportHttpResultModel response into either a success callback or a failure
 * callback. doOnNext URL-decodes the data of a successful result as UTF-8 and passes it to
 * onSuccess. An unsuccessful result, or any throwable from decoding or from onSuccess, is logged
 * through IxriZaLogger and sent to dispatchError as a ServerError. Transport errors arrive through
 * doOnError, which logs them and dispatches them the same way. dispatchError lets a subclass claim
 * an error through handleServerError or handleNetworkUnavailableError and calls onFailed only when
 * neither claims it; the showToast flag decides whether a server error's message is toasted first.
 */
package com.ixriza.sdk.report.base.http;

import android.text.TextUtils;
import android.util.Log;

import com.ixriza.sdk.component.http.observer.BaseObserver;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.report.base.KafkaReportHttpResultModel;

import java.net.ConnectException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public abstract class KafkaReportHttpResultObserver extends BaseObserver<KafkaReportHttpResultModel> {

    /**
     * Code put on the ServerError raised when the success path throws, so handleServerError and
     * onFailed see "LocalError" instead of a code from the server.
     */
    private static final String LOCAL_ERROR_CODE = "LocalError";
    private static final String LOCAL_ERROR_MESSAGE = "rspdata decryption failure";
    private static final String UTF8 = "UTF-8";

    /**
     * 是否显示toast
     */
    private boolean showToast = false;

    public KafkaReportHttpResultObserver() {

    }

    /**
     * Passing true makes every server error that has both a code and a message show a toast before
     * it is handled.
     */
    public KafkaReportHttpResultObserver( boolean showToast) {
        this.showToast = showToast;
    }

    @Override
    protected void doOnComplete() {

    }

    @Override
    protected void doOnStart() {

    }

    @Override
    protected void doOnNext(KafkaReportHttpResultModel sdkServerResultModel) {
        if (sdkServerResultModel.isSuccess()) {
            try {
                // A null data field becomes "" and an empty one skips decoding, so onSuccess never
                // receives null; for example "a%20b" arrives as "a b".
                String data = sdkServerResultModel.getData() == null ? "" : sdkServerResultModel.getData();
                onSuccess(TextUtils.isEmpty(data) ? "" : URLDecoder.decode(data, UTF8));
            } catch (Throwable e) {
                // The logging has its own try so that a logger failure cannot stop dispatchError
                // from running.
                try {
                    Map<String, String> map = new HashMap<>();
                    map.put("where", "SdkHttpResultObserver|doOnNext");
                    map.put("what", sdkServerResultModel.toString());
                    map.put("exception", Log.getStackTraceString(e));
                    IxriZaLogger.logInfo("common", "serverApiParseError", map);
                } catch (Throwable e1) {
                    LogUtil.e(Log.getStackTraceString(e1));
                }
                dispatchError(new ServerError(LOCAL_ERROR_CODE, LOCAL_ERROR_MESSAGE));
            }
        } else {
            // 记录日志
            try {
                Map<String, String> map = new HashMap<>();
                map.put("where", "SdkHttpResultObserver|doOnNext");
                map.put("what", sdkServerResultModel.toString());
                IxriZaLogger.logInfo("common", "serverApiError", map);
            }catch (Throwable e){
                LogUtil.e(Log.getStackTraceString(e));
            }
            // Code and message come straight from the response model; if either is empty, the
            // toast is skipped but handleServerError still runs.
            dispatchError(new ServerError(sdkServerResultModel.getCode(), sdkServerResultModel.getMessage()));
        }
    }

    private void dispatchError(Throwable throwable) {
        // Only doOnError can pass null, because doOnNext always builds a ServerError; a null
        // bypasses both handlers and reaches onFailed(null).
        if (null == throwable) {
            this.onFailed(null);
            return;
        }

        boolean isHandle = false;
        // A ConnectException goes only to the network handler, a ServerError only to the server
        // handler, and any other throwable type goes straight to onFailed.
        if (throwable instanceof ConnectException) {
            isHandle = handleNetworkUnavailableError(throwable);
        } else if (throwable instanceof ServerError) {
            ServerError serverError = (ServerError) throwable;
            // The toast is shown before handleServerError is called, so it still appears when the
            // subclass goes on to claim the error.
            if (showToast && !TextUtils.isEmpty(serverError.rtnCode) && !TextUtils.isEmpty(serverError.getMessage())) {
                handleShowServerErrorToast(serverError.rtnCode, serverError.getMessage());
            }
            isHandle = handleServerError(serverError.rtnCode);
        }
        // A handler that returns true suppresses onFailed for that error.
        if (!isHandle) {
            onFailed(throwable);
        }
    }

    /**
     * Override point; the default ignores the code and shows the message as a short toast on the
     * application context.
     */
    protected void handleShowServerErrorToast(String code, String message) {
        ToastUtil.showToastShort(IxriZaCore.getApplicationContext(), message);
    }

    @Override
    protected void doOnError(Throwable throwable) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("where", "KafkaReportHttpResultObserver|doOnError");
            map.put("exception", Log.getStackTraceString(throwable));
            IxriZaLogger.logInfo("api", "networkError", map);
        } catch (Throwable e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
        if (throwable != null) {
            LogUtil.e(Log.getStackTraceString(throwable));
        }
        dispatchError(throwable);
        // doOnComplete is also called after an error; its body here is empty, so this only matters
        // for subclasses that override it.
        doOnComplete();
    }

    protected void onFailed(Throwable exception) {

    }

    /**
     * The default returns false, so every server error reaches onFailed unless a subclass
     * overrides this.
     */
    protected boolean handleServerError(String code) {
        return false;
    }

    protected boolean handleNetworkUnavailableError(Throwable throwable) {
        return false;
    }

    /**
     * Receives the URL-decoded data; anything it throws becomes a LocalError ServerError that goes
     * through dispatchError.
     */
    protected abstract void onSuccess(String data) throws Exception;

    public boolean isShowToast() {
        return showToast;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    /**
     * Inner, non-static Throwable that carries the response code next to the message; each
     * instance is bound to the observer that created it.
     */
    public class ServerError extends Throwable {
        String rtnCode;

        ServerError(String rtnCode, String error) {
            super(error);
            this.rtnCode = rtnCode;
        }
    }

}
