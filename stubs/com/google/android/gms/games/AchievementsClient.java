// Stands in for Google Play Games v1's achievements client (not served by any registry here), in memory.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A player's achievements: an unlock is kept, increments add up per achievement.
 */
public class AchievementsClient {

    public static final String ACTION_SHOW_ACHIEVEMENTS = "stub.games.SHOW_ACHIEVEMENTS";

    private final Set<String> unlocked = new HashSet<>();
    private final Map<String, Integer> steps = new HashMap<>();

    /** @return whether the achievement is unlocked */
    public synchronized Task<Boolean> incrementImmediate(String achievementId, int amount) {
        // Increments never unlock anything here, unlike Play Games, where reaching the total steps
        // unlocks the achievement.
        Integer current = steps.get(achievementId);
        steps.put(achievementId, (current == null ? 0 : current) + amount);
        return Tasks.forResult(unlocked.contains(achievementId));
    }

    public synchronized Task<Void> unlockImmediate(String achievementId) {
        unlocked.add(achievementId);
        return Tasks.forResult(null);
    }

    /** A plain intent that lists the unlocked achievements and the steps of each. */
    public synchronized Task<Intent> getAchievementsIntent() {
        Intent intent = new Intent(ACTION_SHOW_ACHIEVEMENTS);
        intent.putStringArrayListExtra("unlocked", new ArrayList<>(unlocked));
        for (Map.Entry<String, Integer> entry : steps.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        return Tasks.forResult(intent);
    }
}
