/*
 * Robolectric tests of SocialWebViewActivity as GameSupportManager.showH5Page opens it from a
 * plain FragmentActivity acting as the game. A page is created by taking the intent the game
 * activity started and building the activity from it. Page-to-native calls go straight to request
 * on the JavaScript interface registered as "social". Answers are read back from the last
 * JavaScript the WebView evaluated, which wraps a JSON object whose rspData the tests inspect.
 * Upload tests run a BackendStandIn on the user-centre port, and the picker test seeds a
 * MediaStoreProvider.
 */
package com.ixriza.sdk.social.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixriza.sdk.MainLooper;
import com.ixriza.sdk.callback.social.game.GameSupportAction;
import com.ixriza.sdk.component.util.MediaStoreProvider;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.OneMTSDKHttpEnvironment;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.media.MediaManager;
import com.ixriza.sdk.social.R;
import com.ixriza.sdk.social.game.GameCallbackManager;
import com.ixriza.sdk.social.gamesupport.GameSupportManager;
import com.ixriza.sdk.stub.BackendStandIn;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.util.RouteUtil;
import com.ixriza.sdk.user.ui.AccountSettingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SocialWebPageTest {

    /**
     * Loaded and compared verbatim, so any rewrite of this URL by the page would fail
     * showH5PageLoadsTheUrlUnderTheHeader.
     */
    private static final String URL = "https://policy.example/terms/?lang=en";

    /**
     * The activity that launches each page; its next started intent is what started() turns into a
     * page.
     */
    private FragmentActivity game;
    /**
     * Incremented before each send, so every request carries a new id; JUnit creates a new test
     * instance per test, so the count starts again from 1.
     */
    private int callbackId;

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Initialises the SDK core in its debug environment on the fresh activity before each test
        // uses the SDK.
        IxriZaCore.init(game, OneMTSDKHttpEnvironment.DEBUG);
    }

    /** Opens the page the way the SDK does and returns it, created and shown. */
    private SocialWebViewActivity open(String url) {
        GameSupportManager.getInstance().showH5Page(url);
        return started();
    }

    private SocialWebViewActivity started() {
        // showH5Page starts an intent on the game activity instead of creating the page, so the
        // test takes that intent, checks its target and builds the activity from it. Idling then
        // runs the page's posted setup before any assertion.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(SocialWebViewActivity.class.getName(), intent.getComponent().getClassName());
        SocialWebViewActivity page = Robolectric.buildActivity(SocialWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static WebView webView(SocialWebViewActivity page) {
        return page.findViewById(R.id.web_view);
    }

    /** Calls request(method, json) as the page does, and waits for the reply's rspData. */
    private JsonObject request(SocialWebViewActivity page, String method, String params) throws Exception {
        String before = send(page, method, params);
        return reply(page, before);
    }

    /** Calls request(method, json) as the page does; returns the last reply before it. */
    private String send(SocialWebViewActivity page, String method, String params) {
        WebView web = webView(page);
        // The page registers its bridge under the name "social"; the test calls it directly
        // instead of running JavaScript.
        SocialJsInterface social = (SocialJsInterface) shadowOf(web).getJavascriptInterface("social");
        JsonObject json = new JsonObject();
        // params is stored as a string, not a nested object: for params "{}" on the first call the
        // request is {"callbackId":"1","params":"{}"}.
        json.addProperty("callbackId", String.valueOf(++callbackId));
        json.addProperty("params", params);
        // Taken before the call so that reply can tell the answer to this request from any earlier
        // script.
        String before = shadowOf(web).getLastEvaluatedJavascript();
        social.request(method, json.toString());
        return before;
    }

    private static JsonObject reply(SocialWebViewActivity page, String before) throws Exception {
        WebView web = webView(page);
        // String.valueOf turns a null script into "null", so the wait also works when nothing had
        // been evaluated before the request.
        await(() -> !String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).equals(String.valueOf(before)));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // An answer has the form RESPONSE_JS_FUNCTION(json). The prefix check fails with the
        // script text as its message, and the JSON is the text between the prefix and the final
        // character, which is dropped as the closing parenthesis.
        String prefix = JsInterface.RESPONSE_JS_FUNCTION + "(";
        assertTrue(js, js.startsWith(prefix));
        return JsonParser.parseString(js.substring(prefix.length(), js.length() - 1)).getAsJsonObject()
                .getAsJsonObject("rspData");
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    private static void await(BooleanSupplier condition) {
        // MainLooper.await returns false when time runs out, which becomes a "timed out" failure
        // here.
        assertTrue("timed out", MainLooper.await(condition));
    }

    private File image(String name) throws Exception {
        // Writes a blank 64 by 64 ARGB bitmap as a JPEG at quality 90 into the game's cache
        // directory, so uploads have a real file; name only sets the local file name.
        File image = new File(game.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return image;
    }

    @Test
    public void showH5PageLoadsTheUrlUnderTheHeader() {
        SocialWebViewActivity page = open(URL);
        assertEquals(URL, shadowOf(webView(page)).getLastLoadedUrl());
        // The plain URL is shown under the header with its back button, the content container
        // visible and the failure view hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.webview_header_container).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.header_back_btn).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.webview_container).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.llFail).getVisibility());
    }

    @Test
    public void theSettingsFaqButtonOpensTheFaqPageFullScreen() {
        // The settings page is opened with a signed-in account holding a user id and a session id.
        AccountManager.getInstance().setLoginedAccount(
                AccountInfo.parseAccountInfo("{\"userId\":\"100042\",\"sessionId\":\"s-1\"}"));
        RouteUtil.show(game, new AccountSettingFragment(), null, false);
        shadowOf(Looper.getMainLooper()).idle();
        // ivRight is the settings page's right header button; clicking it starts the web page from
        // the game activity, which started() then picks up.
        game.findViewById(com.ixriza.sdk.user.base.R.id.ivRight).performClick();

        SocialWebViewActivity page = started();
        String loaded = shadowOf(webView(page)).getLastLoadedUrl();
        String faq = SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.FAQ_H5);
        // Only the host and the lang parameter are compared, so extra query parameters on the
        // loaded URL do not fail the test.
        assertEquals(Uri.parse(faq).getHost(), Uri.parse(loaded).getHost());
        assertEquals("en", Uri.parse(loaded).getQueryParameter("lang"));
        // The full-screen FAQ page hides the back button and shows the close button instead.
        assertEquals(View.GONE, page.findViewById(R.id.header_back_btn).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.header_close_btn).getVisibility());
    }

    @Test
    public void aFullScreenPageWithoutAQueryGetsTheSafeAreaTopAsAQueryParameter() {
        String faq = SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.FAQ_H5);
        // The FAQ base URL opened through showH5Page keeps its path; the test only requires a
        // getSafeAreaTop parameter to be present, not any particular value.
        Uri loaded = Uri.parse(shadowOf(webView(open(faq))).getLastLoadedUrl());
        assertEquals(Uri.parse(faq).getPath(), loaded.getPath());
        assertTrue(loaded.getQueryParameter("getSafeAreaTop") != null);
    }

    @Test
    public void withoutNetworkThePageShowsTheOfflineView() {
        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed before open, so the page finds no connection when it starts. It
        // shows the no-signal text in the failure view and loads nothing, which leaves the last
        // loaded URL null.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SocialWebViewActivity page = open(URL);
        assertEquals(View.VISIBLE, page.findViewById(R.id.llFail).getVisibility());
        assertEquals(page.getString(R.string.sdk_hint_no_signal),
                ((TextView) page.findViewById(R.id.tvLoadFailed)).getText().toString());
        assertEquals(null, shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    public void getUserAnswersTheSignedInUser() throws Exception {
        AccountManager.getInstance().setLoginedAccount(
                AccountInfo.parseAccountInfo("{\"userId\":\"100042\",\"sessionId\":\"s-1\"}"));
        // getUser answers with userId and sessionId from the signed-in account, and info is Base64
        // text of a JSON object that carries the userId again.
        JsonObject user = request(open(URL), "getUser", "{}");
        assertEquals("100042", user.get("userId").getAsString());
        assertEquals("s-1", user.get("sessionId").getAsString());
        // Decoded with Base64.DEFAULT and read as UTF-8 before being parsed.
        String info = new String(Base64.decode(user.get("info").getAsString(), Base64.DEFAULT), StandardCharsets.UTF_8);
        assertEquals("100042", JsonParser.parseString(info).getAsJsonObject().get("userId").getAsString());
    }

    @Test
    public void localStorageKeepsAnItemUntilItIsRemoved() throws Exception {
        SocialWebViewActivity page = open(URL);
        // Each call goes through request, which waits for its own reply, so the set has completed
        // before the get reads.
        request(page, "localStorageSetItem", "{\"key\":\"k\",\"item\":\"v1\"}");
        assertEquals("v1", request(page, "localStorageGetItem", "{\"key\":\"k\"}").get("item").getAsString());
        request(page, "localStorageRemoveItem", "{\"key\":\"k\"}");
        // After removal the answer has no item property at all; get returns null here, not a JSON
        // null.
        assertTrue(request(page, "localStorageGetItem", "{\"key\":\"k\"}").get("item") == null);
    }

    @Test
    public void aesDecryptGivesBackWhatAesEncryptMade() throws Exception {
        SocialWebViewActivity page = open(URL);
        JsonObject params = new JsonObject();
        params.addProperty("orignalString", "secret text");
        // The property names orignalString and encryedString are the ones the bridge is sent. The
        // round trip only checks that the cipher text differs from the input and decrypts back to
        // it.
        String encrypted = request(page, "aesEncrypt", params.toString()).get("encryedString").getAsString();
        assertNotEquals("secret text", encrypted);
        params = new JsonObject();
        params.addProperty("encryedString", encrypted);
        assertEquals("secret text", request(page, "aesDecrypt", params.toString()).get("orignalString").getAsString());
    }

    @Test
    public void uploadImageSendsTheImageToTheServer() throws Exception {
        // The backend listens on the port of the user-centre base URL, so the SDK's requests to
        // that base reach it; finally stops it so the next test can bind the same port.
        BackendStandIn backend = new BackendStandIn(Uri.parse(SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.USER_CENTER)).getPort());
        backend.start();
        try {
            File image = image("photo.jpg");
            JsonObject params = new JsonObject();
            // The upload target is the user-centre base URL with "upload" appended, and path names
            // the local JPEG.
            params.addProperty("url", SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.USER_CENTER) + "upload");
            params.addProperty("path", image.getPath());
            JsonObject reply = request(open(URL), "uploadImage", params.toString());
            assertTrue(reply.get("result").getAsBoolean());
            assertEquals(1, backend.getUploads().size());
            // The recorded upload carries filename="image.jpg" whatever the local file is called,
            // and the reply's data.size equals the length of that recorded upload.
            assertTrue(backend.getUploads().get(0).contains("filename=\"image.jpg\""));
            assertEquals(backend.getUploads().get(0).length(), reply.getAsJsonObject("data").get("size").getAsInt());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void uploadMultiImagesUploadsEachPickedImage() throws Exception {
        BackendStandIn backend = new BackendStandIn(Uri.parse(SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.USER_CENTER)).getPort());
        backend.start();
        try {
            SocialWebViewActivity page = open(URL);
            JsonObject params = new JsonObject();
            params.addProperty("url", SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.USER_CENTER) + "upload");
            // send is used instead of request because the reply only comes after the picker
            // returns a choice; before marks the script the wait must get past.
            String before = send(page, "uploadMultiImages", params.toString());
            // the picker opens over the page; it sends its choice of two back through MediaManager
            await(() -> !page.getSupportFragmentManager().getFragments().isEmpty());
            // The first fragment the page shows must be the picker, matched by simple class name.
            assertEquals("PickerFragment", page.getSupportFragmentManager().getFragments().get(0).getClass().getSimpleName());
            // The choice is injected straight into MediaManager.onMediaResult with request code
            // 68, RESULT_OK and the two file paths under INTENT_EXTRA_MULTI_CHOOSE, skipping the
            // picker's own views.
            MediaManager.onMediaResult(page, 68, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                    "INTENT_EXTRA_MULTI_CHOOSE", new ArrayList<>(Arrays.asList(image("a.jpg").getPath(), image("b.jpg").getPath()))));
            JsonObject reply = reply(page, before);
            assertTrue(reply.get("result").getAsBoolean());
            // One data entry and one backend upload for each of the two paths.
            assertEquals(2, reply.getAsJsonArray("data").size());
            assertEquals(2, backend.getUploads().size());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void chooseImageTakesOneOfTwoTappedImagesAndAnswers() throws Exception {
        // A MediaStoreProvider on the MediaStore authority and both media permissions granted, so
        // the picker lists images instead of its permission tip.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        for (int i = 0; i < 2; i++) {
            ContentValues values = new ContentValues();
            // DATE_ADDED 1000 and 1001 give the two images distinct places in the grid.
            values.put(MediaStore.MediaColumns.DATE_ADDED, 1000 + i);
            Uri image = game.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // the picked image's bytes (a file descriptor the provider opens cannot be closed on this JVM)
            shadowOf(game.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1}));
        }
        SocialWebViewActivity page = open(URL);
        String before = send(page, "chooseImage", "{}");
        await(() -> !page.getSupportFragmentManager().getFragments().isEmpty());
        View picker = page.getSupportFragmentManager().getFragments().get(0).requireView();
        RecyclerView grid = picker.findViewById(com.ixriza.sdk.media.R.id.mediaRv);
        // The grid may not be filled yet when the fragment appears, so the test waits for an
        // adapter holding both images before tapping.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.findViewById(com.ixriza.sdk.media.R.id.multiSureTv).performClick();
        // After both cells are tapped and confirmed, the page answers chooseImage with a single
        // path, and that path must name a file that exists.
        assertTrue(new File(reply(page, before).get("path").getAsString()).exists());
    }

    @Test
    public void closePageFinishesThePage() throws Exception {
        SocialWebViewActivity page = open(URL);
        // isFinishing is read only after the reply to closePage has arrived.
        request(page, "closePage", "{}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void openGameMallTellsTheGameAndClosesThePageWithResult22() throws Exception {
        List<GameSupportAction> actions = new ArrayList<>();
        // Registered before the page opens; every game action is appended to the list in order.
        GameCallbackManager.getInstance().setGameActionCallBack(actions::add);
        SocialWebViewActivity page = open(URL);
        request(page, "openGameMall", "{}");
        // This extra idle lets any action posted to the main looper reach the callback before the
        // count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, actions.size());
        assertEquals(GameSupportAction.OpenGameMall, actions.get(0));
        // The page sets GAME_ACTION_RESULT_CODE as its result and finishes, so the game sees the
        // mall request both through the callback and through the activity result.
        assertEquals(SocialWebViewActivity.GAME_ACTION_RESULT_CODE, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void imConversationsOpenOnlyOverTheConnection() throws Exception {
        SocialWebViewActivity page = open(URL);
        String conversation = "{\"conversationId\":\"c7\"}";
        // Before setUpIMConnectServer the conversation does not open. After it, connected is true,
        // the same request succeeds and lists c7, and closeIMConnectServer then reports connected
        // false.
        assertFalse(request(page, "openIMSingleConversation", conversation).get("result").getAsBoolean());
        assertTrue(request(page, "setUpIMConnectServer", "{\"server\":\"im\"}").get("connected").getAsBoolean());
        JsonObject opened = request(page, "openIMSingleConversation", conversation);
        assertTrue(opened.get("result").getAsBoolean());
        assertEquals("[\"c7\"]", opened.get("conversations").toString());
        assertFalse(request(page, "closeIMConnectServer", "{}").get("connected").getAsBoolean());
    }

    @Test
    public void shareHandsTheLinkToThePlatformsApp() throws Exception {
        SocialWebViewActivity page = open(URL);
        // For type 1 with a link, the reply must report success and the page must start an
        // ACTION_SEND intent aimed at a single package, with the link as EXTRA_TEXT.
        JsonObject reply = request(page, "share", "{\"type\":1,\"url\":\"https://policy.example/news\"}");
        assertTrue(reply.get("result").getAsBoolean());
        Intent sent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.facebook.katana", sent.getPackage());
        assertEquals("https://policy.example/news", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void requestPermissionAsksForWhatIsMissingAndAnswersTheChoice() throws Exception {
        SocialWebViewActivity page = open(URL);
        String camera = "{\"permissions\":[\"" + Manifest.permission.CAMERA + "\"]}";
        String before = send(page, "requestPermission", camera);
        // The system request is made only after send returns, so the test waits until the page's
        // activity has recorded it.
        await(() -> shadowOf(page).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Answering PERMISSION_DENIED to the single CAMERA request makes the page reply with the
        // error text "permission denied".
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("permission denied", reply(page, before).get("error").getAsString());

        // Once CAMERA is granted to the application, the same call answers result true through
        // request. No permission result is fed this time, so the page must answer without a new
        // system prompt being completed.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(request(page, "requestPermission", camera).get("result").getAsBoolean());
    }

    @Test
    public void anUnknownMethodAnswersThatItDoesNotExist() throws Exception {
        // A method name the bridge does not know gets the error "interface not exist".
        assertEquals("interface not exist", request(open(URL), "noSuchMethod", "{}").get("error").getAsString());
    }
}
