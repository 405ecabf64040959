package com.ixriza.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.stub.BackendStandIn;
import com.ixriza.sdk.unity.bridge.IxriZaUnityActivity;
import com.ixriza.sdk.unity.bridge.OneMTSDKUnityBridge;
import com.ixriza.sdk.user.google.GoogleApi;
import com.ixriza.sdk.user.google.PlayServicesApp;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Unity's part, for trying the SDK (not a test): starts the backend stand-in and the game's activity, passes each
 * line "&lt;command&gt; [json]" of the file named by -Dcommands to the bridge as Unity's C# side does, and prints what
 * came back: the returned value, each message Unity got, and the page on top with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    /** The port of the backend hosts in the SDK config file (onemt-sdk-config.json). */
    private static final int PORT = 18080;

    @Test
    public void run() throws Exception {
        // the stand-in is up before the activity starts the SDK, which asks it for the server config
        BackendStandIn backend = new BackendStandIn(PORT);
        backend.setServerConfig(new String(Files.readAllBytes(Paths.get("example/server-config.json"))));
        backend.start();
        IxriZaUnityActivity activity = Robolectric.buildActivity(IxriZaUnityActivity.class).setup().get();
        // the device has the Play Services app, whose sign-in page the example answers
        PlayServicesApp.install(activity);
        try {
            for (String line : Files.readAllLines(Paths.get(System.getProperty("commands", "example/unity-commands.txt")))) {
                // Blank lines and lines starting with # are skipped. The # check runs on the
                // untrimmed line, so an indented # line is still sent.
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // Splits at the first run of whitespace only, so a JSON argument containing spaces
                // stays whole. Without an argument, null is passed.
                String[] parts = line.trim().split("\\s+", 2);
                System.out.println("> " + line.trim());
                String result = OneMTSDKUnityBridge.call(parts[0], parts.length > 1 ? parts[1] : null);
                System.out.println("  returned: " + result);
                // Settling first lets a sign-in page started by the call's results be started
                // before it is looked for.
                settle();
                // Runs after every command. It returns at once unless the next activity started
                // for a result is the sign-in page.
                answerGoogleSignIn(activity);
                if (parts[0].equals("setGamePlayerInfo")) {
                    System.out.println("  player: " + IxriZaCore.getGamePlayerName() + " (id " + IxriZaCore.getGamePlayerId()
                            + ", server " + IxriZaCore.getGameServerId() + ", VIP " + IxriZaCore.getGamePlayerVipLevel() + ")");
                }
                printTopPage(activity);
            }
        } finally {
            backend.stop();
        }
    }

    /**
     * The Play Services app's sign-in page: play-services-auth gives no public way to make a signed-in account with a
     * server auth code, so the player cancels it, as that app then answers.
     */
    private static void answerGoogleSignIn(Activity activity) throws InterruptedException {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // Reading the next started activity consumes it, so a different request met here is
        // dropped unanswered.
        if (asked == null || asked.requestCode != GoogleApi.REQUEST_SIGN_IN) {
            return;
        }
        System.out.println("  Google sign-in page opened; the player cancels it");
        Intent answer = new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        // The result is matched to the request by its intent, so it arrives under REQUEST_SIGN_IN.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, answer);
        settle();
    }

    /**
     * Lets the main looper and the backend answer: until nothing new reached Unity for two seconds (the first HTTP
     * call in the process takes over one).
     */
    private static void settle() throws InterruptedException {
        // Every new Unity message restarts the two-second quiet window. With no messages, this
        // returns after two seconds.
        long quietSince = System.currentTimeMillis();
        int seen = UnityPlayer.messages.size();
        while (System.currentTimeMillis() - quietSince < 2000) {
            // Idling and then sleeping lets background HTTP answers post to the looper before the
            // next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            if (UnityPlayer.messages.size() != seen) {
                seen = UnityPlayer.messages.size();
                quietSince = System.currentTimeMillis();
            }
        }
    }

    private static void printTopPage(IxriZaUnityActivity activity) {
        // The page on top is the fragment in android.R.id.content. Null means only the game is
        // showing.
        Fragment top = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (top == null) {
            System.out.println("  page: the game");
            return;
        }
        List<String> texts = new ArrayList<>();
        collectTexts(top.getView(), texts);
        System.out.println("  page: " + top.getClass().getSimpleName() + " " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden views and everything under them are skipped.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so layout placeholders do not fill the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
