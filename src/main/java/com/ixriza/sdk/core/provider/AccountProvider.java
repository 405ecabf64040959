/*
 * Gives other modules read access to the signed-in account held by AccountManager, and forwards
 * two passport calls to PassportManager. Both calls wrap the game's listener in MapSubscriber,
 * which turns the call's outcome into a map: the parsed data on success, an empty map when the
 * data is empty or parses to null, or a single "error" entry on failure.
 */
package com.ixriza.sdk.core.provider;

import android.app.Activity;
import android.text.TextUtils;

import com.ixriza.sdk.callback.account.OnCheckUserDeletionListener;
import com.ixriza.sdk.callback.account.OnGetUserVerifyTypeListener;
import com.ixriza.sdk.core.util.GsonUtil;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.PassportManager;
import com.ixriza.sdk.user.base.http.UserHttpResultSubscriber;
import com.ixriza.sdk.user.base.model.AccountInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in account, for modules outside the account code.
 */
public class AccountProvider {

    public static String getUserId() {
        return AccountManager.getInstance().getUserId();
    }

    /**
     * @return null when no account is signed in
     */
    public static String getSessionId() {
        AccountInfo account = AccountManager.getInstance().getLoginedAccount();
        return account == null ? null : account.getSessionId();
    }

    /**
     * @return the signed-in account's fields; empty when no account is signed in
     */
    public static Map<String, Object> getLoginAccountInfoMap() {
        AccountInfo account = AccountManager.getInstance().getLoginedAccount();
        // Gson serialises the account and reads it back, so the keys are the JSON field names and
        // numbers come back as Double.
        return account == null ? new HashMap<>() : GsonUtil.parseToMap(account);
    }

    public static void getUserVerifyType(Activity activity, Map<String, Object> params, final OnGetUserVerifyTypeListener listener) {
        PassportManager.getInstance().getUserVerifyType(activity, params, new MapSubscriber() {
            @Override
            void onResult(Map<String, Object> result) {
                listener.onGetUserVerifyType(result);
            }
        });
    }

    public static void checkUserDeletion(Activity activity, Map<String, Object> params, final OnCheckUserDeletionListener listener) {
        PassportManager.getInstance().checkUserDeletion(activity, params, new MapSubscriber() {
            @Override
            void onResult(Map<String, Object> result) {
                listener.onCheckUserDeletion(result);
            }
        });
    }

    /**
     * Hands on the call's data as a map, or {"error": message} when it fails.
     */
    private abstract static class MapSubscriber extends UserHttpResultSubscriber {

        abstract void onResult(Map<String, Object> result);

        @Override
        protected void onSuccess(String data) {
            // Empty or null data never reaches Gson, and a String is parsed as it stands, not
            // serialised again; for example, "{}" gives an empty map and "" gives a new empty
            // HashMap.
            Map<String, Object> result = TextUtils.isEmpty(data) ? null : GsonUtil.parseToMap(data);
            onResult(result == null ? new HashMap<>() : result);
        }

        @Override
        protected void onFailed(Throwable throwable) {
            // The base class's failure handling runs first, before the listener sees the error
            // map.
            super.onFailed(throwable);
            Map<String, Object> result = new HashMap<>();
            // getMessage() can be null, so the "error" entry may hold null, which HashMap accepts.
            result.put("error", throwable.getMessage());
            onResult(result);
        }
    }
}
