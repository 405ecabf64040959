// Stands in for Google Play Games v1's games client (not served by any registry here).
package com.google.android.gms.games;

import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Keeps the view that Play Games popups would show over.
 */
public class GamesClient {

    private View viewForPopups;

    public Task<Void> setViewForPopups(View view) {
        viewForPopups = view;
        return Tasks.forResult(null);
    }
}
