/*
 * Builds a multipart upload from a string map and raw JPEG bytes, then sends it through a Retrofit
 * service created for the URL's root. Each param becomes a text/plain part, and the bytes become a
 * part named "file" with the filename image.jpg.
 */
package com.ixriza.sdk.social.web.upload;

import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.core.http.model.SdkHttpResult;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * Uploads a page's image: a multipart POST of the params and the JPEG as "file" to the page's URL.
 */
public class WebUploadFileUtil {

    interface UploadApiService {
        @Multipart
        @POST
        Observable<SdkHttpResult> upload(@Url String url, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);
    }

    public static Observable<SdkHttpResult> uploadFile(String url, Map<String, String> params, byte[] data) {
        Map<String, RequestBody> parts = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                parts.put(entry.getKey(), RequestBody.create(entry.getValue(), MediaType.get("text/plain")));
            }
        }
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "image.jpg",
                RequestBody.create(data, MediaType.get("image/jpeg")));
        return IxriZaHttp.getApiService(HttpUrl.get(url).resolve("/").toString(), UploadApiService.class)
                .upload(url, parts, file);
    }
}
