/*
 * Serves a web page's JavaScript calls to the "social" bridge and sends each answer back to the
 * page. `request` receives a method name and JSON text on the WebView's bridge thread, parses the
 * text into a `JsRequestDataWrapper`, and hands it to a shared thread pool. There,
 * `onReceiveJsRequest` routes it by name, either to a handler method here or to a handler object
 * built around a `JsResponseHandler`. Each handler puts its result map into the same wrapper and
 * calls `response`, which clears the params, serializes the wrapper and runs the reply script on
 * the main thread. Image picking keeps the pending request in two fields from `chooseImage` until
 * `onChooseFile` runs. Many paths return with no reply when params are bad or no activity is
 * attached, so the page cannot count on an answer to every call.
 */
package com.ixriza.sdk.social.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.ixriza.sdk.callback.account.OnCheckUserDeletionListener;
import com.ixriza.sdk.callback.account.OnGetUserVerifyTypeListener;
import com.ixriza.sdk.callback.share.ShareCallback;
import com.ixriza.sdk.callback.social.game.GameActionCallback;
import com.ixriza.sdk.callback.social.game.GameSupportAction;
import com.ixriza.sdk.component.daemon.IxriZaDaemonUtil;
import com.ixriza.sdk.component.http.IAsyncObservableGenerator;
import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.permission.OnPermissionResultListener;
import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.component.util.BitmapUtil;
import com.ixriza.sdk.component.util.DeviceUtil;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.IxriZaPermission;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.core.provider.AccountProvider;
import com.ixriza.sdk.core.provider.ShareProvider;
import com.ixriza.sdk.core.serverconfig.ServerConfigManager;
import com.ixriza.sdk.core.util.DecryptUtil;
import com.ixriza.sdk.core.util.GsonUtil;
import com.ixriza.sdk.core.util.OmtSimpleCache;
import com.ixriza.sdk.core.util.ThreadPool;
import com.ixriza.sdk.identifier.IxriZaIdentifier;
import com.ixriza.sdk.media.MediaManager;
import com.ixriza.sdk.media.callback.OnPictureSelectCallback;
import com.ixriza.sdk.social.R;
import com.ixriza.sdk.social.faq.FAQManager;
import com.ixriza.sdk.social.game.GameCallbackManager;
import com.ixriza.sdk.social.handler.PermissionHandler;
import com.ixriza.sdk.social.handler.IMRequestHandler;
import com.ixriza.sdk.social.handler.MultiImageHandler;
import com.ixriza.sdk.social.handler.ReportHandler;
import com.ixriza.sdk.social.util.ContentUriPathResolver;
import com.ixriza.sdk.social.util.Base64ImageSaver;
import com.ixriza.sdk.social.util.DeviceInfoCollector;
import com.ixriza.sdk.social.util.GalleryNotifier;
import com.ixriza.sdk.social.util.ExternalLinkOpener;
import com.ixriza.sdk.social.util.MainThreadObservables;
import com.ixriza.sdk.social.util.PayloadCodec;
import com.ixriza.sdk.social.util.ImageDownloader;
import com.ixriza.sdk.social.web.model.ChooseWrapper;
import com.ixriza.sdk.social.web.model.EncryptWrapper;
import com.ixriza.sdk.social.web.model.ImageWrapper;
import com.ixriza.sdk.social.web.model.JsRequestDataWrapper;
import com.ixriza.sdk.social.web.model.LinkWrapper;
import com.ixriza.sdk.social.web.model.LocalStorageWrapper;
import com.ixriza.sdk.social.web.model.PackageWrapper;
import com.ixriza.sdk.social.web.model.PermissionWrapper;
import com.ixriza.sdk.social.web.model.ShareWrapper;
import com.ixriza.sdk.social.web.model.UploadWrapper;
import com.ixriza.sdk.social.web.upload.WebUploadFileUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;

public class SocialJsInterface extends JsInterface {
    /**
     * Share type codes the page sends in `ShareWrapper.getType()`. `getSharePlatform` maps each
     * one to a platform name; `COPYLINK` maps to null, and `share` then stops without replying.
     */
    public static final int FACEBOOK = 1;
    public static final int TWITTER = 2;
    public static final int WHATSAPP = 3;
    public static final int COPYLINK = 4;
    public static final int WECHATFRIENDS = 5;
    public static final int WECHATCIRCLES = 6;
    public static final int INSTAGRAM = 7;

    /**
     * Prefixes that `saveImage` matches against the lower-cased uri to tell a remote image from
     * inline base64 data. Any "https" value also matches the `HTTP` test.
     */
    public static final String HTTP = "http";
    public static final String HTTPS = "https";

    /**
     * Static, so every bridge instance shares these five threads. Handlers can run at the same
     * time as each other and never on the main thread unless they post there.
     */
    private static ExecutorService mExecutorService = ThreadPool.newFixedThreadPool("SocialJsInterface", 5);
    /**
     * One IM handler lives as long as this bridge. Report and multi-image handlers, by contrast,
     * are created new for each request in `onReceiveJsRequest`.
     */
    private IMRequestHandler imHandler = new IMRequestHandler(new JsResponseHandler(this));
    /**
     * The request waiting for an image pick. `chooseImage` sets it; `onChooseFile` and
     * `clearChoose` reset it. Only one pick can be pending: a second `chooseImage` overwrites the
     * first, and the first never gets a reply.
     */
    private JsRequestDataWrapper mChooseJsRequestDataWrapper;
    private ChooseWrapper mChooseWrapper;
    /**
     * Reported to the page by `getNativeInfo`. Only the boolean constructor sets it.
     */
    private boolean isPreload = false;
    private PermissionHandler permissionHandler = new PermissionHandler(new JsResponseHandler(this));
    /**
     * Fixed at construction. On Android 10 and later, saved and picked images are resolved through
     * content uris and the gallery scan is skipped.
     */
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /**
     * Given to every `ReportHandler`. Only the String constructor sets it; otherwise it stays
     * null.
     */
    private String mTraceId;

