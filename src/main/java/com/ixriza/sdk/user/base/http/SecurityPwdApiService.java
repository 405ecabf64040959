/*
 * Retrofit interface for the security-password calls. Every method posts a prebuilt RequestBody
 * and returns an RxJava Observable of SdkHttpResult. Nothing is sent until the Observable is
 * subscribed. UserBaseApiServiceFactory binds it to the user-centre base URL.
 */
package com.ixriza.sdk.user.base.http;

import com.ixriza.sdk.core.http.model.SdkHttpResult;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The security-password calls, on the user-centre host.
 */
public interface SecurityPwdApiService {

    /**
     * The paths have no leading slash, so Retrofit resolves each one relative to the base URL's
     * path.
     */
    @POST("getUserSafePassStatus")
    Observable<SdkHttpResult> getUserSafePassStatus(@Body RequestBody body);

    @POST("setUserSafePass")
    Observable<SdkHttpResult> setUserSafePass(@Body RequestBody body);

    /**
     * Three close calls that differ only by path; which credential each body carries is decided by
     * the caller that builds it.
     */
    @POST("closeBySafePass")
    Observable<SdkHttpResult> closeBySafePass(@Body RequestBody body);

    /**
     * Same path as UserBaseApiService.getEmailVc, and both interfaces use the same base URL, so
     * both methods reach one endpoint.
     */
    @POST("getEmailVc")
    Observable<SdkHttpResult> getEmailVc(@Body RequestBody body);

    @POST("getSafePassVc")
    Observable<SdkHttpResult> getSafePassVc(@Body RequestBody body);

    @POST("closeBySafePassVc")
    Observable<SdkHttpResult> closeBySafePassVc(@Body RequestBody body);

    @POST("closeByEmailVc")
    Observable<SdkHttpResult> closeByEmailVc(@Body RequestBody body);

    @POST("modifySafePassword")
    Observable<SdkHttpResult> modifySafePassword(@Body RequestBody body);

    @POST("resetSafePassword")
    Observable<SdkHttpResult> resetSafePassword(@Body RequestBody body);

    /**
     * Like the others, the reply is an SdkHttpResult whose data field the caller's observer
     * parses.
     */
    @POST("isNeedSpCheck")
    Observable<SdkHttpResult> isNeedSpCheck(@Body RequestBody body);

    @POST("checkSafePassword")
    Observable<SdkHttpResult> checkSafePassword(@Body RequestBody body);
}
