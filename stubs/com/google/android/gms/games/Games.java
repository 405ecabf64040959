// Stands in for Google Play Games v1 (com.google.android.gms.games), which no registry here serves: the clients the
// SDK's GoogleApi asks for, with the player's achievements kept in memory.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the clients of a signed-in player; each player keeps one achievements client, so what is unlocked or
 * incremented stays with the player.
 */
public class Games {

    private static final Map<String, AchievementsClient> achievements = new HashMap<>();

    public static synchronized AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
        String player = account == null ? "" : String.valueOf(account.getId());
        AchievementsClient client = achievements.get(player);
        if (client == null) {
            client = new AchievementsClient();
            achievements.put(player, client);
        }
        return client;
    }

    public static GamesClient getGamesClient(Activity activity, GoogleSignInAccount account) {
        return new GamesClient();
    }

    public static VideosClient getVideosClient(Activity activity, GoogleSignInAccount account) {
        return new VideosClient();
    }
}
