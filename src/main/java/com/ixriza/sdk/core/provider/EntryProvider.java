package com.ixriza.sdk.core.provider;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.user.base.util.RouteUtil;
import com.ixriza.sdk.user.ui.LoginSwitchFragment;

/**
 * Opens the SDK's screens for the account code.
 */
public class EntryProvider {

    /**
     * Opens the login screen over the game's activity, in android.R.id.content.
     */
    public static void openThirdPartyLoginActivity(boolean addToBackStack) {
        Activity activity = IxriZaCore.getGameActivity();
        // Also covers a null game activity: instanceof is false for null, so the call is logged
        // and dropped with no callback.
        if (!(activity instanceof FragmentActivity)) {
            LogUtil.e("the login screen needs a FragmentActivity: " + activity);
            return;
        }
        // Opened by the class itself, so any fragment arguments are left unset.
        RouteUtil.show((FragmentActivity) activity, new LoginSwitchFragment(), null, addToBackStack);
    }
}
