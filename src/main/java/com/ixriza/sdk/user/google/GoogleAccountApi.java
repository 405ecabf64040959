package com.ixriza.sdk.user.google;

import android.app.Activity;

import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.core.http.SdkRequestBodyFactory;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.http.UserAccountSubscriber;
import com.ixriza.sdk.user.base.http.UserBaseApiServiceFactory;
import com.ixriza.sdk.user.base.model.AccountInfo;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The user-centre calls that trade a Google server auth code for an account: sign in, register, or bind it to the
 * signed-in account.
 */
public class GoogleAccountApi {

    interface Service {
        @POST("googleLogin")
        Observable<SdkHttpResult> login(@Body RequestBody body);

        @POST("googleRegister")
        Observable<SdkHttpResult> register(@Body RequestBody body);

        @POST("googleBind")
        Observable<SdkHttpResult> bind(@Body RequestBody body);
    }

    private static Service service() {
        // The service is built on each call, for the user-centre base URL.
        return IxriZaHttp.getApiService(SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.USER_CENTER), Service.class);
    }

    public static void login(Activity activity, String authCode, UserAccountSubscriber subscriber) {
        // The request body is built only when execute calls the supplier.
        IxriZaHttp.execute(activity, () -> service().login(body(authCode, false)), subscriber);
    }

    public static void register(Activity activity, String authCode, UserAccountSubscriber subscriber) {
        IxriZaHttp.execute(activity, () -> service().register(body(authCode, false)), subscriber);
    }

    /** Binds to the signed-in account. */
    public static void bind(Activity activity, String authCode, UserAccountSubscriber subscriber) {
        // The body carries the signed-in account, read when the supplier runs.
        IxriZaHttp.execute(activity, () -> service().bind(body(authCode, true)), subscriber);
    }

    /** The auth code; for a bind also the signed-in account's user id and session. */
    private static RequestBody body(String authCode, boolean signedIn) {
        // Login and register send only the auth code through the plain user-centre body.
        Map<String, Object> params = new HashMap<>();
        params.put("authCode", authCode);
        if (!signedIn) {
            return SdkRequestBodyFactory.createRequestBodyForUC(params);
        }
        // Bind also sends the signed-in account's user id.
        params.put("userId", AccountManager.getInstance().getUserId());
        AccountInfo account = AccountManager.getInstance().getLoginedAccount();
        // With no signed-in account, an empty session id is sent.
        return UserBaseApiServiceFactory.createRequestBodyWithSessionId(params, account == null ? "" : account.getSessionId());
    }

    /**
     * A server refusal was already shown by the subscriber; any other failure (no connection, a reply without an
     * account) is logged and shown as a failed Google connection.
     */
    public static void handleFailure(Throwable throwable) {
        if (throwable instanceof SdkHttpResultObserver.ServerError) {
            return;
        }
        // Tagged "google" so these failures can be told apart in the log.
        IxriZaLogger.logError("google", throwable);
        // The toast uses the application context, so it needs no activity.
        ToastUtil.showToastShort(IxriZaCore.getApplicationContext(), R.string.sdk_google_connection_failed_message);
    }
}
