/*
 * Handles the page's image picking. Both methods open the media picker for up to nine images and
 * turn the choice into file paths. Any method other than uploadMultiImages is treated as a choose
 * and answers with those paths. uploadMultiImages first needs a URL; it then uploads the images
 * one after another on the IO scheduler and answers with one decoded data map per image, or a
 * single failure if any upload fails. All replies are built by respond.
 */
package com.ixriza.sdk.social.handler;

import android.net.Uri;

import com.ixriza.sdk.component.util.BitmapUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.util.GsonUtil;
import com.ixriza.sdk.media.MediaManager;
import com.ixriza.sdk.media.callback.OnPictureSelectCallback;
import com.ixriza.sdk.social.util.ContentUriPathResolver;
import com.ixriza.sdk.social.web.JsResponseHandler;
import com.ixriza.sdk.social.web.model.JsRequestDataWrapper;
import com.ixriza.sdk.social.web.model.UploadWrapper;
import com.ixriza.sdk.social.web.upload.WebUploadFileUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The page's chooseMultiImages (answers the picked images' paths) and uploadMultiImages (uploads each picked image
 * to the page's URL and answers the server's data for each).
 */
public class MultiImageHandler {

    private static final int MAX_SELECT_COUNT = 9;
    /**
     * Byte limit passed to BitmapUtil.getBytes along with each image's size.
     */
    private static final int MAX_UPLOAD_BYTES = 307200;
    /**
     * Used for the width or the height when the page sends 0 for it.
     */
    private static final int DEFAULT_SIZE = 1280;

    private final JsResponseHandler responseHandler;

    public MultiImageHandler(JsResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    public void doRequest(String method, final JsRequestDataWrapper dataWrapper) {
        // Params are parsed only for uploads. For a choose, upload stays null, and onPicked reads
        // that null as "answer the paths and skip uploading".
        final UploadWrapper upload = "uploadMultiImages".equals(method)
                ? GsonUtil.fromJsonStr(dataWrapper.getParams(), UploadWrapper.class) : null;
        // This check runs before the picker opens, so a bad request fails without asking the user
        // to choose.
        if ("uploadMultiImages".equals(method) && (upload == null || upload.getUrl() == null)) {
            respond(dataWrapper, false, "upload image params error", null);
            return;
        }
        MediaManager.pickImage(responseHandler.getActivity(), new OnPictureSelectCallback() {
            @Override
            public void OnCropSuccess(Uri uri) {
                // A single pick arrives as a Uri; its string form then goes the same way as
                // multi-select paths.
                onPicked(dataWrapper, upload, Collections.singletonList(uri.toString()));
            }

            @Override
            public void onMultiSelected(List<String> paths) {
                onPicked(dataWrapper, upload, paths);
            }

            @Override
            public void onError(int code) {
                respond(dataWrapper, false, "choose image failed", null);
            }
        }, MAX_SELECT_COUNT);
    }

    private void onPicked(final JsRequestDataWrapper dataWrapper, final UploadWrapper upload, List<String> picked) {
        final List<String> paths = new ArrayList<>();
        for (String path : picked) {
            // A path that starts with / is a file path, which the picker gives below Android Q.
            // Anything else is a content uri string and is resolved to a path.
            paths.add(path.startsWith("/") ? path
                    : ContentUriPathResolver.getPath(IxriZaCore.getApplicationContext(), Uri.parse(path)));
        }
        if (upload == null) {
            respond(dataWrapper, true, "", paths);
            return;
        }
        // Example: width 0 and height 720 give 1280 × 720.
        final int width = upload.getWidth() == 0 ? DEFAULT_SIZE : upload.getWidth();
        final int height = upload.getHeight() == 0 ? DEFAULT_SIZE : upload.getHeight();
        // concatMap uploads one image at a time and keeps the results in picked order. The first
        // error ends the stream, and the error handler answers once with upload image failed.
        Observable.fromIterable(paths)
                .concatMap(path -> WebUploadFileUtil.uploadFile(upload.getUrl(), upload.getParams(),
                        BitmapUtil.getBytes(path, width, height, MAX_UPLOAD_BYTES)))
                .map(result -> {
                    if (!result.isSuccess()) {
                        // Throwing here turns a failure reported by the server into the stream's
                        // error, so the whole request reports failure.
                        throw new SdkHttpResultError(result);
                    }
                    // The data string is URL-decoded as UTF-8 before parsing. Missing data or a
                    // null parse becomes an empty map, so the list keeps one entry per image.
                    Map<String, Object> data = result.getData() == null ? null
                            : GsonUtil.parseToMap(URLDecoder.decode(result.getData(), "UTF-8"));
                    return data == null ? new HashMap<String, Object>() : data;
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .subscribe(list -> respond(dataWrapper, true, "", list),
                        error -> respond(dataWrapper, false, "upload image failed", null));
    }

    /**
     * error is empty text on success. data is left out of the reply when it is null.
     */
    private void respond(JsRequestDataWrapper dataWrapper, boolean result, String error, Object data) {
        Map<String, Object> rspData = new HashMap<>();
        rspData.put("result", result);
        rspData.put("error", error);
        if (data != null) {
            rspData.put("data", data);
        }
        dataWrapper.setRspData(rspData);
        responseHandler.response(dataWrapper);
    }

    /**
     * Carries a failed SdkHttpResult, as text, as the exception that ends the upload stream.
     */
    private static class SdkHttpResultError extends Exception {
        SdkHttpResultError(SdkHttpResult result) {
            super(result.toString());
        }
    }
}
