/*
 * Retrofit interface for the user-centre calls: sign-in, visitor accounts, passport binding and
 * passwords, deletion checks and server config. Each method posts a caller-built RequestBody and
 * returns a cold RxJava Observable. Calls that return an account are meant to be observed by
 * UserAccountSubscriber, which stores the account. UserBaseApiServiceFactory binds this interface
 * to the user-centre host.
 */
package com.ixriza.sdk.user.base.http;

import com.ixriza.sdk.core.http.model.SdkHttpResult;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The user-centre calls (sign-in, account, passport).
 */
public interface UserBaseApiService {

    /**
     * Relative path with no leading slash, resolved against the user-centre base URL by Retrofit.
     */
    @POST("autoLogin")
    Observable<SdkHttpResult> autoLogin(@Body RequestBody body);

    @POST("loginWithChannel")
    Observable<SdkHttpResult> loginWithChannel(@Body RequestBody body);

    /**
     * Two visitor entry points: one only registers, the other logs in or registers in a single
     * request.
     */
    @POST("visitorRegister")
    Observable<SdkHttpResult> visitorRegister(@Body RequestBody body);

    @POST("visitorLoginOrRegister")
    Observable<SdkHttpResult> visitorLoginOrRegister(@Body RequestBody body);

    @POST("sync")
    Observable<SdkHttpResult> sync(@Body RequestBody body);

    @POST("getInfo")
    Observable<SdkHttpResult> getInfo(@Body RequestBody body);

    @POST("getMobileVc")
    Observable<SdkHttpResult> getMobileVc(@Body RequestBody body);

    /**
     * Backs EmailApiManager.checkIdentifyId through PassportManager.
     */
    @POST("checkIdentifyId")
    Observable<SdkHttpResult> checkIdentifyId(@Body RequestBody body);

    @POST("bind")
    Observable<SdkHttpResult> bind(@Body RequestBody body);

    @POST("login")
    Observable<SdkHttpResult> login(@Body RequestBody body);

    @POST("register")
    Observable<SdkHttpResult> register(@Body RequestBody body);

    /**
     * Shares its path and host with SecurityPwdApiService.getEmailVc, so both methods hit the same
     * endpoint.
     */
    @POST("getEmailVc")
    Observable<SdkHttpResult> getEmailVc(@Body RequestBody body);

    @POST("resetPassword")
    Observable<SdkHttpResult> resetPassword(@Body RequestBody body);

    @POST("modifyPassword")
    Observable<SdkHttpResult> modifyPassword(@Body RequestBody body);

    @POST("emailBind")
    Observable<SdkHttpResult> emailBind(@Body RequestBody body);

    /**
     * The path is matched exactly as written, including its letter case.
     */
    @POST("checkVerifycode")
    Observable<SdkHttpResult> checkVerifycode(@Body RequestBody body);

    @POST("getDeletionVerifyType")
    Observable<SdkHttpResult> getDeletionVerifyType(@Body RequestBody body);

    @POST("checkDeletionPwd")
    Observable<SdkHttpResult> checkDeletionPwd(@Body RequestBody body);

    /**
     * Backs the passport account check whose result reaches PassportAccountCheckCallback.
     */
    @POST("passportCheck")
    Observable<SdkHttpResult> passportCheck(@Body RequestBody body);

    @POST("hikitsugiRegister")
    Observable<SdkHttpResult> hikitsugiRegister(@Body RequestBody body);

    @POST("updatePersonalInfo")
    Observable<SdkHttpResult> updatePersonalInfo(@Body RequestBody body);

    /**
     * Takes a body like every other call here, even for a config read.
     */
    @POST("getServerConfig")
    Observable<SdkHttpResult> getServerConfig(@Body RequestBody body);
}
