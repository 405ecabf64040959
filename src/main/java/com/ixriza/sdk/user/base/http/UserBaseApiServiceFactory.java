/*
 * Builds the two user-centre Retrofit services from the USER_CENTER base URL. It also builds
 * request bodies that carry the session id beside the caller's parameters.
 */
package com.ixriza.sdk.user.base.http;

import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.core.http.SdkRequestBodyFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class UserBaseApiServiceFactory {

    /**
     * Each call asks IxriZaHttp for the service at the current USER_CENTER URL.
     */
    public static UserBaseApiService getUserBaseApiService() {
        return IxriZaHttp.getApiService(SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.USER_CENTER), UserBaseApiService.class);
    }

    public static SecurityPwdApiService getSecurityPwdApiService() {
        return IxriZaHttp.getApiService(SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.USER_CENTER), SecurityPwdApiService.class);
    }

    /**
     * The user-centre body with the session id added to the params.
     */
    public static RequestBody createRequestBodyWithSessionId(Map<String, Object> params, String sessionId) {
        // Copies the map so the caller's params stay unchanged. A null params map makes the
        // HashMap constructor throw.
        Map<String, Object> allParams = new HashMap<>(params);
        // Overwrites any sessionId already in params; a null sessionId is stored as a null value.
        allParams.put("sessionId", sessionId);
        return SdkRequestBodyFactory.createRequestBodyForUC(allParams);
    }
}
