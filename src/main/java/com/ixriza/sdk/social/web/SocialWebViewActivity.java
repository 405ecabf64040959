/*
 * Hosts a web page in a full activity. The launch URL is read for orientation, background colour
 * and fullscreen hints, and those hints choose the layout and notch handling. The page is then
 * loaded through the preload engine once the header has been laid out. A JS bridge, chosen by the
 * lottery flag, is bound to the WebView and also receives activity results. The chrome and view
 * clients set the shared mErrorLoad flag and collect resource errors while a page loads. When a
 * page finishes, doOnPageFinished picks the error or success view and sends timing and
 * resource-error trace events, and onDestroy unbinds the bridge and destroys the WebView.
 */
package com.ixriza.sdk.social.web;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.core.util.NetWorkUtil;
import com.ixriza.sdk.component.preload.v2.SonicEngineV2;
import com.ixriza.sdk.component.util.BitmapUtil;
import com.ixriza.sdk.component.util.ExtensionsKt;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.ScreenUtil;
import com.ixriza.sdk.component.util.StringUtil;
import com.ixriza.sdk.component.util.notch.model.InnerNotchProperty;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.config.SDKConfigManager;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.core.serverconfig.ServerConfig;
import com.ixriza.sdk.core.serverconfig.ServerConfigManager;
import com.ixriza.sdk.core.util.GsonUtil;
import com.ixriza.sdk.core.util.LanguageUtil;
import com.ixriza.sdk.core.widget.activity.BaseActivity;
import com.ixriza.sdk.social.R;
import com.ixriza.sdk.social.gamesupport.lottery.LotteryJsInterface;
import com.ixriza.sdk.social.util.DisplayCutoutUtil;
import com.ixriza.sdk.social.util.PreloadReleaser;
import com.ixriza.sdk.social.web.model.H5LoadResourceErrorEntity;
import com.ixriza.sdk.social.web.model.H5TraceEntity;
import com.ixriza.sdk.social.web.model.OmtHtmlHeaderMetaModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class SocialWebViewActivity extends BaseActivity implements View.OnClickListener {
    public static int LOTTERY_REQUEST_CODE = 11;

    public static int GAME_ACTION_RESULT_CODE = 22;

    /**
     * Prefixes that shouldOverrideUrlLoading hands to the system as ACTION_VIEW intents instead of
     * loading them in the WebView; matching is a plain startsWith on the full URL.
     */
    private static final String[] DEEPLINK_SCHEME = {
        "fb://"
    };

    public static final String KEY_URL = "Url";

    public static final String KEY_IS_LOTTERY = "IsLotterry";

    /**
     * Load outcome codes that report writes into the trace entity; they are separate from the
     * activity result codes used with onActivityResult.
     */
    private static final int RESULT_FAILE = 0;

    private static final int RESULT_OK = 1;

    private static final int RESULT_CANCEL = 2;

    protected String mUrl;

    protected IJsInterface mJsInterface;

    /**
     * Random UUID created once per activity instance in onCreateActivity. It ties together the
     * timing event and the resource-error events of one page session, and it is passed to the
     * social JS bridge.
     */
    private String mTraceId;

    private boolean mIsLottery = false;
    private ViewGroup mWebViewContainer;
    private ViewGroup mWebViewErrorContainer;
    private View back;
    private View line;
    private TextView mWebViewHeaderTitle;
    private SocialWebView mWebView;
    private ViewGroup mWebViewHeaderContainer;
    /**
     * Set to true by a page title containing "available" or "error", by a main-frame load error,
     * or by any error on releases before M. It is reset only in onCreateActivity, and
     * doOnPageFinished reads it to choose the error view and the failure result.
     */
    private boolean mErrorLoad = false;
    private TextView mLoadStatusText;
    /**
     * Cleared by preParseUri when the URL forces an orientation, so both the opening and the
     * finish transitions use no animation.
     */
    private boolean withAni = true;
    /**
     * Timing points for the trace event: start of onCreateActivity, just before the page load is
     * posted, the first progress callback below 100, and page finish.
     */
    private long webviewStartTime;
    private long webviewEndTime;
    private long nativeLoadingStartTime;
    private long nativeLoadingEndTime;
    private FrameLayout mRootView;
    private String bgColor;
    private View close;
    private ImageView loading;
    /**
     * Makes report send at most one timing event per activity instance.
     */
    private boolean initReported = false;
    private boolean mMetaJsParseFinished = false;
    private static int META_JS_PARSE_WATCHER_INTERVAL_TIME = 3000;

    /**
     * Synchronized list so adds from WebView callbacks and the copy-then-clear in
     * reportLoadResourceError do not interleave. It is cleared at each page start.
     */
    private List<H5LoadResourceErrorEntity> resourceErrorList = Collections.synchronizedList(new ArrayList<H5LoadResourceErrorEntity>(5));
    private View notchView;
    /**
     * Computed once from the URL before the layout is inflated. It selects the layout and drives
     * notch handling, the header hiding and the safe-area query parameter.
     */
    private boolean shouldHideHeader;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mUrl = intent.getStringExtra(KEY_URL);

        // Must run before the transition call below, since it may clear withAni, and before
        // handleBgColor, which falls back to the engine colour only when bgColor is still empty.
        preParseUri();

        if (withAni) {
            overridePendingTransition(R.anim.enter, R.anim.exit);
        } else {
            overridePendingTransition(0, 0);
        }

        webviewStartTime = System.currentTimeMillis();
        LanguageUtil.updateLanguage(this, IxriZaCore.getGameLanguage());
        mTraceId = UUID.randomUUID().toString();
        mIsLottery = intent.getBooleanExtra(KEY_IS_LOTTERY, false);
        // Decided before setContentView because the flag selects between the two layouts.
        shouldHideHeader = shouldHideHeader();
        try {
            setContentView(shouldHideHeader ? R.layout.ixriza_social_webview_activity : R.layout.ixriza_social_webview_activity_fixed_header);
        } catch (Throwable error){
            // If inflation fails, the error is logged and the activity closes before any view
            // lookup, so no view field is ever used without a layout.
            IxriZaLogger.logError("common", error);
            finish();
            return;
        }
        DisplayCutoutUtil.useShortEdges(this, needNotchScreenAdapter, isMeizuShortEdges);

        mLoadStatusText = findViewById(R.id.tvLoadFailed);
        // The status text is limited to 70% of the screen width, e.g. 756 px on a 1080 px wide
        // screen.
        mLoadStatusText.setWidth((int) (ScreenUtil.getScreenWidth(this) * 0.7));
        mWebViewErrorContainer = findViewById(R.id.llFail);
        mWebViewContainer = findViewById(R.id.webview_container);
        mWebViewHeaderContainer = findViewById(R.id.webview_header_container);
        back = findViewById(R.id.header_back_btn);
        back.setOnClickListener(this);

        line = findViewById(R.id.line);

        mWebViewHeaderTitle = findViewById(R.id.header_title);
        close = findViewById(R.id.header_close_btn);
        close.setOnClickListener(this);

        mWebView = findViewById(R.id.web_view);
        loading = findViewById(R.id.loading);
        mRootView = findViewById(R.id.rootView);

        // Colour, notch and spinner are set up before the network check, so the error view, if
        // shown, already has the page colour.
        handleBgColor();
        handleNotch();
        showLoading();
        try {
            // When offline, or when the check itself throws, the error view is shown. The method
            // then returns before the clients, bridge and load are set up, so no page is
            // requested.
            if (!NetWorkUtil.isConnected()) {
                netErrorView();
                return;
            }
        }catch (Exception e){
            netErrorView();
            return;
        }

        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);

        // getJsInterface can be overridden. A null result leaves the page without a bridge, and
        // onActivityResult then skips forwarding.
        mJsInterface = getJsInterface();
        if (mJsInterface != null) {
            mJsInterface.bind(this, mWebView);
        }
        WebSettings settings = mWebView.getSettings();
        ServerConfig serverConfig = ServerConfigManager.getInstance().getServerConfig();
        // Caching stays on only when server config exists and allows it; a missing config makes
        // the WebView skip the cache.
        if (serverConfig == null || !serverConfig.isH5LoadCache()) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        settings.setAllowFileAccess(true);
        mErrorLoad = false;
        webviewEndTime = System.currentTimeMillis();
        // Posting to the header container defers the load until after layout, so getMeasuredHeight
        // returns the real header height, which is passed to the engine in dp together with the
        // notch height.
        mWebViewHeaderContainer.post(() -> {
            if (shouldHideHeader) {
                mUrl = mUrl + (mUrl.contains("?") ? "&" : "?") + "getSafeAreaTop=" + ScreenUtil.px2dp(this, getNotchProperty().getNotchHeight());
            }
            SonicEngineV2.loadHtml(mWebView, mUrl, getH5Domain(), IxriZaCore.getGameLanguageStr(), ScreenUtil.px2dp(this, getNotchProperty().getNotchHeight()), ScreenUtil.px2dp(this, mWebViewHeaderContainer.getMeasuredHeight()));
        });
    }

    /**
     * Reads display hints from the launch URL. The server's preload background for the URL is
     * taken first, and a valid bgColor query parameter then replaces it. Orientation "portrait" or
     * "landscape" locks the screen and turns off the transition animation. Any parse error is
     * logged and keeps whatever was set before it.
     */
    private void preParseUri() {
        if(TextUtils.isEmpty(mUrl)) return;
        try {
            ServerConfig serverConfig = ServerConfigManager.getInstance().getServerConfig();
            if (serverConfig != null) {
                bgColor = serverConfig.getPreloadH5Bg(mUrl);
            }
            // The URL is decoded before parsing, so parameters inside an encoded URL are still
            // found; a malformed escape throws and is caught below.
            Uri uri = Uri.parse(URLDecoder.decode(mUrl,"UTF-8"));
            if (uri != null) {
                String orientation = uri.getQueryParameter("orientation");
                if(TextUtils.equals("portrait", orientation)){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    withAni = false;
                } else if(TextUtils.equals("landscape", orientation)) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    withAni = false;
                }
                String colorStr = uri.getQueryParameter("bgColor");
                // Accepts only 3, 6 or 8 hex digits without a '#'. A 3-digit value has each digit
                // doubled, so "f0a" becomes "#ff00aa"; 6 or 8 digits get only the '#' prefix.
                if (!TextUtils.isEmpty(colorStr) && Pattern.compile("^([a-fA-F0-9]{3}|[a-fA-F0-9]{6}|[a-fA-F0-9]{8})$").matcher(colorStr).matches()) {
                    if(colorStr.length() == 3) {
                        char c1 = colorStr.charAt(0);
                        char c2 = colorStr.charAt(1);
                        char c3 = colorStr.charAt(2);
                        colorStr = "" + c1 + c1 + c2 + c2 + c3 + c3;
                    }
                    bgColor = "#" + colorStr;
                }
            }
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    /**
     * Returns true for a fullscreen page. An explicit fullscreen=true or fullscreen=false query
     * parameter decides first. Otherwise the host must equal a known H5 domain or end with "."
     * plus it, so "m.example.org" matches "example.org" but "xexample.org" does not. A null or
     * unparsable URL leaves no host and gives false.
     */
    private boolean shouldHideHeader() {
        String host = null;
        try {
            Uri uri = Uri.parse(URLDecoder.decode(mUrl, "UTF-8"));
            if (uri != null) {
                host = uri.getHost();
                String fullscreen = uri.getQueryParameter("fullscreen");
                if ("true".equals(fullscreen)) {
                    return true;
                }
                if ("false".equals(fullscreen)) {
                    return false;
                }
            }
        } catch (Throwable e) {
            // unparsable url: fall back to the domain check
        }
        List<String> h5Domain = getH5Domain();
        if (!TextUtils.isEmpty(host)) {
            for (String domain : h5Domain) {
                if (host.equals(domain) || host.endsWith("." + domain)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected boolean adaptNotchByChild() {
        return shouldHideHeader;
    }

    @Override
    protected int getNotchBgColor() {
        return ContextCompat.getColor(this, R.color.omt_sdk_social_webview_header_bg);
    }

    /**
     * When the URL gave no colour, takes the engine's stored colour for the URL, passing the SDK
     * config colour as input. It then paints the header, error panel, WebView and root with it.
     * The error handler returns null, so a failure such as an unparsable colour leaves the default
     * backgrounds.
     */
    private void handleBgColor() {
        ExtensionsKt.tryCatch(() -> {
            if (TextUtils.isEmpty(bgColor)) {
                bgColor = SonicEngineV2.getBgColor(mUrl, SDKConfigManager.getOgsColor(mUrl));
            }
            if (!TextUtils.isEmpty(bgColor)) {
                int color = Color.parseColor(bgColor);
                mWebViewHeaderContainer.setBackgroundColor(color);
                mWebViewErrorContainer.setBackgroundColor(color);
                mWebView.setBackgroundColor(color);
                mRootView.setBackgroundColor(color);
            }
            return null;
        }, e -> null);
    }

    /**
     * Works only in fullscreen mode and runs posted so the layout exists. It hides the back button
     * and the divider, and also hides close when the engine holds a local copy of the page. In
     * portrait it pads the content by the notch height and adds a bar of that height in the page
     * colour, which hideHeader removes after a successful load. In landscape the header gets side
     * padding of the notch height instead.
     */
    private void handleNotch() {
        if (shouldHideHeader) {
            mWebViewContainer.post(() -> ExtensionsKt.tryCatch(() -> {
                back.setVisibility(View.GONE);
                line.setVisibility(View.INVISIBLE);
                if (SonicEngineV2.hasLocalResource(mUrl)) {
                    close.setVisibility(View.GONE);
                }
                InnerNotchProperty notchProperty = getNotchProperty();
                if (notchProperty != null) {
                    if (!ScreenUtil.isLandscape(SocialWebViewActivity.this)) {
                        notchView = new View(SocialWebViewActivity.this);
                        mWebViewContainer.setPadding(0, notchProperty.getNotchHeight(), 0, 0);
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchProperty.getNotchHeight());
                        notchView.setLayoutParams(params);

                        if (mRootView != null) {
                            mRootView.addView(notchView);
                        }
                        if (!TextUtils.isEmpty(bgColor)) {
                            notchView.setBackgroundColor(Color.parseColor(bgColor));
                        }
                    } else {
                        mWebViewHeaderContainer.setPadding(notchProperty.getNotchHeight(), 0, notchProperty.getNotchHeight(), 0);
                    }
                }
                return null;
            }, e -> null));
        }
    }

    /**
     * Posted to the container's queue, so it runs after onCreateActivity returns. It shows close,
     * the error panel and the no-signal text, and it stops the spinner.
     */
    private void netErrorView() {
        mWebViewContainer.post(() -> {
            close.setVisibility(View.VISIBLE);
            mWebViewErrorContainer.setVisibility(View.VISIBLE);
            mLoadStatusText.setText(R.string.sdk_hint_no_signal);
            hideLoading();
        });
    }

    /**
     * Lottery launches get the lottery bridge; others get the social bridge tagged with this
     * instance's trace id. It is called after the trace id and the lottery flag are set.
     */
    protected IJsInterface getJsInterface() {
        if (mIsLottery) {
            return new LotteryJsInterface();
        } else {
            return new SocialJsInterface(mTraceId);
        }
    }

    /**
     * Runs for each finished page. report sends the timing event only once, while resource errors
     * collected since the last page start are sent on each call. hideHeader runs only on success,
     * so a failed fullscreen page keeps its header and close button visible.
     */
    protected void doOnPageFinished() {
        hideLoading();
        if (mErrorLoad) {
            loadErrorView();
        } else {
            hideHeader();
        }
        nativeLoadingEndTime = System.currentTimeMillis();
        if (mErrorLoad) {
            this.report(RESULT_FAILE);
        } else {
            this.report(RESULT_OK);
        }
        reportLoadResourceError();
    }

    @Deprecated
    private void handleFinalLoadSuccessView(final String metaJson) {
        mMetaJsParseFinished = true;
        final OmtHtmlHeaderMetaModel header = GsonUtil.fromJsonStr(metaJson, OmtHtmlHeaderMetaModel.class);
        if (header != null) {
            if (header.isWithHeader()) {
                mWebViewHeaderContainer.setVisibility(View.VISIBLE);
            } else {
                mWebViewHeaderContainer.setVisibility(View.GONE);
            }
        }
        mWebViewContainer.setVisibility(View.VISIBLE);
    }

    @Deprecated
    private void loadSuccessView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript("" +
                "(function () { \n" +
                "    var data = {}; \n" +
                "    var $sdkMetas = document.querySelectorAll('[ixriza-sdk-field]'); \n" +
                "    for (var i = 0; i  < $sdkMetas.length; i++) { \n" +
                "        data[$sdkMetas[i].getAttribute('ixriza-sdk-field')] = $sdkMetas[i].getAttribute('ixriza-sdk-value') || ''; \n" +
                "    }; \n" +
                "    return JSON.stringify(data); \n" +
                "})();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    String metaJsonStr = "";
                    JsonReader jsonParse = new JsonReader(new StringReader(value));
                    jsonParse.setLenient(true);
                    try {
                        if (jsonParse.peek() != JsonToken.NULL && jsonParse.peek() == JsonToken.STRING) {
                            metaJsonStr = jsonParse.nextString();
                        }
                    } catch (IOException e) {
                        Map<String, String> extraData = new HashMap<>();
                        extraData.put("parse ixriza html header meta info: ", value);
                        IxriZaLogger.logError("common", e, extraData);
                    } finally {
                        try {
                            jsonParse.close();
                        } catch (IOException e) {
                        }
                        handleFinalLoadSuccessView(metaJsonStr);
                    }
                }
            });
        } else {
            // js的作用是获取遍历页面中设置的metadata信息(ixriza-sdk-field字段)
            mWebView.loadUrl("javascript:window.ixriza_html_header_meta.parseHtmlHeaderMetaData(" +
                "(function () { \n" +
                "    var data = {}; \n" +
                "    var $sdkMetas = document.querySelectorAll('[ixriza-sdk-field]'); \n" +
                "    for (var i = 0; i  < $sdkMetas.length; i++) { \n" +
                "        data[$sdkMetas[i].getAttribute('ixriza-sdk-field')] = $sdkMetas[i].getAttribute('ixriza-sdk-value') || ''; \n" +
                "    }; \n" +
                "    return JSON.stringify(data); \n" +
                "})() \n" +
                ");");
        }

        // 为了防止HTML未设置header info metadata, 所以延迟一段时间之后如果数据还未解析, 则显示成功页面
        Observable.timer(META_JS_PARSE_WATCHER_INTERVAL_TIME, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(AutoDispose.<Long>autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    if (!mMetaJsParseFinished) {
                        handleFinalLoadSuccessView(null);
                    }
                }
            });
    }

    /**
     * Unlike netErrorView, this runs directly; stopping the spinner is left to the caller.
     */
    private void loadErrorView() {
        close.setVisibility(View.VISIBLE);
        mWebViewErrorContainer.setVisibility(View.VISIBLE);
        mLoadStatusText.setText(R.string.sdk_web_page_load_error_info);
    }

    /**
     * In fullscreen mode, drops the header and the portrait notch bar added by handleNotch; the
     * content keeps its top padding.
     */
    private void hideHeader() {
        if (shouldHideHeader) {
            mWebViewHeaderContainer.setVisibility(View.GONE);
            if (mRootView != null && notchView != null) {
                mRootView.removeView(notchView);
            }
        }
    }

    protected WebResourceResponse doShouldInterceptRequest(WebView view, String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("social-web-image://")) {
            url = url.substring("social-web-image://".length()).trim();
            try {
                byte[] data = BitmapUtil.getBytes(this, url, 1280, 1280);
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                return new WebResourceResponse("image/jpg", "UTF-8", bais);
            } catch (Exception e) {
                IxriZaLogger.logError("common", e);
            }
        }
        return null;
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Matching is case-sensitive and happens before the page finishes. Other titles go to
            // setTitle(CharSequence), which leaves the header text unchanged.
            if (StringUtil.isEmpty(title)) {
                return;
            }
            if (title.contains("available") || title.contains("error")) {
                mErrorLoad = true;
            } else {
                setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Records the first moment progress is below 100 as the loading start; report resets
            // the field to 0 after sending.
            if ((nativeLoadingStartTime <= 0) && newProgress < 100) {
                nativeLoadingStartTime = System.currentTimeMillis();
            }
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            try {
                if (isSupportDeepLink(url)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri deepLinkUri = Uri.parse(url);
                    intent.setData(deepLinkUri);
                    startActivity(intent);
                } else {
                    return false;
                }
            } catch (Exception e) {
                Map<String, String> params = new HashMap<>();
                params.put("where", "SocialWebViewActivity|shouldOverrideUrlLoading");
                params.put("what", url);
                params.put("exception", Log.getStackTraceString(e));
                IxriZaLogger.logInfo("common", "sdkServerConig", params);
            }
            // 防止二次loadUrl
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            doOnPageFinished();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each navigation starts a fresh error list, so a report covers only the page just
            // finished.
            resourceErrorList.clear();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return doShouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures mark the page as failed; subresource failures are only
            // collected for the resource-error event.
            if (request.isForMainFrame()) {
                mErrorLoad = true;
            }
            if (error != null) {
                LogUtil.d("onReceivedError", error.getDescription() + "");
                // Every error with a non-null error object is recorded with its code and request
                // URL, whether it came from the main frame or a subresource.
                resourceErrorList.add(new H5LoadResourceErrorEntity(error.getErrorCode(), request.getUrl().toString()));
            }
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // HTTP error statuses are recorded but never set mErrorLoad, so a page served with an
            // error status still counts as a success unless its title says otherwise.
            if (errorResponse != null && request != null) {
                resourceErrorList.add(new H5LoadResourceErrorEntity(errorResponse.getStatusCode(), request.getUrl().toString()));
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On M and later, the WebResourceRequest overload above handles errors, so this
            // overload only flags failure on older releases, where it fires for main-frame errors.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            mErrorLoad = true;
        }
    };

    private boolean isSupportDeepLink(String url) {
        // A null or empty URL never counts as a deep link.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (int i = 0; i < DEEPLINK_SCHEME.length; i++) {
            if (url.startsWith(DEEPLINK_SCHEME[i])) {
                return true;
            }
        }
        return false;
    }

    private void report(int loadResult) {
        // Sends the timing event once per activity, and only when server config enables tracing.
        // While tracing is off nothing is marked, so each later call checks again.
        if (initReported) {
            return;
        }
        ServerConfig serverConfig = ServerConfigManager.getInstance().getServerConfig();
        if (serverConfig == null || !serverConfig.isH5TraceEnable()) {
            return;
        }
        Map<String, Object> params = new HashMap<>(16);
        params.put("reporter", "sdk");
        // Prefers the WebView's current URL, which reflects redirects, over the launch URL.
        params.put("url", TextUtils.isEmpty(mWebView.getUrl()) ? mUrl : mWebView.getUrl());
        params.put("traceId", mTraceId);
        H5TraceEntity h5TraceEntity = new H5TraceEntity(webviewStartTime, webviewEndTime, nativeLoadingStartTime, nativeLoadingEndTime, loadResult);
        // The entity's fields are flattened into the same map as reporter, url and traceId rather
        // than nested.
        Map<String, Object> content = GsonUtil.parseToMap(h5TraceEntity);
        params.putAll(content);
        IxriZaLogger.logInfo("common", "h5trace", params, null);
        nativeLoadingStartTime = 0;
        initReported = true;
    }


    private void reportLoadResourceError(){
        ServerConfig serverConfig = ServerConfigManager.getInstance().getServerConfig();
        // Nothing is sent when tracing is off or no errors were collected; in that case the errors
        // stay until the next page start clears them.
        if (serverConfig == null || !serverConfig.isH5TraceEnable()
            || resourceErrorList.isEmpty()) {
            return;
        }
        // The event gets its own copy of the list, so clearing the shared list does not empty the
        // list being sent.
        List<H5LoadResourceErrorEntity> resourceErrors = new ArrayList<>(resourceErrorList);
        resourceErrorList.clear();
        Map<String, Object> resourceErrorsContent = new HashMap<>(3);
        resourceErrorsContent.put("type", "h5_resource_error");
        resourceErrorsContent.put("list",resourceErrors);

        Map<String, Object> params = new HashMap<>(16);
        params.put("url", mUrl);
        params.put("traceId", mTraceId);
        params.put("reporter", "sdk");
        params.put("content",resourceErrorsContent);
        IxriZaLogger.logInfo("common", "h5trace", params, null);
    }

    /**
     * Builds a new list on each call: the hosts of the three base URLs, followed by any
     * server-configured domains. It is used by shouldHideHeader and passed to the preload engine.
     */
    private List<String> getH5Domain() {
        ServerConfig serverConfig = ServerConfigManager.getInstance().getServerConfig();
        List<String> h5DomainList = new ArrayList<>();

        Uri faqUrl = Uri.parse(SdkHttpUrlManager.getBaseUrl("faqH5"));
        h5DomainList.add(faqUrl.getHost());

        Uri communityUrl = Uri.parse(SdkHttpUrlManager.getBaseUrl("communityH5"));
        h5DomainList.add(communityUrl.getHost());

        Uri gameSupportUrl = Uri.parse(SdkHttpUrlManager.getBaseUrl("gameSupport"));
        h5DomainList.add(gameSupportUrl.getHost());

        if (serverConfig != null && serverConfig.getH5Domain() != null) {
            h5DomainList.addAll(serverConfig.getH5Domain());
        }
        return h5DomainList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code, leaving the bridge to match codes;
        // an exception from the bridge is logged so the activity keeps running.
        if (mJsInterface != null) {
            try {
                mJsInterface.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                IxriZaLogger.logError("common", e);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Uses the same transition as opening, so screens with a locked orientation close without
        // animation.
        if (withAni) {
            overridePendingTransition(R.anim.enter, R.anim.exit);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // page titles are not shown in the header
    }

    @Override
    public void setTitle(int titleId) {
        // Only resource-id titles reach the header text view.
        mWebViewHeaderTitle.setText(titleId);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView history first, and leaves the activity only when there is
        // no earlier page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The back button goes through history like the system back key, while close leaves
        // immediately.
        if (v.getId() == R.id.header_back_btn) {
            onBackPressed();
        } else if (v.getId() == R.id.header_close_btn) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the preload held for the launch URL and unbinds the bridge before the WebView
        // is torn down.
        PreloadReleaser.release(mUrl);
        if (mJsInterface != null) {
            mJsInterface.unbind();
        }
        if (mWebView != null) {
            mWebView.removeAllViews();
            // The WebView is detached from its parent and its clients are cleared before destroy,
            // so no callback reaches this finished activity.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
        }
    }

    private void showLoading() {
        // Acts only when the loading image's background is a frame animation. It places the image
        // 24.8% down the screen, e.g. a topMargin of 496 px on a 2000 px tall screen, then starts
        // the animation.
        if (loading != null && loading.getBackground() instanceof AnimationDrawable) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) loading.getLayoutParams();
            layoutParams.topMargin = (int) (ScreenUtil.getScreenHeight(this) * 0.248f);
            loading.setLayoutParams(layoutParams);
            loading.setVisibility(View.VISIBLE);
            ((AnimationDrawable) loading.getBackground()).start();
        }
    }

    private void hideLoading() {
        // Stops the frame animation before hiding the image; like showLoading, it does nothing for
        // other backgrounds.
        if (loading != null && loading.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) loading.getBackground()).stop();
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * 解析HTML Header元数据
     */
    @Deprecated
    private class OmtHtmlHeaderMetaJsInterface {

        public static final String JS_INTERFACE_NAME = "ixriza_html_header_meta";

        @JavascriptInterface
        public void parseHtmlHeaderMetaData(final String metaValue) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleFinalLoadSuccessView(metaValue);
                }
            });
        }
    }
}
