/*
 * Drives the user-centre screens in a Robolectric activity against a local HTTP backend, checking
 * what each screen shows and what it sends. setUp points the SDK at a BackendStandIn on the
 * user-centre port and signs in. It also records the name of every game-facing callback in
 * gameCalls through a dynamic proxy. Helpers then reshape the signed-in account, set or offer the
 * security password, and mount fragments with open. Tests then tap buttons and use await to wait
 * for toasts or state changes. tearDown stops the server so the next setUp can listen on the same
 * port.
 */
package com.ixriza.sdk.user.ui;

import static com.ixriza.sdk.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixriza.sdk.component.util.LastToast;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.OneMTSDKHttpEnvironment;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.core.serverconfig.ServerConfig;
import com.ixriza.sdk.core.serverconfig.ServerConfigManager;
import com.ixriza.sdk.entry.IxriZaAccount;
import com.ixriza.sdk.stub.BackendStandIn;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.LoginManager;
import com.ixriza.sdk.user.base.OnUserCallbackListener;
import com.ixriza.sdk.user.base.R;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.UserCallbackManager;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo;
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager;
import com.ixriza.sdk.user.base.widget.AreaMobileInputView;
import com.ixriza.sdk.user.base.widget.BaseInputView;
import com.ixriza.sdk.user.base.widget.EmailAccountStatusView;
import com.ixriza.sdk.user.hikitsugi.ui.HikitsugiRegisterFragment;
import com.ixriza.sdk.user.ui.setting.accountinfo.PersonalInfoModifyWhatsAppFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The bind, settings, security-password, account-info and hikitsugi screens, each open over a game activity. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterScreensTest {

    /**
     * Written by bindEmail as both the account's name and its email; the bind and settings screens
     * are expected to show exactly this text.
     */
    private static final String EMAIL = "player@example.com";

    /**
     * Names of OnUserCallbackListener methods the SDK has called, appended by the proxy from
     * setUp; tests poll it for onUserLoginSuccess or onUserReload.
     */
    private final List<String> gameCalls = new ArrayList<>();
    private FragmentActivity activity;
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        LastToast.forget();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The backend below listens on the port of the user-centre base URL, so requests the SDK
        // sends in this environment reach it.
        IxriZaCore.init(activity, OneMTSDKHttpEnvironment.DEBUG);
        backend = new BackendStandIn(Uri.parse(SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.USER_CENTER)).getPort());
        backend.start();
        // Clears any account left signed in, so the login below has no saved account to reuse and
        // the backend's autoLogin creates a fresh one.
        AccountManager.getInstance().setLoginedAccount(null);
        // Every listener method is recorded by name only; the handler returns List.add's true,
        // which a void method discards.
        UserCallbackManager.getInstance().setOnUserCallbackListener((OnUserCallbackListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{OnUserCallbackListener.class},
                (proxy, method, args) -> gameCalls.add(method.getName())));
        LoginManager.getInstance().login(activity, true);
        // Setup fails here if the sign-in callback never arrives, so every test starts with a
        // signed-in account and a current account on the backend.
        assertTrue(await(() -> gameCalls.contains("onUserLoginSuccess")));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void bindScreenShowsTheBindStateAndItsEmailStepRefusesBlankInput() {
        BindFragment unbound = open(new BindFragment());
        assertEquals(View.VISIBLE, unbound.requireView().findViewById(R.id.llPassportBind).getVisibility());
        assertEquals(activity.getString(R.string.sdk_uc_bind_btn_email), text(unbound, R.id.btnEmail));
        // Removed so the second BindFragment is built from the bound account instead of sharing
        // the container with the unbound page.
        activity.getSupportFragmentManager().beginTransaction().remove(unbound).commitNow();

        // Only the local account changes; the backend is not told, so these screens are checked
        // against AccountManager's state alone.
        bindEmail(true);
        BindFragment bound = open(new BindFragment());
        EmailAccountStatusView status = bound.requireView().findViewById(R.id.llAccountStatus);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(View.GONE, bound.requireView().findViewById(R.id.llPassportBind).getVisibility());
        assertTrue(contains(status, EMAIL));

        BindEmailStepOneFragment emailStep = open(new BindEmailStepOneFragment());
        View email = emailStep.requireView().findViewById(R.id.llEmail);
        // Three spaces, so the page must trim before its blank check; it is expected to toast and
        // mark the email box activated.
        input(email).setText("   ");
        emailStep.requireView().findViewById(R.id.btnNext).performClick();
        assertEquals(activity.getString(R.string.sdk_email_cannot_be_blank_message), ShadowToast.getTextOfLatestToast());
        assertTrue(email.isActivated());
    }

    @Test
    public void settingsScreenShowsTheBoundEmailAndTheSecurityPasswordSwitch() throws Exception {
        bindEmail(true);
        // Runs before the password is set so the safePass config for server s1 and VIP v1 is in
        // place when the settings page is built.
        offerSecurityPassword();
        setSecurityPassword("secret1");
        AccountSettingFragment settings = open(new AccountSettingFragment());
        assertEquals(EMAIL, text(settings, R.id.tvEmail));
        // emailVerified was true in bindEmail, so the unverified marker beside the email stays
        // hidden.
        assertEquals(View.GONE, settings.requireView().findViewById(R.id.ivEmailUcheck).getVisibility());
        SwitchCompat securitySwitch = settings.requireView().findViewById(R.id.switchSecurityPwd);
        assertTrue(securitySwitch.isChecked());
        assertEquals(View.VISIBLE, settings.requireView().findViewById(R.id.rlResetSecurityPwd).getVisibility());

        List<String> done = new ArrayList<>();
        // Closed through the manager, not the page: the open settings page is expected to follow
        // the manager and uncheck the switch and hide the reset row.
        SecurityPwdManager.getInstance().closeSecurityPwd(activity, "secret1", new UserApiActionCallback() {
            @Override
            public void onSuccess() {
                done.add("closed");
            }
        });
        assertTrue(await(() -> !done.isEmpty()));
        assertFalse(securitySwitch.isChecked());
        assertEquals(View.GONE, settings.requireView().findViewById(R.id.rlResetSecurityPwd).getVisibility());
    }

    @Test
    public void closingTheSecurityPasswordChecksItThenTurnsTheSwitchOff() {
        bindEmail(true);
        setSecurityPassword("secret1");
        CloseSecurityPwdFragment close = open(new CloseSecurityPwdFragment());
        EditText password = input(close.requireView().findViewById(R.id.llSecurityPwd));

        // Three characters are out of range, so the check fails before any request: the toast is
        // read at once and the switch stays on.
        password.setText("123");
        close.requireView().findViewById(R.id.btnConfirmBtn).performClick();
        assertEquals(activity.getString(R.string.sdk_password_out_of_range_message), ShadowToast.getTextOfLatestToast());
        assertTrue(SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked());

        // Well formed but wrong: the backend compares the call's first value with the stored
        // password and answers 1002 with this message, which becomes the toast.
        password.setText("wrong12");
        close.requireView().findViewById(R.id.btnConfirmBtn).performClick();
        assertTrue(await(() -> "wrong security password".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked());

        password.setText("secret1");
        close.requireView().findViewById(R.id.btnConfirmBtn).performClick();
        // The switch and the toast are awaited separately, since either may change before the
        // other.
        assertTrue(await(() -> !SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked()));
        assertTrue(await(() -> activity.getString(R.string.sdk_close_security_pwd_success_message).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void resettingTheSecurityPasswordByEmailSendsTheCodeChecksItAndResets() {
        bindEmail(true);
        setSecurityPassword("secret1");
        ResetSecurityPwdByEmailFragment reset = open(new ResetSecurityPwdByEmailFragment());
        assertEquals(EMAIL, input(reset.requireView().findViewById(R.id.llEmail)).getText().toString());
        View code = reset.requireView().findViewById(R.id.llEmailVerifyCode);
        assertTrue(codeSentAfterASecond(code));

        input(reset.requireView().findViewById(R.id.llNewPwd)).setText("secret2");
        // Two digits are refused locally, so the invalid-code toast is read without waiting.
        input(code).setText("12");
        reset.requireView().findViewById(R.id.btnConfirm).performClick();
        assertEquals(activity.getString(R.string.sdk_verification_code_invalid_message), ShadowToast.getTextOfLatestToast());

        // The backend answers every verification-code call with success, so this reset succeeds on
        // a six-digit code whatever its digits.
        assertTrue(resets(reset, code));
    }

    @Test
    public void resettingTheSecurityPasswordByMobileSendsTheCodeToTheBoundNumberAndResetsIt() {
        // Only a mobile is added, so the page must take the number from the account; its input is
        // expected to be disabled.
        bound("\"mobile\":\"2025550123\"");
        setSecurityPassword("secret1");
        ResetSecurityPwdByMobileFragment reset = open(new ResetSecurityPwdByMobileFragment());
        AreaMobileInputView number = reset.requireView().findViewById(R.id.llArea);
        assertEquals("2025550123", number.getMobile());
        assertFalse(input(number).isEnabled());
        View code = reset.requireView().findViewById(R.id.llVerifyCode);
        assertTrue(codeSentAfterASecond(code));

        assertTrue(resets(reset, code));
    }

    @Test
    public void whatsAppPageSavesTheNumberThroughThePersonalInfoCall() {
        PersonalInfoModifyWhatsAppFragment page = open(new PersonalInfoModifyWhatsAppFragment());
        AreaMobileInputView number = page.requireView().findViewById(R.id.accountInfoPhoneAv);
        View confirm = page.requireView().findViewById(R.id.modifyConfirmSb);
        CountryMobileAreaCodeInfo country = new CountryMobileAreaCodeInfo();
        country.setRegionCode("US");
        country.setAreaCode("1");
        // Ten digits exactly: 20255501 has eight and fails, while 2025550123 has ten and passes.
        country.setRegex("[0-9]{10}");
        number.setCountry(country);
        input(number).setText("20255501");
        // The button is enabled even for a number the regex refuses, so the format is checked on
        // click, before any request; the backend never sees the short number.
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertEquals(activity.getString(R.string.sdk_mobile_format_invalid_message), ShadowToast.getTextOfLatestToast());
        assertFalse(backend.knows("20255501"));

        input(number).setText("2025550123");
        confirm.performClick();
        // The page removes itself after saving; updatePersonalInfo adds every request value to the
        // account's seen set, which is how knows finds the number.
        assertTrue(await(() -> !page.isAdded()));
        assertTrue(backend.knows("2025550123"));
    }

    @Test
    public void hikitsugiPageRefusesPasswordsThatDifferAndRegistersWhenTheyMatch() {
        HikitsugiRegisterFragment page = open(new HikitsugiRegisterFragment());
        EditText password = input(page.requireView().findViewById(R.id.llPwd));
        EditText again = input(page.requireView().findViewById(R.id.llRePwd));
        password.setText("transfer1");
        again.setText("transfer2");
        page.requireView().findViewById(R.id.btnConfirm).performClick();
        // Runs posted work so the mismatch toast is shown before it is read; no confirm dialog may
        // appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.sdk_passwords_do_not_match_message), ShadowToast.getTextOfLatestToast());
        assertNull(dialog());

        again.setText("transfer1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.requireView().findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Matching passwords open a UCCommonTipDialog; its confirm sends the registration, which
        // the backend answers by signing the current account in again.
        dialog().requireView().findViewById(R.id.btnConfirm).performClick();
        assertTrue(await(() -> activity.getString(R.string.sdk_uc_hikitsugi_reg_success_hint).equals(ShadowToast.getTextOfLatestToast())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The game is expected to receive onUserReload once a further second of looper time has
        // passed after the success toast.
        assertTrue(gameCalls.contains("onUserReload"));
    }

    @Test
    @Config(qualifiers = "land")
    public void backOnALandscapeChildPageFinishesTheUserCentre() {
        UserCenterFragment userCenter = new UserCenterFragment();
        // Added on the back stack, as the user centre would be, so the back press below has an
        // entry to pop.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, userCenter)
                .addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        BindFragment bind = new BindFragment();
        userCenter.showPage(bind);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bind.requireView().isShown());

        // Back on a child page in landscape is expected to close the whole user centre, leaving no
        // back-stack entry, and not just return to the previous page.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(userCenter.isAdded());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void startingANewGameFromTheUserCentreKeepsItOpenUnderTheDialog() {
        // Captured before the new game so the await below can see the signed-in user change.
        String player = AccountManager.getInstance().getUserId();
        IxriZaAccount.showUserCenter(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // In portrait, showUserCenter is expected to place the settings page itself in the content
        // container.
        AccountSettingFragment settings = (AccountSettingFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ArrayList<View> labels = new ArrayList<>();
        // Exactly one view in the email row may carry the email-info label.
        settings.requireView().findViewById(R.id.rlEmail).findViewsWithText(labels, activity.getString(R.string.sdk_email_info), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, labels.size());

        IxriZaAccount.showStartNewGameView(activity);
        shadowOf(Looper.getMainLooper()).idle();
        dialog().requireView().findViewById(R.id.btnConfirm).performClick();
        // Waits until the signed-in user id differs from the one captured at the start, meaning a
        // new account replaced the old one.
        assertTrue(await(() -> !player.equals(AccountManager.getInstance().getUserId())));
        assertNull(dialog());
        assertTrue(settings.isAdded());
        // The dialog is gone but the user centre's single back-stack entry remains.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    @Config(qualifiers = "land")
    public void theLandscapeUserCentresCloseButtonFinishesIt() {
        IxriZaAccount.showUserCenter(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment userCenter = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        userCenter.requireView().findViewById(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(userCenter.isAdded());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** The page sends the code on its own a second after it opens: the send action counts down. */
    private boolean codeSentAfterASecond(View code) {
        // Runs one second of main-looper time, then waits until no text view inside the code box
        // reads the send label, taken as the countdown having replaced it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return await(() -> !contains(code, activity.getString(R.string.sdk_send_button)));
    }

    /** Confirms a new security password with a well-formed code; whether the page says it was reset. */
    private boolean resets(Fragment reset, View code) {
        input(reset.requireView().findViewById(R.id.llNewPwd)).setText("secret2");
        input(code).setText("123456");
        reset.requireView().findViewById(R.id.btnConfirm).performClick();
        // Only the success toast counts; a failure toast makes await give up and return false.
        return await(() -> activity.getString(R.string.sdk_modify_security_pwd_success_message).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The signed-in account, as the backend hands it back once an email is bound to it. */
    private void bindEmail(boolean verified) {
        // emailVerified is written unquoted, so it parses as a JSON boolean, not as the text
        // "true".
        bound("\"passportid\":\"p1\",\"name\":\"" + EMAIL + "\",\"email\":\"" + EMAIL + "\",\"emailVerified\":" + verified);
    }

    /** The signed-in account with these JSON fields beside its user and session ids. */
    private static void bound(String fields) {
        AccountInfo account = AccountManager.getInstance().getLoginedAccount();
        // Keeps the backend's user and session ids, so later requests still match that backend
        // account through its seen values. For example, a mobile field gives
        // {"userId":"…","sessionId":"…","mobile":"2025550123"}.
        AccountManager.getInstance().setLoginedAccount(AccountInfo.parseAccountInfo("{\"userId\":\"" + account.getUserId()
                + "\",\"sessionId\":\"" + account.getSessionId() + "\"," + fields + "}"));
    }

    /** The server config, handed out at a new start, and the game's player that offer the security password. */
    private void offerSecurityPassword() {
        // The VIP and server lists hold exactly the values passed to setGamePlayerInfo below, so
        // this player qualifies.
        backend.setServerConfig("{\"safePass\":true,\"safePassServerList\":[\"s1\"],\"safePassVipList\":[\"v1\"]}");
        ServerConfig before = ServerConfigManager.getInstance().getServerConfig();
        IxriZaCore.init(activity, OneMTSDKHttpEnvironment.DEBUG);
        // Compared by reference: any newly fetched config object counts, even one equal to the old
        // one.
        assertTrue(await(() -> ServerConfigManager.getInstance().getServerConfig() != before));
        IxriZaCore.setGamePlayerInfo(null, null, "s1", "v1", null);
    }

    private void setSecurityPassword(String password) {
        List<String> done = new ArrayList<>();
        // The password is the request's first value, which the backend stores as the account's
        // security password and later compares against.
        SecurityPwdManager.getInstance().setSecurityPwd(activity, password, new UserApiActionCallback() {
            @Override
            public void onSuccess() {
                done.add("set");
            }
        });
        assertTrue(await(() -> !done.isEmpty()));
    }

    private <T extends Fragment> T open(T page) {
        // commitNow attaches the page at once; idle then runs whatever it posted while starting,
        // so its views are ready to read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Returns the first tip dialog among the activity's fragments, or null when none is shown,
     * which tests assert after a refused action.
     */
    private UCCommonTipDialog dialog() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UCCommonTipDialog) return (UCCommonTipDialog) fragment;
        }
        return null;
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    private static EditText input(View box) {
        // The box must be a BaseInputView; any other view throws ClassCastException here.
        return ((BaseInputView) box).getEditText();
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals text; a partial
     * match does not count.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
