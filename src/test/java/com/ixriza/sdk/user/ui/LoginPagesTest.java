package com.ixriza.sdk.user.ui;

import static com.ixriza.sdk.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixriza.sdk.component.util.LastToast;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.OneMTSDKHttpEnvironment;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.stub.BackendStandIn;
import com.ixriza.sdk.user.base.R;
import com.ixriza.sdk.user.base.country.CountryManager;
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo;
import com.ixriza.sdk.user.base.model.LoginSwitchPageChangeOptions;
import com.ixriza.sdk.user.base.util.RouteUtil;
import com.ixriza.sdk.user.base.widget.BaseInputView;
import com.ixriza.sdk.user.viewmodels.EmailViewModel;
import com.ixriza.sdk.user.viewmodels.MobileViewModel;
import com.ixriza.sdk.user.viewmodels.PrivacyAgreementViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginPagesTest {

    private FragmentActivity activity;
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        LastToast.forget();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IxriZaCore.init(activity, OneMTSDKHttpEnvironment.DEBUG);
        // the config links a policy and terms, so the pages ask for them first: the player has accepted them
        new ViewModelProvider(activity).get(PrivacyAgreementViewModel.class).setAccepted(true);
        backend = new BackendStandIn(Uri.parse(SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.USER_CENTER)).getPort());
        backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void emailPagesRefuseBlankInputAndTheCheckSendsANewEmailToRegister() throws Exception {
        LoginSwitchEmailFragment container = open(new LoginSwitchEmailFragment());
        // The input lives in the container; the check page acts on its text, as the Next click
        // below shows.
        BaseInputView email = container.requireView().findViewById(R.id.llEmailName);

        Fragment check = page(container, new LoginSwitchEmailCheckFragment());
        // Blank email is refused before any request is made.
        assertRefused(check, R.id.btnNext, R.string.sdk_email_cannot_be_blank_message);

        List<LoginSwitchPageChangeOptions> pages = new ArrayList<>();
        // The $security suffix is how Java reaches a Kotlin internal member.
        new ViewModelProvider(activity).get(EmailViewModel.class).getLoginSwitchEmailPageChangeLiveData$security()
                .observe(activity, pages::add);
        email.getEditText().setText("new.player@example.com");
        check.requireView().findViewById(R.id.btnNext).performClick();
        await(() -> !pages.isEmpty());
        assertEquals(5, pages.get(0).getPage());

        // Replaces the check page in the sub-container; the email is filled but the password is
        // blank, so the password message is expected.
        Fragment register = page(container, new LoginSwitchEmailRegisterFragment());
        assertRefused(register, R.id.btnReg, R.string.sdk_password_cannot_be_blank_message);
    }

    @Test
    public void mobilePagesRefuseBlankInputAndSignInRefusesWhatTheNumberRuleRefuses() throws Exception {
        LoginSwitchMobileFragment container = open(new LoginSwitchMobileFragment());
        BaseInputView mobile = container.requireView().findViewById(R.id.llMobile);
        // Both inputs belong to the container and stay filled across the pages added below.
        BaseInputView password = container.requireView().findViewById(R.id.etAutofillPassword);

        Fragment signIn = page(container, new LoginSwitchMobileSignInFragment());
        assertRefused(signIn, R.id.btnSignIn, R.string.sdk_mobile_cannot_be_blank_message);
        // the number rule is a hidden pattern that no real number matches
        mobile.getEditText().setText("2025550123");
        // The password is filled so that only the number rule can refuse this sign-in.
        password.getEditText().setText("secret12");
        assertRefused(signIn, R.id.btnSignIn, R.string.sdk_mobile_format_invalid_message);

        // The number is still set but this page's password is blank, so it refuses on the
        // password.
        assertRefused(page(container, new LoginSwitchMobileRegisterFragment()), R.id.btnReg,
                R.string.sdk_password_cannot_be_blank_message);

        // Cleared so that the check page refuses on a blank number.
        mobile.getEditText().setText("");
        assertRefused(page(container, new LoginSwitchMobileCheckFragment()), R.id.btnNext,
                R.string.sdk_mobile_cannot_be_blank_message);
    }

    @Test
    public void pickerListsFiltersAndHandsBackTheChosenCountry() {
        // Collects each country the picker hands back through MobileViewModel.
        List<CountryMobileAreaCodeInfo> picked = new ArrayList<>();
        new ViewModelProvider(activity).get(MobileViewModel.class).getPickerCountryLiveData$security()
                .observe(activity, picked::add);
        // The route string is passed as given; the picker it opens becomes the fragment in the
        // content view once the looper idles.
        RouteUtil.INSTANCE.open(activity, "AgwWAQEcDXIDExYEPgAMCxAxBEQBChYX", null, true);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picker = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        RecyclerView list = picker.requireView().findViewById(R.id.rvCountry);
        // Taken from CountryManager so the expected row count follows the country list.
        int countries = CountryManager.getInstance().getCountries().size();
        // popular title, the popular countries, all title, all countries
        assertEquals(countries + 5, list.getAdapter().getItemCount());

        BaseInputView search = picker.requireView().findViewById(R.id.searchView);
        search.getEditText().setText("jap");
        // The search editor action is fired after each text so the filter runs.
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        // With "jap" only one row is left and no titles, so child 0 is that country row.
        assertEquals(1, list.getAdapter().getItemCount());
        TextView row = (TextView) list.getChildAt(0);
        assertTrue(row.getText().toString().startsWith("Japan"));

        search.getEditText().setText("no such place");
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, picker.requireView().findViewById(R.id.tvEmptyHint).getVisibility());
        // Filters back to one row so there is a row to click.
        search.getEditText().setText("jap");
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("JP", picked.get(0).getRegionCode());
        assertEquals("JP", CountryManager.getInstance().getCacheCountry().getRegionCode());
        // The chosen country is posted, cached in CountryManager, and the picker removes itself
        // from the content view.
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    private <T extends Fragment> T open(T container) {
        // commitNow makes the container's view available as soon as this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, container).commitNow();
        return container;
    }

    /**
     * Puts a page into the email container's sub-container, as its page switch does; the mobile container has no
     * page switch, so its pages are added to it without a view container.
     */
    private Fragment page(Fragment container, Fragment page) {
        View content = container.requireView().findViewById(R.id.subContainer);
        if (content == null) {
            // Without a container id the page's view is created but has no parent, so clicks still
            // run its handlers.
            container.getChildFragmentManager().beginTransaction().add(page, null).commitNow();
        } else {
            container.getChildFragmentManager().beginTransaction().replace(R.id.subContainer, page).commitNow();
        }
        // Flushes work the page posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private void assertRefused(Fragment page, int button, int message) {
        // Clears earlier toasts so that a stale message can't satisfy the check.
        ShadowToast.reset();
        page.requireView().findViewById(button).performClick();
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
    }
}
