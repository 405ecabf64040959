// Stands in for the Unity engine's player (the host engine, not rebuilt): it takes the messages the Java side sends
// to the game's C# objects.
package com.unity3d.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Prints each message sent to a game object and keeps it, as "gameObject.method message", in the order sent.
 */
public class UnityPlayer {

    public static final List<String> messages = new CopyOnWriteArrayList<>();

    /**
     * Only records it; Unity calls that object's method.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + " " + message;
        messages.add(line);
        System.out.println("Unity <- " + line);
    }
}
