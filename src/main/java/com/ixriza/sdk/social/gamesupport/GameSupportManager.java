package com.ixriza.sdk.social.gamesupport;

import android.app.Activity;
import android.content.Intent;

import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.social.web.SocialWebViewActivity;

/**
 * Opens the SDK's H5 pages (FAQ, policy and terms) in SocialWebViewActivity over the game's activity.
 */
public class GameSupportManager {

    private static final GameSupportManager INSTANCE = new GameSupportManager();

    public static GameSupportManager getInstance() {
        return INSTANCE;
    }

    public void showH5Page(String url) {
        // Requires a game activity. Starting from an activity opens the page in the game's task
        // without extra flags.
        Activity activity = IxriZaCore.getGameActivity();
        Intent intent = new Intent(activity, SocialWebViewActivity.class);
        intent.putExtra(SocialWebViewActivity.KEY_URL, url);
        activity.startActivity(intent);
    }
}
