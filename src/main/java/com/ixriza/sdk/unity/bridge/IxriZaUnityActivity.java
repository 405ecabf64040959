package com.ixriza.sdk.unity.bridge;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.OneMTSDKHttpEnvironment;
import com.ixriza.sdk.user.google.GoogleApi;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity: Unity's player with the SDK started over it.
 */
public class IxriZaUnityActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OneMTSDKUnityBridge.activity = this;
        IxriZaCore.init(this, OneMTSDKHttpEnvironment.RELEASE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GoogleApi.getInstance().handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * The account changed and the game reloads: the SDK pages still open over the game (in its content view) are
     * closed before the game hears of it. Dialogs in their own window, such as the consent, stay.
     */
    void onUserReload() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) {
            return;
        }
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getId() == android.R.id.content) {
                transaction.remove(fragment);
            }
        }
        transaction.commitNow();
    }
}
