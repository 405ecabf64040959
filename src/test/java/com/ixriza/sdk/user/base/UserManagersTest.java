package com.ixriza.sdk.user.base;

import static com.ixriza.sdk.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ixriza.sdk.callback.account.OnSafePassAPIResultListener;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.OneMTSDKHttpEnvironment;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.stub.BackendStandIn;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.model.IxriZaUserInfo;
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserManagersTest {

    /** The game's callbacks reached, each as its name and arguments. */
    private final List<List<Object>> calls = new ArrayList<>();
    /**
     * Each safe-password outcome as "true" or "false", plus "set" when setting succeeds; tests
     * wait on its size to run their steps in order.
     */
    private final List<String> safePassResults = new ArrayList<>();
    /**
     * Data map of the latest safe-password result, overwritten on each result.
     */
    private Map<String, Object> safePassData;
    private FragmentActivity activity;
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IxriZaCore.init(activity, OneMTSDKHttpEnvironment.DEBUG);
        backend = new BackendStandIn(Uri.parse(SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.USER_CENTER)).getPort());
        backend.start();
        // the managers are singletons and outlive a test: start signed out
        AccountManager.getInstance().setLoginedAccount(null);
        // Clearing the stored copy too matters: the unreachable-server test shows that a stored
        // account is signed in when the server can't be reached.
        AccountManager.getInstance().saveAccountToSp(null);
        // Resets the kept refusal, which would otherwise make the next silent login fail at once,
        // as the refused-login test shows.
        AccountManager.getInstance().saveV3LoginBusinessError(false);
        // Every listener method reaches this handler, so calls keeps callbacks in arrival order
        // and calls.get(0) is the first one; returning null is the result for these listener
        // methods.
        UserCallbackManager.getInstance().setOnUserCallbackListener((OnUserCallbackListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{OnUserCallbackListener.class}, (proxy, method, args) -> {
                    List<Object> call = new ArrayList<>(Collections.singletonList(method.getName()));
                    call.addAll(Arrays.asList(args));
                    calls.add(call);
                    return null;
                }));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void autoLoginReachesTheGameStoresTheAccountAndReportsTheLogin() throws Exception {
        AccountInfo account = login();
        // Index 1 is the first argument after the method name: the user info passed to
        // onUserLoginSuccess, which login() has already checked is the first call.
        IxriZaUserInfo user = (IxriZaUserInfo) calls.get(0).get(1);
        assertFalse(TextUtils.isEmpty(account.getUserId()));
        assertFalse(TextUtils.isEmpty(account.getSessionId()));
        assertEquals(account.getUserId(), user.getUserId());
        AccountInfo stored = AccountManager.getInstance().getAccountFromSp();
        assertEquals(account.getUserId(), stored.getUserId());
        assertEquals(account.getSessionId(), stored.getSessionId());

        assertTrue(await(() -> backend.getReports().stream().anyMatch(r -> r.contains("\"name\":\"login\""))));
    }

    @Test
    public void refusedLoginReachesOnUserLoginFailedAndTheNextSilentLoginFailsWithoutTheServer() throws Exception {
        backend.refuseLogins("1004");
        LoginManager.getInstance().login(activity, true);
        await(() -> !calls.isEmpty());
        assertEquals(Arrays.asList("onUserLoginFailed", "1004", "login refused"), calls.get(0));
        assertNull(AccountManager.getInstance().getLoginedAccount());

        // the refusal is kept: the next silent login fails at once, before any reply could arrive
        LoginManager.getInstance().login(activity, true);
        // No await here: this second failure arrives synchronously, with an empty code and
        // message.
        assertEquals(Arrays.asList("onUserLoginFailed", "", ""), calls.get(1));
    }

    @Test
    public void unreachableServerSignsInTheStoredAccount() throws Exception {
        AccountInfo account = login();
        backend.stop();
        AccountManager.getInstance().setLoginedAccount(null);
        // Cleared so that index 0 is the callback from the login below.
        calls.clear();

        LoginManager.getInstance().login(activity, true);
        await(() -> !calls.isEmpty());
        assertEquals("onUserLoginSuccess", calls.get(0).get(0));
        // The same session id shows that the stored account was signed in, not a new one.
        assertEquals(account.getSessionId(), AccountManager.getInstance().getLoginedAccount().getSessionId());
    }

    @Test
    public void safePasswordStatusIsFalseWithoutServerConfig() {
        // No login and no await: the false result arrives synchronously.
        SecurityPwdManager.getInstance().getSafePasswordStatus(this::onSafePassResult);
        assertEquals(Collections.singletonList("false"), safePassResults);
    }

    @Test
    public void safePasswordCheckFailsWhenWrongAndPassesAfterItIsSet() throws Exception {
        login();
        SecurityPwdManager manager = SecurityPwdManager.getInstance();
        // No password has been set yet, so this check is expected to fail.
        manager.checkSafePassword("secret1", this::onSafePassResult);
        await(() -> safePassResults.size() == 1);
        assertEquals("false", safePassResults.get(0));
        assertNotEquals("", safePassData.get(""));

        // Only onSuccess is overridden; adding "set" brings the result count to 2, which the next
        // await waits for.
        manager.setSecurityPwd(activity, "secret1", new UserApiActionCallback() {
            @Override
            public void onSuccess() {
                safePassResults.add("set");
            }
        });
        await(() -> safePassResults.size() == 2);
        manager.checkSafePassword("secret1", this::onSafePassResult);
        await(() -> safePassResults.size() == 3);
        // Wrong check, then set, then a passing check with the same password.
        assertEquals(Arrays.asList("false", "set", "true"), safePassResults);
    }

    /**
     * Has the listener's signature, so it can be passed as this::onSafePassResult.
     */
    private void onSafePassResult(boolean isSuccess, Map<String, Object> data) {
        safePassResults.add(String.valueOf(isSuccess));
        safePassData = data;
    }

    /** Signs in silently and returns the account it stored. */
    private AccountInfo login() throws InterruptedException {
        // Every test uses the silent form (true), which needs no UI.
        LoginManager.getInstance().login(activity, true);
        await(() -> !calls.isEmpty());
        assertEquals("onUserLoginSuccess", calls.get(0).get(0));
        // The in-memory account; the first test compares it with the copy saved by
        // saveAccountToSp.
        return AccountManager.getInstance().getLoginedAccount();
    }
}
