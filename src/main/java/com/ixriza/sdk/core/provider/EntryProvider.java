package com.ixriza.sdk.core.provider;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.user.base.util.FragmentAnimationUtil;
import com.ixriza.sdk.user.ui.LoginSwitchFragment;

/**
 * Opens the SDK's screens for the account code.
 */
public class EntryProvider {

    /**
     * Opens the login screen over the game's activity, in android.R.id.content, as RouteUtil opens a page.
     */
    public static void openThirdPartyLoginActivity(boolean addToBackStack) {
        Activity activity = IxriZaCore.getGameActivity();
        if (!(activity instanceof FragmentActivity)) {
            LogUtil.e("the login screen needs a FragmentActivity: " + activity);
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        LoginSwitchFragment fragment = new LoginSwitchFragment();
        FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        if (FragmentAnimationUtil.INSTANCE.isAddTransitAnimation(fragmentActivity, null, fragment)) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        transaction.add(android.R.id.content, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