    public SocialJsInterface() {

    }

    /**
     * Each constructor sets at most one of `isPreload` and `mTraceId`; the other keeps its
     * default.
     */
    public SocialJsInterface(boolean preload) {
        isPreload = preload;
    }

    public SocialJsInterface(String traceId) {
        mTraceId = traceId;
    }

    @Override
    public String getJsInterfaceName() {
        return "social";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            ShareProvider.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_CANCELED)
                return;
            switch (requestCode) {
                case 8888: {
                    onChooseFile(data);
                    break;
                }
            }
        } catch (Exception ex) {
            IxriZaLogger.logError("common", ex);
        }
    }

    /**
     * Runs on a pool thread, queued by `request`. Report, IM, multi-image and setPermission calls
     * go to handler objects that reply through a `JsResponseHandler` wrapping this bridge. All
     * other names are handled by methods here, and any name not listed gets the "interface not
     * exist" reply.
     */
    protected void onReceiveJsRequest(String method, JsRequestDataWrapper requestDataWrapper) {
        switch (method) {
            case "reportError":
            case "reportInfo": {
                ReportHandler handler = new ReportHandler(new JsResponseHandler(this), mTraceId);
                handler.doRequest(method, requestDataWrapper);
                break;
            }
            case "openIMSingleConversation":
            case "openIMAllConversations":
            case "setUpIMConnectServer":
            case "closeIMConnectServer": {
                imHandler.doRequest(method, requestDataWrapper);
                break;
            }
            case "uploadMultiImages":
            case "chooseMultiImages": {
                MultiImageHandler handler = new MultiImageHandler(new JsResponseHandler(this));
                handler.doRequest(method, requestDataWrapper);
                break;
            }
            case "getUser": {
                getUser(requestDataWrapper);
                break;
            }
            case "getConfig": {
                getConfig(requestDataWrapper);
                break;
            }
            case "getServerConfig": {
                getServerConfig(requestDataWrapper);
                break;
            }
            // `getSysSettings`, `getGameSettings` and `getGameInfos` all reply with the same
            // server config map as `getServerConfig`.
            case "getSysSettings":{
                getSysSettings(requestDataWrapper);
                break;
            }
            case "getGameSettings": {
                getGameSettings(requestDataWrapper);
                break;
            }
            case "getGameInfos": {
                getGameInfos(requestDataWrapper);
                break;
            }
            case "getGamePlayer": {
                getGamePlayer(requestDataWrapper);
                break;
            }
            case "getDevice": {
                getDevice(requestDataWrapper);
                break;
            }
            case "localStorageSetItem": {
                setLocalStorageItem(requestDataWrapper);
                break;
            }
            case "localStorageGetItem": {
                getLocalStorageItem(requestDataWrapper);
                break;
            }
            case "localStorageRemoveItem": {
                removeLocalStorageItem(requestDataWrapper);
                break;
            }
            case "saveImage": {
                saveImage(requestDataWrapper);
                break;
            }
            case "share": {
                share(requestDataWrapper);
                break;
            }
            case "closePage": {
                closePage(requestDataWrapper);

                break;

            }
            case "requestPermission": {
                requestPermission(requestDataWrapper);
                break;
            }
            case "requestSDCardPermission": {
                requestSDCardPermission(requestDataWrapper);
                break;
            }
            case "requestSendPhotoPermission": {
                requestSendPhotoPermission(requestDataWrapper);
                break;
            }
            case "requestSharePhotoPermission": {
                requestSharePhotoPermission(requestDataWrapper);
                break;
            }
            case "uploadImage": {
                uploadImage(requestDataWrapper);
                break;
            }
            case "log": {
                logWebview(requestDataWrapper);
                break;
            }
            case "isPackageInstalled": {
                isPackageInstalled(requestDataWrapper);
                break;
            }
            case "openGooglePlayLink": {
                openGooglePlayLink(requestDataWrapper);
                break;
            }
            case "openLink": {
                openLink(requestDataWrapper);
                break;
            }
            case "openExternalLink": {
                openExtLink(requestDataWrapper);
                break;
            }
            case "isShowAid": {
                isShowAid(requestDataWrapper);
                break;
            }
            case "getUserVerifyType": {
                getUserVerifyType(requestDataWrapper);
                break;
            }
            case "chooseImage": {
                chooseImage(requestDataWrapper);
                break;
            }
            // Goes to the long-lived `permissionHandler`, not to `requestPermission` below, which
            // handles only the "requestPermission" name.
            case "setPermission": {
                LogUtil.e("setpermission");
                permissionHandler.doRequest(method, requestDataWrapper);
                break;
            }
            case "checkUserDeletion": {
                checkUserDeletion(requestDataWrapper);
                break;
            }
            case "getNativeInfo": {
                getNativeInfo(requestDataWrapper);
                break;
            }
            case "aesEncrypt": {
                aesEncrypt(requestDataWrapper);
                break;
            }
            case "aesDecrypt": {
                aesDecrypt(requestDataWrapper);
                break;
            }
            case "openEventCenter": {
                openGameEventCenter(requestDataWrapper);
                break;
            }
            case "openGameMall": {
                openGameMall(requestDataWrapper);
                break;
            }
            // Unknown names still get a reply, so the page can tell a missing method from one that
            // is slow.
            default: {
                responseErrorInfo(requestDataWrapper);
                break;
            }
        }
    }

    /**
     * Decrypts `getEncryedString()` with the key and IV from string resources, taken as the bytes
     * of those strings. The plain text is Java-escaped so quotes, backslashes and non-ASCII
     * characters survive being put into the reply. The reply key must stay spelled exactly as the
     * page reads it.
     */
    private void aesDecrypt(final JsRequestDataWrapper dataWrapper) {
        final EncryptWrapper encryptWrapper = GsonUtil.fromJsonStr(dataWrapper.getParams(), EncryptWrapper.class);
        Map<String, Object> rspData = new HashMap<>();

        String aesKey = IxriZaCore.getApplication().getString(R.string.aes_key);
        String aesIv = IxriZaCore.getApplication().getString(R.string.aes_iv);
        rspData.put("orignalString", StringEscapeUtils.escapeJava(DecryptUtil.aesDecrypt(encryptWrapper.getEncryedString(), aesKey.getBytes(), aesIv.getBytes())));
        dataWrapper.setRspData(rspData);
        response(dataWrapper);
    }

    /**
     * The reverse of `aesDecrypt`, using the same resource key and IV. The cipher text goes under
     * "encryedString" and is not escaped.
     */
    private void aesEncrypt(final JsRequestDataWrapper dataWrapper) {
        final EncryptWrapper encryptWrapper = GsonUtil.fromJsonStr(dataWrapper.getParams(), EncryptWrapper.class);
        Map<String, Object> rspData = new HashMap<>();

        String aesKey = IxriZaCore.getApplication().getString(R.string.aes_key);
        String aesIv = IxriZaCore.getApplication().getString(R.string.aes_iv);
        rspData.put("encryedString", DecryptUtil.aesEncrypt(encryptWrapper.getOrignalString(), aesKey.getBytes(), aesIv.getBytes()));
        dataWrapper.setRspData(rspData);
        response(dataWrapper);

    }

    /**
     * Lets the page learn whether this bridge was built for a preloaded WebView.
     */
    private void getNativeInfo(final JsRequestDataWrapper dataWrapper) {
        Map<String, Object> rspData = new HashMap<>();
        rspData.put("isPreload", isPreload);
        dataWrapper.setRspData(rspData);
        response(dataWrapper);
    }

    /**
     * Params are turned into a map, and a null parse becomes an empty map so the provider always
     * gets a map. The reply is sent from the listener, so it arrives after the provider finishes,
     * and the provider's result map becomes the whole response data.
     */
    private void getUserVerifyType(final JsRequestDataWrapper dataWrapper) {
        Map<String, Object> params = GsonUtil.parseToMapWithTypeToken(dataWrapper.getParams());

        if (params == null) {
            params = new HashMap<>();
        }
        AccountProvider.getUserVerifyType(mActivity, params, new OnGetUserVerifyTypeListener() {
            @Override
            public void onGetUserVerifyType(Map<String, Object> result) {
                dataWrapper.setRspData(result);
                response(dataWrapper);
            }
        });
    }

    /**
     * Debug aid only: in the release HTTP environment, or with a null wrapper, nothing happens.
     * Otherwise the raw params appear in a dialog on the main thread. No reply goes back to the
     * page, and errors while posting are ignored.
     */
    private void logWebview(final JsRequestDataWrapper dataWrapper) {
        if (IxriZaCore.isHttpEnvironmentReleaseMode() || dataWrapper == null) {
            return;
        }
        final String params = dataWrapper.getParams();

        MainThreadObservables.mainThread().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mActivity == null) {
                    return;
                }
                AlertDialog dialog = new AlertDialog.Builder(mActivity)
                        .setTitle("Webview调试")
                        .setMessage(params + "")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                dialog.show();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    private void getGameInfos(final JsRequestDataWrapper dataWrapper) {
        getServerConfig(dataWrapper);
    }

    /**
     * Missing params, an unparseable link or an empty link end the call with no reply. With a link
     * but no activity, nothing opens, yet the empty reply is still sent.
     */
    private void openGooglePlayLink(final JsRequestDataWrapper dataWrapper) {
        if (dataWrapper == null) {
            return;
        }

        if (TextUtils.isEmpty(dataWrapper.getParams())) {
            return;
        }
        LinkWrapper linkWrapper = GsonUtil.fromJsonStr(dataWrapper.getParams(), LinkWrapper.class);
        if (linkWrapper == null || TextUtils.isEmpty(linkWrapper.getLink())) {
            return;
        }

        if (mActivity != null) {
            AppUtil.goToGooglePlayByLink(mActivity, linkWrapper.getLink());
        }

        dataWrapper.setRspData(new HashMap<String, Object>());
        response(dataWrapper);
    }

    /**
     * Empty params return before parsing, and a missing link returns with no reply. After the link
     * is handed to `ExternalLinkOpener`, an empty map is sent as the reply.
     */
    private void openLink(final JsRequestDataWrapper dataWrapper) {
        if (TextUtils.isEmpty(dataWrapper.getParams())) {
            return;
        }
        LinkWrapper linkWrapper = GsonUtil.fromJsonStr(dataWrapper.getParams(), LinkWrapper.class);
        if (linkWrapper == null || TextUtils.isEmpty(linkWrapper.getLink())) {
            return;
        }

        ExternalLinkOpener.openLink(linkWrapper.getLink());

        dataWrapper.setRspData(new HashMap<String, Object>());
        response(dataWrapper);
    }

    /**
     * Same flow as `openLink`, but with no empty-params check before parsing, and using the
     * opener's external-link method.
     */
    private void openExtLink(final JsRequestDataWrapper dataWrapper) {
        LinkWrapper linkWrapper = GsonUtil.fromJsonStr(dataWrapper.getParams(), LinkWrapper.class);
        if (linkWrapper == null || TextUtils.isEmpty(linkWrapper.getLink())) {
            return;
        }

        ExternalLinkOpener.openExternalLink(linkWrapper.getLink());

        dataWrapper.setRspData(new HashMap<String, Object>());
        response(dataWrapper);
    }

    private void isShowAid(final JsRequestDataWrapper dataWrapper) {
        // The reply holds the single key "isShowAid" with the value `FAQManager` gives.
        response(dataWrapper, "isShowAid", FAQManager.getInstance().IsShowAid());
    }

    /**
     * Answers false when the params do not parse, the package name is empty, or no activity is
     * attached. A reply with an empty error is sent in every case.
     */
    private void isPackageInstalled(final JsRequestDataWrapper dataWrapper) {
        boolean result = false;
        PackageWrapper packageWrapper = GsonUtil.fromJsonStr(dataWrapper.getParams(), PackageWrapper.class);
        if (packageWrapper != null && !TextUtils.isEmpty(packageWrapper.getPackageName()) && mActivity != null) {
            result = AppUtil.isPackageInstalled(mActivity, packageWrapper.getPackageName());
        }
        responseBooleanResult(dataWrapper, result, "");
    }

    /**
     * Needs both a url and a local path; if either is missing, the page gets false with "upload
     * image params error".
     */
    private void uploadImage(final JsRequestDataWrapper dataWrapper) {
        final UploadWrapper uploadWrapper = GsonUtil.fromJsonStr(dataWrapper.getParams(), UploadWrapper.class);
        if (uploadWrapper == null || TextUtils.isEmpty(uploadWrapper.getUrl()) || TextUtils.isEmpty(uploadWrapper.getPath())) {
            responseBooleanResult(dataWrapper, false, "upload image params error");
            return;
        }
        int width = uploadWrapper.getWidth();
        int height = uploadWrapper.getHeight();
        // If either size is 0, both fall back to 1280. For example, width 800 with height 0
        // becomes 1280 by 1280.
        if (width == 0 || height == 0) {
            width = 1280;
            height = 1280;
        }

        // Loads and shrinks the file at the path to the given size and size limit. A null result
        // means the image could not be read or compressed.
        final byte[] imageBytes = BitmapUtil.getBytes(uploadWrapper.getPath(), width, height, 307200);
        if (imageBytes == null) {
            responseBooleanResult(dataWrapper, false, "bitmap optimize failed");
            return;
        }
        // The upload runs through `IxriZaHttp`. On success, the server body is parsed into a map
        // and sent under "data" next to result true; any failure sends false.
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return WebUploadFileUtil.uploadFile(uploadWrapper.getUrl(), uploadWrapper.getParams(), imageBytes);
            }
        }, new SdkHttpResultObserver() {
            @Override
            protected void onFailed(Throwable throwable) {
                super.onFailed(throwable);
                responseBooleanResult(dataWrapper, false, "upload image failed");
            }

            @Override
            protected void onSuccess(String result) throws Exception {
                Map<String, Object> rspData = new HashMap<>();
                rspData.put("result", true);
                rspData.put("data", GsonUtil.parseToMap(result));
                dataWrapper.setRspData(rspData);
                response(dataWrapper);
            }
        });

    }

    /**
     * With no activity there is no request and no reply. Otherwise `SPermissionListener` answers
     * true or false once the user decides.
     */
    private void requestSharePhotoPermission(final JsRequestDataWrapper dataWrapper) {
        if (mActivity == null) {
            return;
        }
        IxriZaPermission.requestSharePhotoPermission(mActivity, new SPermissionListener(dataWrapper));

    }

    /**
     * Same flow as the share-photo request, using the photo permission.
     */
    private void requestSendPhotoPermission(final JsRequestDataWrapper dataWrapper) {
        if (mActivity == null) {
            return;
        }
        IxriZaPermission.requestPhotoPermission(mActivity, new SPermissionListener(dataWrapper));

    }

    /**
     * `getPermissionWrapper` has already replied if the params fail to parse, so a null here only
     * needs a return. The request and denied texts from the page go into the permission prompt.
     */
    private void requestSDCardPermission(final JsRequestDataWrapper dataWrapper) {
        PermissionWrapper permissionWrapper = getPermissionWrapper(dataWrapper);
        if (permissionWrapper == null) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        IxriZaPermission.requestSDCardPermission(mActivity, permissionWrapper.getRequestMsg(), permissionWrapper.getDeniedMsg(), new SPermissionListener(dataWrapper));
    }

    private void requestPermission(final JsRequestDataWrapper dataWrapper) {
        PermissionWrapper permissionWrapper = getPermissionWrapper(dataWrapper);
        if (permissionWrapper == null) {
            return;
        }
        // An empty permission list gets a false reply before the activity is checked. No system
        // request is made with nothing to ask for.
        if (permissionWrapper.isPermissionsEmpty()) {
            responseBooleanResult(dataWrapper, false, "permission empty");
            return;
        }
        if (mActivity == null) {
            return;
        }
        IxriZaPermission.requestPermission(mActivity, permissionWrapper.getRequestMsg(),
                permissionWrapper.getDeniedMsg(),
                new SPermissionListener(dataWrapper), permissionWrapper.getPermissions());
    }



    /**
     * The activity is finished before the reply. The reply is sent only if `hasBind` in `response`
     * still reports the bridge as bound after that.
     */
    private void closePage(final JsRequestDataWrapper wrapper) {
        if(mActivity != null){
            mActivity.finish();
        }
        wrapper.setRspData(new HashMap<String, Object>());
        response(wrapper);
    }

    /**
     * No reply is sent when the url is missing or the type maps to no platform; this covers
     * `COPYLINK` and unknown codes. The share itself runs on the main thread and needs the
     * activity, which is checked there.
     */
    private void share(final JsRequestDataWrapper dataWrapper) {
        final ShareWrapper shareWrapper = GsonUtil.fromJsonStr(dataWrapper.getParams(), ShareWrapper.class);
        if (shareWrapper == null || TextUtils.isEmpty(shareWrapper.getUrl())) {
            return;

        }
        final String platform = getSharePlatform(shareWrapper.getType());

        if (platform == null) {
            LogUtil.d("IxriZaShare:SharePlatform could not be null!");
            return;
        }
        MainThreadObservables.mainThread().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mActivity == null) {
                    return;
                }
                // Each outcome replies once. Success sends true and shows a toast. Cancel and
                // unknown results send false with a fixed message. Failure sends false with the
                // provider's message.
                ShareProvider.share(mActivity, platform, shareWrapper.toShareInfo(), new ShareCallback() {
                    @Override
                    public void onShareSuccess() {
                        responseBooleanResult(dataWrapper, true, "");
                        if (mActivity != null) {
                            ToastUtil.showToastShort(mActivity, R.string.sdk_share_success_message);
                        }
                    }

                    @Override
                    public void onShareCancel() {
                        responseBooleanResult(dataWrapper, false, "share cancel");
                    }

                    @Override
                    public void onShareFailed(int errorCode, String errorMessage) {
                        responseBooleanResult(dataWrapper, false, errorMessage);
                        if (mActivity != null) {
                            switch (errorCode) {
                                // Error code 3 still sends the false reply, but the failure toast
                                // is skipped.
                                case 3:
                                    return;
                                default:
                                    ToastUtil.showToastShort(mActivity, R.string.sdk_share_failure_message);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onShareUnknownResult() {
                        responseBooleanResult(dataWrapper, false, "share unknown result");
                    }
                });
            }
        });

    }

    /**
     * Both a parse failure and an empty uri reply "save image params error". The save permission
     * is requested with the application context, so the request does not depend on an activity
     * being attached.
     */
    private void saveImage(final JsRequestDataWrapper dataWrapper) {
        final ImageWrapper imageWrapper = GsonUtil.fromJsonStr(dataWrapper.getParams(), ImageWrapper.class);
        if (imageWrapper == null) {
            responseBooleanResult(dataWrapper, false, "save image params error");
            return;
        }
        if (TextUtils.isEmpty(imageWrapper.getUri())) {
            responseBooleanResult(dataWrapper, false, "save image params error");
            return;
        }

        final Context context = IxriZaCore.getApplicationContext();
        IxriZaPermission.requestSavePhotoPermission(context, new OnPermissionResultListener() {
            @Override
            public void onGranted() {
                String uri = imageWrapper.getUri();
                if (uri.toLowerCase().startsWith(HTTP) || uri.toLowerCase().startsWith(HTTPS)) {
                    downImage(context, uri, dataWrapper);
                } else {
                    if(isAndroidQ){
                        base64StringToImageForQ(context, uri, dataWrapper);
                    }else {
                        base64StringToImage(context, uri, dataWrapper);
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                responseBooleanResult(dataWrapper, false, "permission denied");
            }
        });
    }

    /**
     * The item is stored only when both key and item are non-empty, yet the empty reply is sent
     * even when nothing was stored. Cache errors are ignored. Empty or unparseable params get no
     * reply.
     */
    private void setLocalStorageItem(final JsRequestDataWrapper dataWrapper) {

        String params = dataWrapper.getParams();
        if (TextUtils.isEmpty(params)) {
            return;
        }
        LocalStorageWrapper localStorageWrapper = GsonUtil.fromJsonStr(params, LocalStorageWrapper.class);
        if (localStorageWrapper == null) {
            return;
        }
        String key = localStorageWrapper.getKey();
        String item = localStorageWrapper.getItem();
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(item)) {
            try {
                OmtSimpleCache.get(IxriZaCore.getApplicationContext()).put(key, item);
            } catch (Exception ex) {

            }
        }
        dataWrapper.setRspData(new HashMap<String, Object>());
        response(dataWrapper);

    }

    /**
     * Replies with the cached string under "item". Empty params, a bad parse, an empty key or a
     * cache exception end the call with no reply.
     */
    private void getLocalStorageItem(final JsRequestDataWrapper dataWrapper) {
        String params = dataWrapper.getParams();
        if (TextUtils.isEmpty(params)) {
            return;
        }
        LocalStorageWrapper localStorageWrapper = GsonUtil.fromJsonStr(params, LocalStorageWrapper.class);
        if (localStorageWrapper == null) {
            return;
        }
        String key = localStorageWrapper.getKey();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            response(dataWrapper, "item", OmtSimpleCache.get(IxriZaCore.getApplicationContext()).getAsString(key));
        } catch (Exception ex) {

        }

    }

    /**
     * Removes the key only when it is non-empty, then replies with an empty map either way. Cache
     * errors are ignored.
     */
    private void removeLocalStorageItem(final JsRequestDataWrapper dataWrapper) {
        String params = dataWrapper.getParams();
        if (TextUtils.isEmpty(params)) {
            return;
        }
        LocalStorageWrapper localStorageWrapper = GsonUtil.fromJsonStr(params, LocalStorageWrapper.class);
        if (localStorageWrapper == null) {
            return;
        }
        String key = localStorageWrapper.getKey();
        if (!TextUtils.isEmpty(key)) {
            try {
                OmtSimpleCache.get(IxriZaCore.getApplicationContext()).remove(key);
            } catch (Exception ex) {

            }
        }
        dataWrapper.setRspData(new HashMap<String, Object>());
        response(dataWrapper);

    }

    /**
     * When `isEncode()` is true, the player name is sent as is. When it is false, the name goes
     * through `PayloadCodec` and is sent as text. The extension string is escaped, then parsed
     * into a map under "ext".
     */
    private void getGamePlayer(final JsRequestDataWrapper dataWrapper) {
        Map<String, Object> rspData = new HashMap<>();
        if (dataWrapper.isEncode()) {
            rspData.put("playerName", IxriZaCore.getGamePlayerName());
        } else {
            rspData.put("playerName", PayloadCodec.toText(PayloadCodec.encode(IxriZaCore.getGamePlayerName())));
        }

        rspData.put("playerId", IxriZaCore.getGamePlayerId());
        rspData.put("serverId", IxriZaCore.getGameServerId());
        rspData.put("ext", GsonUtil.parseToMap(GsonUtil.escape(IxriZaCore.getGamePlayerExtension())));
        dataWrapper.setRspData(rspData);
        response(dataWrapper);
    }

    /**
     * Cached across all instances. It is filled on the first `getConfig` call, and it stays empty
     * and is fetched again on later calls if the daemon returns nothing.
     */
    private static String APPKEY = "";

    /**
     * Uses the activity when one is attached, else the application context. Every key of the
     * collected JSON is copied into the reply. If collecting or copying throws, the error is
     * logged and whatever was copied so far is still sent.
     */
    private void getDevice(final JsRequestDataWrapper dataWrapper) {
        Map<String, Object> rspData = new HashMap<>();
        try {
            Context context = mActivity == null ? IxriZaCore.getApplicationContext() : mActivity;
            JSONObject deviceJSon = new DeviceInfoCollector().collect(context);
            Iterator<String> iterator = deviceJSon.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                rspData.put(key, deviceJSon.get(key));
            }
        } catch (Exception ex) {
            IxriZaLogger.logError("common", ex);
        }
        dataWrapper.setRspData(rspData);
        response(dataWrapper);
    }

    /**
     * "originalId", "deviceId" and "sdid" all hold the same synchronous SD id. "gameVersion" and
     * "appVersion" both hold the game version.
     */
    private void getConfig(final JsRequestDataWrapper dataWrapper) {
        Map<String, Object> rspData = new HashMap<>();
        rspData.put("clientVersion", IxriZaCore.getSdkVersion());
        rspData.put("originalId", IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getSdIdSync());
        rspData.put("deviceId", IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getSdIdSync());
        rspData.put("sdid", IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getSdIdSync());
        rspData.put("gameVersion", IxriZaCore.getGameVersion());
        rspData.put("appVersion", IxriZaCore.getGameVersion());
        rspData.put("appId", IxriZaCore.getGameAppId());
        if (TextUtils.isEmpty(APPKEY)) {
            APPKEY = IxriZaDaemonUtil.getOriginAppKey();
        }
        rspData.put("appKey", APPKEY);
        rspData.put("platform", DeviceUtil.getOS());
        rspData.put("deviceLang", DeviceUtil.getDeviceLanguage());
        rspData.put("appLang", IxriZaCore.getGameLanguageStr());
        rspData.put("appName", AppUtil.getAppName(IxriZaCore.getApplicationContext()));
        rspData.put("packageName", IxriZaCore.getApplicationContext().getPackageName());
        rspData.put("channel", IxriZaCore.getGameChannel());
        dataWrapper.setRspData(rspData);
        response(dataWrapper);
    }

    /**
     * The session and user ids are always sent as they are. The account info map follows the same
     * `isEncode()` rule as `getGamePlayer`: the raw map when true, and its JSON encoded through
     * `PayloadCodec` when false.
     */
    private void getUser(final JsRequestDataWrapper dataWrapper) {
        Map<String, Object> rspData = new HashMap<>();
        rspData.put("userId", AccountProvider.getUserId());
        rspData.put("sessionId", AccountProvider.getSessionId());
        Map<String, Object> infoMap = AccountProvider.getLoginAccountInfoMap();
        if (dataWrapper.isEncode()) {
            rspData.put("info", infoMap);
        } else {
            rspData.put("info", PayloadCodec.toText(PayloadCodec.encode(GsonUtil.toJsonStr(infoMap))));
        }
        dataWrapper.setRspData(rspData);
        response(dataWrapper);
    }

    private void getSysSettings(final JsRequestDataWrapper dataWrapper) {
        getServerConfig(dataWrapper);
    }

    /**
     * The config JSON string is escaped and parsed. The resulting map becomes the entire response
     * data rather than one entry in it.
     */
    private void getServerConfig(final JsRequestDataWrapper dataWrapper) {
        dataWrapper.setRspData(GsonUtil.parseToMap(GsonUtil.escape(ServerConfigManager.getInstance().getServerConfigJsonStr())));
        response(dataWrapper);
    }

    /**
     * Same pattern as `getUserVerifyType`: a null parse becomes an empty map, and the listener's
     * result is the whole reply.
     */
    private void checkUserDeletion(final JsRequestDataWrapper jsRequestDataWrapper) {
        Map<String, Object> params = GsonUtil.parseToMapWithTypeToken(jsRequestDataWrapper.getParams());
        if (params == null) {
            params = new HashMap<>();
        }
        AccountProvider.checkUserDeletion(mActivity, params, new OnCheckUserDeletionListener() {
            @Override
            public void onCheckUserDeletion(Map<String, Object> result) {
                jsRequestDataWrapper.setRspData(result);
                response(jsRequestDataWrapper);
            }
        });
    }


    /**
     * Used before Android 10. The base64 data is written to a file in the default image directory,
     * named after the current time in milliseconds. The path reply is sent first, and then the
     * gallery is asked to scan the file. Any exception gets a false reply.
     */
    public void base64StringToImage(final Context context, final String base64String, final JsRequestDataWrapper dataWrapper) {
        try {
            File file = Base64ImageSaver.saveToFile(base64String, WebConstants.DEFAULT_SAVE_IMAGE_DIR,
                    System.currentTimeMillis() + "");
            if (file != null) {
                String path = file.getAbsolutePath();

                Map<String, Object> rspData = getImagePathMap(path);
                if (rspData == null) {
                    responseBooleanResult(dataWrapper, false, "get image path failed");
                    return;
                }
                rspData.put("result", true);
                dataWrapper.setRspData(rspData);
                response(dataWrapper);

                GalleryNotifier.scanFile(context, path);
            } else {
                responseBooleanResult(dataWrapper, false, "base64String to image error");
            }
        } catch (Exception ex) {
            LogUtil.e(Log.getStackTraceString(ex));
            responseBooleanResult(dataWrapper, false, "base64String to image error");
        }
    }

    /**
     * Used on Android 10 and later. The image is written through MediaStore, and the returned uri
     * is resolved to a file path for the reply. Unlike the older path, this one makes no gallery
     * scan call.
     */
    public void base64StringToImageForQ(final Context context, final String base64String, final JsRequestDataWrapper dataWrapper) {
        try {
            Uri uri = Base64ImageSaver.saveToMediaStore(context, base64String, System.currentTimeMillis() + "");
            if (uri != null) {
                String path = ContentUriPathResolver.getPath(context, uri);
                Map<String, Object> rspData = getImagePathMap(path);
                if (rspData == null) {
                    responseBooleanResult(dataWrapper, false, "get image path failed");
                    return;
                }
                rspData.put("result", true);
                dataWrapper.setRspData(rspData);
                response(dataWrapper);
            } else {
                responseBooleanResult(dataWrapper, false, "base64String to image error");
            }
        } catch (Exception ex) {
            LogUtil.e(Log.getStackTraceString(ex));
            responseBooleanResult(dataWrapper, false, "base64String to image error");
        }
    }

    /**
     * The download goes to the default image directory, named after the current time in
     * milliseconds. A path that does not exist afterwards, or an error from the observable, gets a
     * false reply. The gallery scan happens only below Android 10.
     */
    public void downImage(final Context context, String url, final JsRequestDataWrapper dataWrapper) {
        ImageDownloader.download(context, url, WebConstants.DEFAULT_SAVE_IMAGE_DIR,
                System.currentTimeMillis() + "").subscribe(new Consumer<String>() {
            @Override
            public void accept(String filePath) throws Exception {
                File file = new File(filePath);
                if (!file.exists()) {
                    responseBooleanResult(dataWrapper, false, "download image failed");
                    return;
                }
                Map<String, Object> rspData = getImagePathMap(filePath);
                if (rspData == null) {
                    responseBooleanResult(dataWrapper, false, "get image path failed");
                    return;
                }
                rspData.put("result", true);
                dataWrapper.setRspData(rspData);
                response(dataWrapper);
                if(!isAndroidQ){
                    GalleryNotifier.scanFile(context, filePath);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                responseBooleanResult(dataWrapper, false, "download image failed");
            }
        });
    }

    private Map<String, Object> getImagePathMap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Map<String, Object> rspData = new HashMap<>();
        rspData.put("path", path);
        rspData.put("contentPath", "social-web-image://" + path);
        return rspData;
    }

    /**
     * Same map as the one-argument version, with the `Uri` object added under "uri".
     */
    private Map<String, Object> getImagePathMap(String path, Uri uri) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Map<String, Object> rspData = new HashMap<>();
        rspData.put("path", path);
        rspData.put("contentPath", "social-web-image://" + path);
        rspData.put("uri", uri);
        return rspData;
    }

    /**
     * Builds the image map from the uri alone. "path" holds the `Uri` object itself, and
     * "contentPath" is the uri's string after the scheme prefix.
     */
    private Map<String, Object> getImageUriMap(Uri uri) {
        if (uri == null) {
            return null;
        }
        Map<String, Object> rspData = new HashMap<>();
        rspData.put("path", uri);
        rspData.put("contentPath", "social-web-image://" + uri.toString());
        return rspData;
    }

    /**
     * The request is saved first so the pick result can find it. The cropped uri is wrapped in an
     * `Intent` so it takes the same `onChooseFile` path as an activity result. A picker error
     * clears the pending state and sends no reply.
     */
    private void chooseImage(final JsRequestDataWrapper dataWrapper) {
        mChooseJsRequestDataWrapper = dataWrapper;
        mChooseWrapper = new ChooseWrapper();
        mChooseWrapper.setType("image/*");
        MediaManager.pickImage(getActivity(), new OnPictureSelectCallback() {
            @Override
            public void OnCropSuccess(Uri uri) {
                Intent data = new Intent();
                data.setData(uri);
                onChooseFile(data);
            }

            @Override
            public void onMultiSelected(List<String> paths) {

            }

            @Override
            public void onError(int code) {
               clearChoose();
            }
        });

    }

    private void chooseImages(final JsRequestDataWrapper dataWrapper) {
        mChooseJsRequestDataWrapper = dataWrapper;
        mChooseWrapper = new ChooseWrapper();
        mChooseWrapper.setType("image/*");
    }

    private void getGameSettings(final JsRequestDataWrapper dataWrapper) {
        getServerConfig(dataWrapper);
    }

    /**
     * `doGameAction` finishes the activity before the empty reply is sent, so the reply depends on
     * the bridge still being bound.
     */
    private void openGameEventCenter(final JsRequestDataWrapper dataWrapper) {
        doGameAction(GameSupportAction.OpenEventCenter);
        dataWrapper.setRspData(new HashMap<String, Object>());
        response(dataWrapper);

    }

    private void openGameMall(final JsRequestDataWrapper dataWrapper) {
        doGameAction(GameSupportAction.OpenGameMall);
        dataWrapper.setRspData(new HashMap<String, Object>());
        response(dataWrapper);
    }

    /**
     * The callback is only looked up and called on the main thread, and it is read again there in
     * case it was cleared in the meantime. The activity is then finished with
     * `GAME_ACTION_RESULT_CODE` so its caller can see that a game action ended the page.
     */
    private void doGameAction(final GameSupportAction gameSupportAction) {
        if (GameCallbackManager.getInstance().getGameActionCallBack() != null) {
            MainThreadObservables.mainThread().subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer obj) throws Exception {
                    GameActionCallback callBack = GameCallbackManager.getInstance().getGameActionCallBack();
                    if (callBack != null) {
                        callBack.action(gameSupportAction);
                    }
                }
            });
        }
        if (mActivity != null) {
            mActivity.setResult(SocialWebViewActivity.GAME_ACTION_RESULT_CODE);
            mActivity.finish();
        }
    }

    private void responseErrorInfo(final JsRequestDataWrapper dataWrapper) {
        Map<String, Object> rspData = new HashMap<>();
        rspData.put("error", "interface not exist");
        dataWrapper.setRspData(rspData);
        response(dataWrapper);
    }

    /**
     * Replies in the common {result, error} form, with an empty error on success. A null wrapper
     * is ignored so callbacks can call this without checking first.
     */
    private void responseBooleanResult(final JsRequestDataWrapper dataWrapper, boolean result, String error) {
        if (dataWrapper == null) {
            return;
        }
        Map<String, Object> rspData = new HashMap<>();
        rspData.put("result", result);
        rspData.put("error", error);
        dataWrapper.setRspData(rspData);
        response(dataWrapper);
    }

    /**
     * Sends the "permission params error" reply itself on a failed parse, so callers only need to
     * return on null.
     */
    private PermissionWrapper getPermissionWrapper(final JsRequestDataWrapper dataWrapper) {
        PermissionWrapper permissionWrapper = GsonUtil.fromJsonStr(dataWrapper.getParams(), PermissionWrapper.class);
        if (permissionWrapper == null) {
            responseBooleanResult(dataWrapper, false, "permission params error");
            return null;
        }
        return permissionWrapper;
    }

    /**
     * Turns a share type code into a provider platform name. For example, 5 gives "wxsession",
     * while 4 (`COPYLINK`) or an unlisted code such as 99 gives null.
     */
    public static String getSharePlatform(int type) {
        switch (type) {
            case FACEBOOK: {
                return "facebook";
            }
            case TWITTER: {
                return "twitter";
            }
            case WHATSAPP: {
                return "whatsapp";
            }
            case COPYLINK: {
                return null;
            }
            case WECHATFRIENDS: {
                return "wxsession";
            }
            case WECHATCIRCLES: {
                return "wxtimeline";
            }
            case INSTAGRAM: {
                return "instagram";
            }
        }
        return null;
    }


    /**
     * With no pending request, or with no data uri, it returns and leaves the pending state as it
     * was. A path that cannot be resolved clears the state with no reply. A resolved path is sent
     * as the image map, and then the state is cleared so a later result is not sent to the same
     * request twice.
     */
    private void onChooseFile(Intent data) {
        if (mChooseJsRequestDataWrapper == null || mChooseWrapper == null) {
            return;
        }
        if (data == null || data.getData() == null) {
            return;
        }


        Map<String, Object> rspData = null;
        String path = "";
        // On Android 10 and later, content uris are resolved with `ContentUriPathResolver`; older
        // versions use the `BitmapUtil` lookup.
        if(isAndroidQ){
            path = ContentUriPathResolver.getPath(IxriZaCore.getApplicationContext(),data.getData());
        }else {
            path = BitmapUtil.getPath(IxriZaCore.getApplicationContext(), data.getData());
        }

        rspData = getImagePathMap(path);

        if (rspData == null) {
            clearChoose();
            return;
        }
        mChooseJsRequestDataWrapper.setRspData(rspData);
        response(mChooseJsRequestDataWrapper);
        clearChoose();
    }

    private void clearChoose() {
        mChooseJsRequestDataWrapper = null;
        mChooseWrapper = null;
    }

    private void openChooseCategory(String type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        type = TextUtils.isEmpty(type) ? "*/*" : type;
        intent.setType(type);
        if (mActivity != null) {
            mActivity.startActivityForResult(intent, 8888);
        }
    }

    /**
     * The entry point the page calls. WebView runs bridge methods on its own background thread, so
     * the work is queued to the pool. An empty method name, or params that cannot be parsed into a
     * wrapper, are dropped with no reply. A refused submit is logged.
     */
    @JavascriptInterface
    public void request(final String method, final String params) {
        if (TextUtils.isEmpty(method)) {
            return;
        }
        final JsRequestDataWrapper requestDataWrapper = JsRequestDataWrapper.fromJson(params);

        if (requestDataWrapper == null) {
            return;
        }

        try {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    onReceiveJsRequest(method, requestDataWrapper);
                }
            });
        } catch (Throwable throwable) {
            IxriZaLogger.logError("common", throwable);
        }
    }

    /**
     * Replaces any existing response data with a map holding just this one key and value.
     */
    public void response(JsRequestDataWrapper dataWrapper, String key, Object value) {
        if (dataWrapper == null) {
            return;
        }
        Map<String, Object> rspData = new HashMap<>();
        rspData.put(key, value);
        dataWrapper.setRspData(rspData);
        response(dataWrapper);

    }

    /**
     * Does nothing while `hasBind` is false. The params are set to null before serializing so the
     * request input is not sent back to the page, and a null wrapper becomes "{}". The script runs
     * on the main thread because WebView must be used from the UI thread.
     */
    public void response(JsRequestDataWrapper dataWrapper) {
        if (!hasBind()) {
            return;
        }
        final String response;
        if (dataWrapper == null) {
            response = "{}";
        } else {
            dataWrapper.setParams(null);
            response = dataWrapper.toJson();
        }

        MainThreadObservables.mainThread().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                runJs(RESPONSE_JS_FUNCTION, response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Adapts a permission result into a {result, error} reply for the request it was built with:
     * true on grant, false with "permission denied" on denial.
     */
    private class SPermissionListener implements OnPermissionResultListener {
        private JsRequestDataWrapper mJsRequestDataWrapper;

        private SPermissionListener(JsRequestDataWrapper dataWrapper) {
            mJsRequestDataWrapper = dataWrapper;
        }

        @Override
        public void onGranted() {
            responseBooleanResult(mJsRequestDataWrapper, true, "");
        }

        @Override
        public void onDenied(List<String> permissions) {
            responseBooleanResult(mJsRequestDataWrapper, false, "permission denied");
        }
    }
}
