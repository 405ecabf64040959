package com.ixriza.sdk.unity.bridge;

import android.app.Activity;
import android.text.TextUtils;

import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Where Unity and the SDK meet. The game's C# side calls {@link #call} with a command name and its JSON; the SDK's
 * answers go back to the game object through {@link #nativeCallbackUnity}.
 */
public class OneMTSDKUnityBridge {

    /** The game object and method that take the SDK's answers on the C# side. */
    public static final String UNITY_GAME_OBJECT = "IxriZaSDK";
    public static final String UNITY_CALLBACK_METHOD = "OnNativeCallback";

    /** The game's activity, set when it is created. */
    public static Activity activity;

    private static final IxriZaAccountBridge accountBridge = new IxriZaAccountBridge();

    /**
     * Runs IxriZaAccountBridge.u3d_&lt;command&gt;: the form that takes a JSONObject when JSON is given (or when it has
     * no other form), else the one without. The core command setGamePlayerInfo (playerId, playerName, serverId,
     * vipLevel, ext) is run here: it keeps the game's signed-in player.
     *
     * @return the command's result as text; null when it has none, or when no command has that name
     */
    public static String call(String command, String json) {
        try {
            JSONObject data = TextUtils.isEmpty(json) ? null : new JSONObject(json);
            if ("setGamePlayerInfo".equals(command)) {
                JSONObject ext = data.optJSONObject("ext");
                IxriZaCore.setGamePlayerInfo(data.optString("playerId", null), data.optString("playerName", null),
                        data.optString("serverId", null), data.optString("vipLevel", null),
                        ext == null ? null : ext.toString());
                return null;
            }
            Method withData = find("u3d_" + command, JSONObject.class);
            Method plain = find("u3d_" + command);
            Object result;
            if (withData != null && (data != null || plain == null)) {
                result = withData.invoke(accountBridge, data);
            } else if (plain != null) {
                result = plain.invoke(accountBridge);
            } else {
                LogUtil.e("no Unity command " + command);
                return null;
            }
            return result == null ? null : String.valueOf(result);
        } catch (Exception e) {
            LogUtil.e("Unity command " + command + " failed: " + LogUtil.getStackTraceString(e));
            return null;
        }
    }

    private static Method find(String name, Class<?>... parameterTypes) {
        try {
            return IxriZaAccountBridge.class.getDeclaredMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** Sends {"callbackId": id, "data": map} to the game. */
    public static void nativeCallbackUnity(int callbackId, Map data) {
        try {
            JSONObject message = new JSONObject();
            message.put("callbackId", callbackId);
            message.put("data", data == null ? JSONObject.NULL : new JSONObject(data));
            UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, UNITY_CALLBACK_METHOD, message.toString());
        } catch (Exception e) {
            LogUtil.e("callback " + callbackId + " not sent: " + LogUtil.getStackTraceString(e));
        }
    }
}
