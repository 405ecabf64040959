/*
 * Checks how user-centre pages sit in the game activity. A reset-password page added to the
 * content view must be its direct child, with its title inside the content area and the back icon
 * inside the header, and back must pop it. Opening third-party login through EntryProvider must
 * put a LoginSwitchFragment directly in the content view with one back-stack entry. game() builds
 * a resumed activity and initialises the core with it before each test.
 */
package com.ixriza.sdk.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.OneMTSDKHttpEnvironment;
import com.ixriza.sdk.core.provider.EntryProvider;
import com.ixriza.sdk.user.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UCPageTest {

    private static FragmentActivity game() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IxriZaCore.init(activity, OneMTSDKHttpEnvironment.DEBUG);
        return activity;
    }

    private static boolean isInside(View view, View ancestor) {
        // Walks up the parent chain; the loop stops at the first parent that is not a View, such
        // as null.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v == ancestor) return true;
        }
        return false;
    }

    @Test
    public void pageOpensInTheFrameAndBackClosesIt() {
        FragmentActivity activity = game();
        FragmentManager fm = activity.getSupportFragmentManager();
        ResetEmailPwdFragment page = new ResetEmailPwdFragment();
        // commit is asynchronous, so the looper is idled before the view is read.
        fm.beginTransaction().add(android.R.id.content, page, "reset").addToBackStack("reset").commit();
        shadowOf(Looper.getMainLooper()).idle();

        View root = page.requireView();
        // Sharing the content view as parent means the page's root is not wrapped in another view.
        assertSame(activity.findViewById(android.R.id.content), root.getParent());
        TextView contentTitle = root.findViewById(R.id.tvContentTitle);
        assertEquals(activity.getString(R.string.sdk_reset_password_title), contentTitle.getText().toString());
        assertTrue(isInside(contentTitle, root.findViewById(R.id.llContent)));
        assertTrue(isInside(root.findViewById(R.id.ivBack), root.findViewById(R.id.llHeader)));

        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back popped the "reset" entry, which removed the page.
        assertNull(fm.findFragmentByTag("reset"));
        assertEquals(0, fm.getBackStackEntryCount());
    }

    @Test
    public void loginScreenOpensOverTheGameActivity() {
        FragmentActivity activity = game();
        // No activity is passed; the assertions below show the screen lands in the activity given
        // to IxriZaCore.init.
        EntryProvider.openThirdPartyLoginActivity(true);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment top = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(top instanceof LoginSwitchFragment);
        assertSame(activity.findViewById(android.R.id.content), top.requireView().getParent());
        // Opening the login screen added exactly one back-stack entry.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
