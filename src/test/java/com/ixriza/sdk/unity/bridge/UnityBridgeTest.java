/*
 * Robolectric tests of the SDK's Unity bridge, run over an IxriZaUnityActivity with a
 * BackendStandIn listening on the user-centre port. OneMTSDKUnityBridge.call returns any direct
 * answer as a string. Other answers arrive later as lines in UnityPlayer.messages, which
 * awaitMessage polls by callbackId while running the main looper. The account singletons and the
 * message list outlive a test, so setUp signs out and clears messages. Tests that wait twice on
 * one callback id also clear messages between the waits, so the earlier answer is not returned
 * again.
 */
package com.ixriza.sdk.unity.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.AchievementsClient;
import com.ixriza.sdk.MainLooper;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.core.serverconfig.ServerConfig;
import com.ixriza.sdk.core.serverconfig.ServerConfigManager;
import com.ixriza.sdk.social.web.SocialWebViewActivity;
import com.ixriza.sdk.stub.BackendStandIn;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.EmailApiManager;
import com.ixriza.sdk.user.base.R;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.google.GoogleApi;
import com.ixriza.sdk.user.google.PlayServicesApp;
import com.ixriza.sdk.user.hikitsugi.HikitsugiManager;
import com.ixriza.sdk.user.ui.AccountSettingFragment;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the SDK as Unity does: commands through OneMTSDKUnityBridge.call over the game's activity, answers read
 * from the messages Unity gets.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {

    /**
     * Reassigned by settingsAfterRestartWith when a test restarts the game; later lookups, clicks
     * and results then go to the new instance.
     */
    private IxriZaUnityActivity activity;
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(IxriZaUnityActivity.class).setup().get();
        // The backend listens on the port of the user-centre base URL so the SDK's requests land
        // there; tearDown stops it so the next test can start one on the same port.
        backend = new BackendStandIn(Uri.parse(SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.USER_CENTER)).getPort());
        backend.start();
        // the account singletons outlive a test: start signed out
        AccountManager.getInstance().setLoginedAccount(null);
        // Besides the in-memory account, the saved account and the business-error flag are also
        // reset, so no earlier test's stored state is picked up.
        AccountManager.getInstance().saveAccountToSp(null);
        AccountManager.getInstance().saveV3LoginBusinessError(false);
        // Messages left from an earlier test would otherwise be matched by awaitMessage.
        UnityPlayer.messages.clear();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void loginReachesTheGameWithTheUserId() throws Exception {
        // Login returns null; its result arrives only as a message on callback 200, whose data
        // holds an action and, for action 0, the user's data.
        assertNull(OneMTSDKUnityBridge.call("login", null));
        JSONObject event = awaitMessage(200).getJSONObject("data");
        assertEquals(0, event.getInt("action"));
        assertEquals(AccountManager.getInstance().getUserId(), event.getJSONObject("data").getString("userId"));
        // The id must also be non-empty, so two empty ids agreeing does not pass.
        assertTrue(event.getJSONObject("data").getString("userId").length() > 0);
    }

    @Test
    public void visitorLoginAnswersOn208WithTheSignedInUser() throws Exception {
        OneMTSDKUnityBridge.call("visitorLogin", null);
        // The answer comes on 208 instead of 200, with the same action and nested data layout.
        JSONObject message = awaitMessage(208);
        assertEquals(0, message.getJSONObject("data").getInt("action"));
        assertEquals(AccountManager.getInstance().getUserId(), message.getJSONObject("data").getJSONObject("data").getString("userId"));
    }

    @Test
    public void emulatorCheckedLoginFailsOnAnEmulator() throws Exception {
        // Setting ro.kernel.qemu to 1 makes the device report itself as an emulator. With
        // checkEmulator true, the login then answers action 4 on 200 and leaves nobody signed in.
        ShadowSystemProperties.override("ro.kernel.qemu", "1");
        OneMTSDKUnityBridge.call("login", "{\"checkEmulator\":true}");
        JSONObject event = awaitMessage(200).getJSONObject("data");
        assertEquals(4, event.getInt("action"));
        assertNull(AccountManager.getInstance().getLoginedAccount());
    }

    @Test
    public void safePasswordStatusAnswersOn209() throws Exception {
        OneMTSDKUnityBridge.call("getSafePasswordStatus", null);
        JSONObject message = awaitMessage(209);
        // With the local backend, the status call answers isSuccess false on 209.
        assertEquals(false, message.getJSONObject("data").getBoolean("isSuccess"));
    }

    @Test
    public void bindStatusFollowsTheAccountAndAnUnknownPlatformIsNotBound() {
        AccountManager.getInstance().setLoginedAccount(AccountInfo.parseAccountInfo("{\"userId\":\"7\",\"email\":\"a@b.example\"}"));
        // Answers come back synchronously as the strings "true" or "false": for this account with
        // an email, platform 0 is bound and platform 8 is not.
        assertEquals("true", OneMTSDKUnityBridge.call("getAccountBindStatus", "{\"platform\":0}"));
        assertEquals("false", OneMTSDKUnityBridge.call("getAccountBindStatus", "{\"platform\":8}"));
    }

    @Test
    public void userCenterOpensTheSettingsPageOverTheGameAndAReloadClosesIt() throws Exception {
        // The login answer on 200 is cleared afterwards, so the later wait on 200 can only match
        // the reload's answer.
        OneMTSDKUnityBridge.call("login", null);
        awaitMessage(200);
        UnityPlayer.messages.clear();
        OneMTSDKUnityBridge.call("showUserCenter", null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment top = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(top instanceof AccountSettingFragment);
        // The settings fragment sits in android.R.id.content, with its view placed directly inside
        // that content view over the game.
        assertSame(activity.findViewById(android.R.id.content), top.requireView().getParent());

        HikitsugiManager.handleReloadGame();
        // The reload removes the settings fragment at once, without an idle, and then answers
        // action 2 on 200.
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertEquals(2, awaitMessage(200).getJSONObject("data").getInt("action"));
    }

    @Test
    public void unknownCommandAnswersNothing() {
        // An unknown command returns null and, even after the looper runs, sends nothing to Unity.
        assertNull(OneMTSDKUnityBridge.call("noSuchCommand", "{}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void googleLoginFailsWithoutPlayServices() throws Exception {
        // Without PlayServicesApp.install, the platform 10 login answers action 4 on 205.
        OneMTSDKUnityBridge.call("loginWithPlatform", "{\"platform\":10}");
        JSONObject message = awaitMessage(205);
        assertEquals(4, message.getJSONObject("data").getInt("action"));
    }

    @Test
    public void googleBindAnswersOn206WithSuccess() throws Exception {
        // A visitor is signed in first and its answer on 208 awaited before the bind starts.
        OneMTSDKUnityBridge.call("visitorLogin", null);
        awaitMessage(208);
        PlayServicesApp.install(activity);
        OneMTSDKUnityBridge.call("bindWithPlatform", "{\"platform\":10}");
        shadowOf(Looper.getMainLooper()).idle();
        // The bind starts a sign-in activity for result; the test returns RESULT_OK with the
        // googleSignInAccount extra shown, and the bind answers action 0 on 206.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount",
                GoogleSignInAccount.zab("{\"expirationTime\":1,\"grantedScopes\":[],\"obfuscatedIdentifier\":\"p\",\"serverAuthCode\":\"code-1\"}")));
        assertEquals(0, awaitMessage(206).getJSONObject("data").getInt("action"));
    }

    @Test
    public void firstAchievementViewSignsInToGoogleThenShowsTheAchievements() {
        PlayServicesApp.install(activity);
        OneMTSDKUnityBridge.call("viewGoogleAchievementInfo", null);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The first achievements view starts the sign-in under REQUEST_SIGN_IN rather than the
        // achievements screen.
        assertEquals(GoogleApi.REQUEST_SIGN_IN, signIn.requestCode);

        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.createDefault()));
        shadowOf(Looper.getMainLooper()).idle();
        // Once the sign-in returns RESULT_OK with a default account, the next activity for result
        // shows the achievements under REQUEST_ACHIEVEMENTS.
        ShadowActivity.IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GoogleApi.REQUEST_ACHIEVEMENTS, shown.requestCode);
        assertEquals(AchievementsClient.ACTION_SHOW_ACHIEVEMENTS, shown.intent.getAction());
    }

    @Test
    public void theServerConfigAskedForAtStartOffersTheAccountDeleteRow() throws Exception {
        // With accountDeleteAndroid true in the config fetched at restart, the account-delete row
        // is visible on the settings page.
        assertEquals(View.VISIBLE, settingsAfterRestartWith("{\"accountDeleteAndroid\":true}")
                .findViewById(R.id.rlAccountDelete).getVisibility());
    }

    @Test
    public void theAccountDeleteRowOpensTheDeletionPageAtTheGameSupportHost() throws Exception {
        View settings = settingsAfterRestartWith("{\"accountDeleteAndroid\":true}");
        // Advances the main looper clock by one second, running anything scheduled in that time,
        // before the row is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settings.findViewById(R.id.rlAccountDelete).performClick();
        // The click starts the web page from the game activity. Its KEY_URL, with the query
        // cleared, must equal the game-support base URL and must still carry a source parameter.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(SocialWebViewActivity.class.getName(), page.getComponent().getClassName());
        Uri url = Uri.parse(page.getStringExtra(SocialWebViewActivity.KEY_URL));
        assertEquals(SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.GAME_SUPPORT), url.buildUpon().clearQuery().build().toString());
        assertNotNull(url.getQueryParameter("source"));
    }

    @Test
    public void theGamesPlayerAndAppIdReachTheReports() throws Exception {
        // Player info is set before login, so the reports sent after login can carry it.
        OneMTSDKUnityBridge.call("setGamePlayerInfo",
                "{\"playerId\":\"p-77\",\"playerName\":\"Ann\",\"serverId\":\"s1\",\"vipLevel\":3,\"ext\":{\"guild\":\"North\"}}");
        OneMTSDKUnityBridge.call("login", null);
        awaitMessage(200);
        // The test polls until one report text holds gameuid p-77, serverid s1 and appid 10001
        // together; on failure the message lists every report.
        assertTrue(backend.getReports().toString(), MainLooper.await(() -> backend.getReports().stream().anyMatch(r ->
                r.contains("\"gameuid\":\"p-77\"") && r.contains("\"serverid\":\"s1\"") && r.contains("\"appid\":\"10001\""))));
    }

    @Test
    public void aVisitorIsAGuestOnTheBindPageUntilItBindsAndItsBindKeepsItsAccount() throws Exception {
        // The first visitor registers on 207 and binds the email with code 123456.
        OneMTSDKUnityBridge.call("visitorRegister", null);
        awaitMessage(207);
        bindEmail("123456");
        // Clearing here keeps the second awaitMessage(207) from returning the first registration's
        // answer.
        UnityPlayer.messages.clear();
        OneMTSDKUnityBridge.call("visitorRegister", null);
        awaitMessage(207);
        String visitor = AccountManager.getInstance().getUserId();
        // The second visitor is unbound, so getAccountBindStatus for platform 0 is "false" and the
        // bind page shows its hint.
        assertEquals("false", OneMTSDKUnityBridge.call("getAccountBindStatus", "{\"platform\":0}"));
        OneMTSDKUnityBridge.call("showBindAccountView", null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment bindPage = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(View.VISIBLE, bindPage.requireView().findViewById(R.id.tvBindHint).getVisibility());

        // the same verify code as the other player's bind
        bindEmail("123456");
        // Binding the email the first visitor already bound still leaves the second visitor's user
        // id signed in, and the account is no longer a guest.
        assertEquals(visitor, AccountManager.getInstance().getUserId());
        assertFalse(AccountManager.getInstance().getLoginedAccount().isGuest());
    }

    private void bindEmail(String code) throws Exception {
        List<String> done = new ArrayList<>();
        // Every bind uses the same email and password, and only the code varies; success is
        // recorded from onSuccess.
        EmailApiManager.getInstance().bindWithEmail(activity, "player@example.com", "secret1", code, "bind",
                new UserApiActionCallback() {
                    @Override
                    public void onSuccess() {
                        done.add("bound");
                    }
                });
        // The wait ends only once onSuccess has run; any other outcome runs out the time and fails
        // with "not bound".
        assertTrue("not bound", MainLooper.await(() -> !done.isEmpty()));
    }

    /**
     * Signs in, then the game starts again while the backend hands out this server config; once the SDK holds it, opens
     * the user centre and returns its settings page.
     */
    private View settingsAfterRestartWith(String serverConfig) throws Exception {
        // Login is completed under the backend's earlier config, and the new config is set only
        // afterwards.
        OneMTSDKUnityBridge.call("login", null);
        awaitMessage(200);
        backend.setServerConfig(serverConfig);
        // The current config object is kept so the wait can detect by reference that a new one has
        // been loaded.
        ServerConfig before = ServerConfigManager.getInstance().getServerConfig();
        // Building a second IxriZaUnityActivity is the game's restart, and the field now points at
        // it so the user centre opens there.
        activity = Robolectric.buildActivity(IxriZaUnityActivity.class).setup().get();
        assertTrue("no server config", MainLooper.await(() -> ServerConfigManager.getInstance().getServerConfig() != before));
        OneMTSDKUnityBridge.call("showUserCenter", null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment top = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(top instanceof AccountSettingFragment);
        return top.requireView();
    }

    /** Lets the main looper deliver results until Unity got a message on that callback, for at most ten seconds. */
    private static JSONObject awaitMessage(int callbackId) throws Exception {
        // Wall-clock deadline of ten seconds; each round first idles the main looper so that
        // results posted from background work are delivered.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String line : UnityPlayer.messages) {
                // Each line is parsed from after its first space, and a line with no space is
                // parsed whole because indexOf gives -1. The first matching line in the list wins,
                // which is why tests clear messages before waiting on an id again.
                JSONObject message = new JSONObject(line.substring(line.indexOf(' ') + 1));
                if (message.getInt("callbackId") == callbackId) {
                    return message;
                }
            }
            // The pause between rounds gives background threads time to post their results before
            // the next idle.
            Thread.sleep(10);
        }
        // The failure message lists every message received so far.
        throw new AssertionError("no message on callback " + callbackId + ": " + UnityPlayer.messages);
    }
}
