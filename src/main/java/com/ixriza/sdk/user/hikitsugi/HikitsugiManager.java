package com.ixriza.sdk.user.hikitsugi;

import com.ixriza.sdk.component.http.IAsyncObservableGenerator;
import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.core.http.SdkRequestBodyFactory;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.LoginManager;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.http.UserBaseApiServiceFactory;
import com.ixriza.sdk.user.base.util.PwdUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Hikitsugi (account transfer): a password registered for the signed-in account lets it be taken over on another
 * device.
 */
public class HikitsugiManager {

    /**
     * Registers the account's hikitsugi password at the backend.
     */
    public static void manuallyRegister(final String password, final UserApiActionCallback callback) {
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(""), AccountManager.getInstance().getUserId());
                params.put(StringFog.decrypt(""), PwdUtil.encryptSDKPwd(password));
                return UserBaseApiServiceFactory.getUserBaseApiService().hikitsugiRegister(SdkRequestBodyFactory.createRequestBodyForUC(params));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void doOnStart() {
                callback.onStart();
            }

            @Override
            protected void onSuccess(String data) {
                callback.onSuccess();
            }

            @Override
            protected boolean handleServerError(String code, String msg) {
                return callback.onServerError(code, msg);
            }

            @Override
            protected void onFailed(Throwable throwable) {
                callback.onFailed();
            }
        });
    }

    /**
     * The game reloads on the account now bound to the hikitsugi password, as after the other reloads.
     */
    public static void handleReloadGame() {
        LoginManager.getInstance().handleGameReload();
    }
}
