package com.ixriza.sdk.cmp.ixriza.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixriza.sdk.MainLooper;
import com.ixriza.sdk.cmp.ixriza.IxriZaConsent;
import com.ixriza.sdk.cmp.ixriza.IxriZaConsentManager;
import com.ixriza.sdk.cmp.ixriza.R;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.config.SDKConfigManager;
import com.ixriza.sdk.core.http.OneMTSDKHttpEnvironment;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.social.web.SocialWebViewActivity;
import com.ixriza.sdk.stub.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ConsentDialogTest {

    private FragmentActivity activity;
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        activity = start();
        backend = new BackendStandIn(Uri.parse(SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.KAFKA_REPORT)).getPort());
        backend.start();
        // Lets the work init left on the main looper run, so the consent dialog is in place before
        // a test looks for it.
        idle();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The game's activity, with the SDK started over it. */
    private static FragmentActivity start() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IxriZaCore.init(activity, OneMTSDKHttpEnvironment.DEBUG);
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last shown dialog of that class over the activity, or null. */
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // The loop keeps overwriting found, so the last matching fragment in the manager's list
        // wins; null when none match.
        T found = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) found = type.cast(fragment);
        }
        return found;
    }

    private static void click(Fragment dialog, int id) {
        // performClick runs the listener at once; the idle afterwards lets the dismissals and
        // fragment transactions it posted complete.
        dialog.requireView().findViewById(id).performClick();
        idle();
    }

    private static ConsentState answer() {
        // Null means the player has not answered yet.
        return IxriZaConsentManager.getConsent().getAuthedState();
    }

    private boolean reported(String... parts) throws InterruptedException {
        // Matching is by substring, so each part must appear exactly as serialised, for example
        // "name":"terms" with no spaces around the colon.
        BooleanSupplier done = () -> backend.getReports().stream().anyMatch(r -> {
            for (String part : parts) if (!r.contains(part)) return false;
            return true;
        });
        // Gives false after ten seconds without a matching report, which fails the caller's
        // assertTrue.
        return MainLooper.await(done);
    }

    @Test
    public void startAsksForConsentUntilAnsweredAndReportsTheAnswer() throws Exception {
        ConsentDialog dialog = find(activity, ConsentDialog.class);
        assertTrue(dialog.requireDialog().isShowing());
        // Before any click no answer is stored.
        assertNull(answer());

        // Confirming stores ACCEPTED_ALL, dismisses the dialog and reports a terms agree event.
        click(dialog, R.id.confirmTx);
        assertFalse(dialog.isAdded());
        assertEquals(ConsentState.ACCEPTED_ALL, answer());
        assertTrue(reported("\"name\":\"terms\"", "\"opttype\":\"agree\""));

        // A second start over a new activity finds no consent dialog, because the accepted answer
        // is kept.
        assertNull(find(start(), ConsentDialog.class));
    }

    @Test
    public void refusingAsksAgainAndOnlyAgreeingCloses() throws Exception {
        ConsentDialog dialog = find(activity, ConsentDialog.class);
        // A first refusal stores nothing; it opens a ConfirmDialog whose refuse button reads as
        // the restrict-quit string.
        click(dialog, R.id.refuseTx);
        assertNull(answer());
        ConfirmDialog confirm = find(activity, ConfirmDialog.class);
        assertEquals(activity.getString(R.string.sdk_uc_restrict_quit),
                ((TextView) confirm.requireView().findViewById(R.id.refuseTx)).getText().toString());

        // Refusing in the confirm stores REJECTED and reports a secondconfirm exit with optSource
        // 3, but leaves the consent dialog up.
        click(confirm, R.id.refuseTx);
        assertEquals(ConsentState.REJECTED, answer());
        assertFalse(confirm.isAdded());
        assertTrue(dialog.isAdded());
        assertTrue(reported("\"name\":\"secondconfirm\"", "\"opttype\":\"exit\"", "\"optSource\":\"3\""));

        // Refusing again and then confirming in the second check stores ACCEPTED_ALL and closes
        // the consent dialog.
        click(dialog, R.id.refuseTx);
        click(find(activity, ConfirmDialog.class), R.id.confirmTx);
        assertEquals(ConsentState.ACCEPTED_ALL, answer());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aPlayerWhoRefusedIsAskedAgainAtTheNextStartWithNoClose() {
        click(find(activity, ConsentDialog.class), R.id.refuseTx);
        click(find(activity, ConfirmDialog.class), R.id.refuseTx);
        assertEquals(ConsentState.REJECTED, answer());

        // A restart after REJECTED shows the dialog again, this time with the close icon gone, so
        // only answering leaves it.
        FragmentActivity restarted = start();
        idle();
        ConsentDialog again = find(restarted, ConsentDialog.class);
        assertTrue(again.requireDialog().isShowing());
        assertEquals(View.GONE, again.requireView().findViewById(R.id.closeIv).getVisibility());
    }

    @Test
    public void customSettingsKeepTheCollectChoiceThroughTheSecondCheck() throws Exception {
        // Turning the Cmp flag on and running IxriZaConsentManager.init again gives the consent
        // dialog a custom-settings statement; the idle shows it.
        SDKConfigManager.getSDKConfig().Terms.Cmp = true;
        IxriZaConsentManager.init();
        idle();
        ConsentDialog dialog = find(activity, ConsentDialog.class);
        TextView setting = dialog.requireView().findViewById(R.id.cmpSettingTx);
        Spanned statement = (Spanned) setting.getText();
        // The settings entry is the first clickable span in the statement text, so the test calls
        // its onClick directly.
        statement.getSpans(0, statement.length(), ClickableSpan.class)[0].onClick(setting);
        idle();

        // Checking collect opens ConsentCollectDialog; its confirm closes it and the box stays
        // checked.
        ConsentManagerDialog manager = find(activity, ConsentManagerDialog.class);
        ((CheckBox) manager.requireView().findViewById(R.id.collectCb)).setChecked(true);
        idle();
        ConsentCollectDialog collect = find(activity, ConsentCollectDialog.class);
        click(collect, R.id.confirmTx);
        assertFalse(collect.isAdded());

        // saving without the terms is a refusal, checked again; the collect choice stays
        click(manager, R.id.confirmTx);
        // Saving with terms unchecked opens the second check; refusing it stores REJECTED, keeps
        // the collect choice and reports termsselect 2.
        click(find(activity, ConfirmDialog.class), R.id.refuseTx);
        IxriZaConsent consent = IxriZaConsentManager.getConsent();
        assertEquals(ConsentState.REJECTED, consent.getAuthedState());
        assertTrue(consent.getCollectState());
        assertTrue(reported("\"name\":\"manageterms\"", "\"termsselect\":\"2\""));

        ((CheckBox) manager.requireView().findViewById(R.id.termsCb)).setChecked(true);
        // With terms also checked, saving stores ACCEPTED_ALL, closes both the manager and the
        // consent dialog, and reports termsselect 3.
        click(manager, R.id.confirmTx);
        assertEquals(ConsentState.ACCEPTED_ALL, answer());
        assertFalse(manager.isAdded());
        assertFalse(dialog.isAdded());
        assertTrue(reported("\"name\":\"manageterms\"", "\"termsselect\":\"3\""));
    }

    @Test
    public void policyLinkOpensThePolicyPageWithTheGamesQuery() {
        // The policy link starts an activity instead of showing a fragment; its intent is built
        // into SocialWebViewActivity, whose web view holds the loaded URL.
        click(find(activity, ConsentDialog.class), R.id.privacyTx);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        SocialWebViewActivity page = Robolectric.buildActivity(SocialWebViewActivity.class, intent).setup().get();
        idle();
        WebView web = page.findViewById(com.ixriza.sdk.social.R.id.web_view);
        // The expected URL is the configured policy base, then packageName, appId and lang in that
        // order, taken from the same getters the SDK has.
        assertEquals(SDKConfigManager.getSDKConfig().appInfo.policy + "/?packageName=" + activity.getPackageName()
                        + "&appId=" + IxriZaCore.getGameAppId() + "&lang=" + IxriZaCore.getGameLanguage().getLang(),
                shadowOf(web).getLastLoadedUrl());
    }
}
