/*
 * Connects Unity-side calls to the IxriZaAccount account API and reports results back to Unity.
 * Each call passes a map to OneMTSDKUnityBridge.nativeCallbackUnity together with a numeric
 * callback id. The u3d_ methods take an optional JSONObject of arguments and return an Object.
 * Action methods return null, while the query methods return a value or a JSON string. Results
 * that arrive later come through listeners. The shared user listener reports under id 200 with an
 * "action" code, and the other flows use ids 203 to 210. Every method reads the static
 * OneMTSDKUnityBridge.activity. Parse or call failures are swallowed and give null or no callback.
 */
package com.ixriza.sdk.unity.bridge;

import androidx.fragment.app.FragmentActivity;

import com.ixriza.sdk.callback.account.OnSafePassAPIResultListener;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.util.GsonUtil;
import com.ixriza.sdk.entry.IxriZaAccount;
import com.ixriza.sdk.user.base.OnUserApiCallbackListener;
import com.ixriza.sdk.user.base.OnUserCallbackListener;
import com.ixriza.sdk.user.base.model.IxriZaBindPlatform;
import com.ixriza.sdk.user.base.model.IxriZaUserInfo;
import com.ixriza.sdk.user.google.OnGoogleBindListener;
import com.ixriza.sdk.user.google.OnGoogleLoginListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The one listener field is the only instance state, so the static OneMTSDKUnityBridge.activity
 * must be set before any u3d_ method is called.
 */
public class IxriZaAccountBridge {

    /**
     * Shared by both u3d_login overloads and u3d_loginForClient. Every event goes to id 200, and
     * Unity tells them apart by "action": 0 login success, 1 bound, 2 reload, 3 info changed, 4
     * login failed, 5 hikitsugi login failed, 6 cancel, 7 quit.
     */
    private OnUserCallbackListener onUserCallbackListener = new OnUserCallbackListener() {
        @Override
        public void onUserLoginSuccess(IxriZaUserInfo ixrizaUserInfo) {
            // Unity receives {"action":0,"data":{"userId","deviceId","authId"}}. The "deviceId"
            // key is filled from getOriginalId(). The ixrizaUserInfo argument is dereferenced
            // directly, so it must be non-null.
            Map callbackMap = new HashMap();
            Map userInfo = new HashMap();
            String userId = ixrizaUserInfo.getUserId();
            String originalId = ixrizaUserInfo.getOriginalId();
            String authId = ixrizaUserInfo.getAuthId();
            userInfo.put("userId", userId);
            userInfo.put("deviceId", originalId);
            userInfo.put("authId", authId);
            callbackMap.put("action", 0);
            callbackMap.put("data", userInfo);
            OneMTSDKUnityBridge.nativeCallbackUnity(200, callbackMap);
        }

        @Override
        public void onUserLoginFailed(String errorCode, String errorMsg) {
            Map callbackMap = new HashMap();
            Map data = new HashMap();
            // errorCode is a String here, while onHikitsugiLoginFailed puts an int under the same
            // key, so Unity sees different types for actions 4 and 5.
            data.put("errorCode", errorCode);
            data.put("errorMsg", errorMsg);
            callbackMap.put("action", 4);
            callbackMap.put("data", data);
            OneMTSDKUnityBridge.nativeCallbackUnity(200, callbackMap);
        }

        @Override
        public void onUserReload() {
            Map callbackMap = new HashMap();
            Map data = new HashMap();
            // The reload payload carries only this flag and no user fields.
            data.put("reload", true);
            callbackMap.put("action", 2);
            callbackMap.put("data", data);
            // The hosting activity is told about the reload before Unity gets action 2, so its own
            // state is updated first. This only happens when the activity is a IxriZaUnityActivity.
            if (OneMTSDKUnityBridge.activity instanceof IxriZaUnityActivity) {
                ((IxriZaUnityActivity) OneMTSDKUnityBridge.activity).onUserReload();
            }
            OneMTSDKUnityBridge.nativeCallbackUnity(200, callbackMap);
        }

        @Override
        public void onUserBound(int platform) {
            Map callbackMap = new HashMap();
            Map data = new HashMap();
            // The platform is forwarded as the raw int the SDK supplied, with no mapping.
            data.put("platform", platform);
            callbackMap.put("action", 1);
            callbackMap.put("data", data);
            OneMTSDKUnityBridge.nativeCallbackUnity(200, callbackMap);
        }

        @Override
        public void onUserInfoChanged(int type, IxriZaUserInfo ixrizaUserInfo) {
            Map callbackMap = new HashMap();
            Map userInfo = new HashMap();
            // Uses the same keys as login success plus change=true, so Unity can parse actions 0
            // and 3 alike.
            userInfo.put("change", true);
            String userId = ixrizaUserInfo.getUserId();
            String originalId = ixrizaUserInfo.getOriginalId();
            String authId = ixrizaUserInfo.getAuthId();
            userInfo.put("userId", userId);
            userInfo.put("deviceId", originalId);
            userInfo.put("authId", authId);
            callbackMap.put("action", 3);
            callbackMap.put("data", userInfo);
            OneMTSDKUnityBridge.nativeCallbackUnity(200, callbackMap);
        }

        @Override
        public void onQuitGame() {
            // Only "action" is sent, with no "data" entry. The capacity of 3 is just an initial
            // sizing hint.
            Map callbackMap = new HashMap(3);
            callbackMap.put("action", 7);
            OneMTSDKUnityBridge.nativeCallbackUnity(200, callbackMap);
        }

        @Override
        public void onHikitsugiLoginFailed(int errorCode, String errorMsg) {
            Map callbackMap = new HashMap();
            Map data = new HashMap();
            data.put("errorCode", errorCode);
            data.put("errorMsg", errorMsg);
            callbackMap.put("action", 5);
            callbackMap.put("data", data);
            OneMTSDKUnityBridge.nativeCallbackUnity(200, callbackMap);
        }

        @Override
        public void onUserLoginCancel() {
            Map callbackMap = new HashMap();
            Map data = new HashMap();
            // The payload is a fixed string marker whose value equals its key.
            data.put("loginCancel", "loginCancel");
            callbackMap.put("action", 6);
            callbackMap.put("data", data);
            OneMTSDKUnityBridge.nativeCallbackUnity(200, callbackMap);
        }
    };

    /**
     * Registers nothing and always returns null. The user listener is installed by the login calls
     * instead.
     */
    Object u3d_setAccountCallBack(){
        return null;
    }

    Object u3d_login() {
        // The listener is set in the same UI-thread task, just before login, so it is in place
        // before login can report anything. The method returns null before that task has run.
        OneMTSDKUnityBridge.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaAccount.setOnUserCallbackListener(onUserCallbackListener);
                IxriZaAccount.login(OneMTSDKUnityBridge.activity);
            }
        });
        return null;
    }

    Object u3d_login(JSONObject data) {
        // A null data object or a missing key gives false. For example, {"checkEmulator":true}
        // gives true, while {} gives false.
        final boolean checkEmulator = data != null && data.optBoolean("checkEmulator", false);
        OneMTSDKUnityBridge.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaAccount.setOnUserCallbackListener(onUserCallbackListener);
                IxriZaAccount.login(OneMTSDKUnityBridge.activity, checkEmulator);
            }
        });
        return null;
    }

    Object u3d_showUserCenter(){
        // Runs on the calling thread, unlike the login calls, which are posted to the UI thread.
        IxriZaAccount.showUserCenter(OneMTSDKUnityBridge.activity);
        return null;
    }

    Object u3d_showBindAccountView(){
        IxriZaAccount.showBindAccountView(OneMTSDKUnityBridge.activity);
        return null;
    }

    Object u3d_showSwitchAccountView(){
        IxriZaAccount.showSwitchAccountView(OneMTSDKUnityBridge.activity);
        return null;
    }

    Object u3d_showStartNewGameView(){
        IxriZaAccount.showStartNewGameView(OneMTSDKUnityBridge.activity);
        return null;
    }

    Object u3d_showHikitsugiManageView(JSONObject data){
        try {
            // If "openScenes" is missing or not numeric, or data is null, the exception is caught
            // and nothing opens. The view also stays closed when the activity is not a
            // FragmentActivity.
            int openScenes = data.getInt("openScenes");
            if (OneMTSDKUnityBridge.activity instanceof FragmentActivity) {
                IxriZaAccount.showHikitsugiManageView((FragmentActivity) OneMTSDKUnityBridge.activity, openScenes);
            }
        } catch (Exception e) {

        }
        return null;
    }

    Object u3d_getAccountBindStatus(JSONObject data) {
        try {
            int platformIndex = data.getInt("platform");
            IxriZaAccount.IxriZaUserPlatform platform;
            // Maps Unity indexes 0 to 6, 10 and 11 to platform enums. For example, {"platform":10}
            // gives GOOGLE. Indexes 7 to 9 and any other value leave platform null, which is still
            // passed to getUserBindStatus.
            switch (platformIndex) {
                case 0:
                    platform = IxriZaAccount.IxriZaUserPlatform.EMAIL;
                    break;
                case 1:
                    platform = IxriZaAccount.IxriZaUserPlatform.MOBILE;
                    break;
                case 2:
                    platform = IxriZaAccount.IxriZaUserPlatform.FACEBOOK;
                    break;
                case 3:
                    platform = IxriZaAccount.IxriZaUserPlatform.WECHAT;
                    break;
                case 4:
                    platform = IxriZaAccount.IxriZaUserPlatform.QQ;
                    break;
                case 5:
                    platform = IxriZaAccount.IxriZaUserPlatform.TWITTER;
                    break;
                case 6:
                    platform = IxriZaAccount.IxriZaUserPlatform.HIKITSUGI;
                    break;
                case 10:
                    platform = IxriZaAccount.IxriZaUserPlatform.GOOGLE;
                    break;
                case 11:
                    platform = IxriZaAccount.IxriZaUserPlatform.HUAWEI;
                    break;
                default:
                    platform = null;
            }
            // The SDK result is returned to Unity unchanged. A missing "platform" key or a thrown
            // call yields null instead.
            return IxriZaAccount.getUserBindStatus(platform);
        } catch (Exception e) {

        }
        return null;
    }

    Object u3d_isAccountBind(){
        // The boolean is autoboxed into the Object return.
        return IxriZaAccount.isAccountBound();
    }

    Object u3d_isGoogleVideoRecorderSupported(){
        return IxriZaAccount.isGoogleVideoRecorderSupported();
    }

    Object u3d_registerGoogleBindListener(){
        // Each call installs a fresh bind listener. Results arrive under id 204 with "isSuccess"
        // and "userInfo".
        IxriZaAccount.setOnGoogleBindListener(new OnGoogleBindListener() {
            @Override
            public void onBindSuccess(IxriZaUserInfo ixrizaUserInfo) {
                Map callbackMap = new HashMap(2);
                callbackMap.put("isSuccess", true);
                // The user info is sent as its toString() text, not as Gson JSON like
                // u3d_getUserInfo. On failure it is an empty string.
                callbackMap.put("userInfo", ixrizaUserInfo.toString());
                OneMTSDKUnityBridge.nativeCallbackUnity(204, callbackMap);
            }

            @Override
            public void onBindFailed() {
                Map callbackMap = new HashMap(2);
                callbackMap.put("isSuccess", false);
                callbackMap.put("userInfo", "");
                OneMTSDKUnityBridge.nativeCallbackUnity(204, callbackMap);
            }
        });
        return null;
    }

    Object u3d_registerGoogleLoginListener(){
        // Only success is reported, under id 203. This listener has no failure path to Unity.
        IxriZaAccount.setOnGoogleLoginListener(new OnGoogleLoginListener() {
            @Override
            public void onLoginSuccess() {
                Map callbackMap = new HashMap(1);
                callbackMap.put("isSuccess", true);
                OneMTSDKUnityBridge.nativeCallbackUnity(203, callbackMap);
            }
        });
        return null;
    }

    Object u3d_unlockGoogleAchievement(JSONObject data){
        try {
            // A missing "achievement" key makes getString throw. The exception is swallowed, so
            // nothing is unlocked and no error reaches Unity.
            String achievement = data.getString("achievement");
            IxriZaAccount.unlockGoogleAchievement(achievement);
        } catch (Exception e) {

        }
        return null;
    }

    Object u3d_incrementGoogleAchievement(JSONObject data){
        try {
            String achievement = data.getString("achievement");
            // Both "achievement" and "step" are required. If either is missing, the increment is
            // skipped silently.
            int step = data.getInt("step");
            IxriZaAccount.incrementGoogleAchievement(achievement, step);
        } catch (Exception e) {

        }
        return null;
    }

    Object u3d_isGoogleAchievementUnlockable(){
        return IxriZaAccount.isGoogleAchievementUnlockable();
    }

    Object u3d_viewGoogleAchievementInfo(){
        IxriZaAccount.viewGoogleAchievementInfo();
        return null;
    }

    Object u3d_showGoogleVideoOverlay(){
        IxriZaAccount.showGoogleVideoOverlay();
        return null;
    }

    Object u3d_getUserInfo(){
        try{
            // Unity gets the user info serialized by GsonUtil. If no user info exists or
            // serialization throws, it gets null.
            IxriZaUserInfo info = IxriZaAccount.getUserInfo();
            if (info == null) {
                return null;
            }
            return GsonUtil.toJsonStr(info);
        }catch (Exception e){

        }
        return null;
    }

    Object u3d_getUserBindPlatformInfo(JSONObject data) {
        try {
            // The platform int goes straight to the SDK here, unlike u3d_getAccountBindStatus,
            // which first maps indexes to enums.
            int platform = data.getInt("platform");
            IxriZaBindPlatform userPlatform = IxriZaAccount.getUserBindPlatformInfo(platform);
            if (userPlatform == null) {
                return null;
            }
            return GsonUtil.toJsonStr(userPlatform);
        } catch (Exception e) {

        }
        return null;
    }

    Object u3d_showAccountDeletedHintDialog(){
        IxriZaAccount.showAccountDeletedHintDialog(OneMTSDKUnityBridge.activity);
        return null;
    }

    Object u3d_loginWithPlatform(final JSONObject data){
        // The "platform" key is read inside the Runnable on the UI thread. If it is missing, the
        // exception is swallowed there, and Unity never gets a 205 callback.
        OneMTSDKUnityBridge.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    int platform = data.getInt("platform");
                    IxriZaAccount.loginWithPlatform(OneMTSDKUnityBridge.activity, platform, new OnUserApiCallbackListener() {
                        @Override
                        public void onUserActionResult(int action, Map<String, Object> data) {
                            // This data is the SDK's result map, which shadows the outer
                            // JSONObject. It is wrapped and sent under id 205.
                            handlerApiCallbackData(205,action,data);
                        }
                    });
                } catch (Exception e) {

                }
            }
        });
        return null;
    }

    Object u3d_bindWithPlatform(final JSONObject data){
        OneMTSDKUnityBridge.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    int platform = data.getInt("platform");
                    IxriZaAccount.bindWithPlatform(OneMTSDKUnityBridge.activity, platform, new OnUserApiCallbackListener() {
                        @Override
                        public void onUserActionResult(int action, Map<String, Object> data) {
                            // Bind results reach Unity under id 206, in the same {"action","data"}
                            // shape as platform login.
                            handlerApiCallbackData(206,action,data);
                        }
                    });
                } catch (Exception e) {

                }
            }
        });
        return null;
    }

    Object u3d_loginForClient(){
        OneMTSDKUnityBridge.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Follows the same listener-then-call order as u3d_login, so its events also
                // arrive under id 200.
                IxriZaAccount.setOnUserCallbackListener(onUserCallbackListener);
                IxriZaAccount.loginForClient(OneMTSDKUnityBridge.activity);
            }
        });
        return null;
    }

    Object u3d_visitorRegister(){
        OneMTSDKUnityBridge.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Visitor registration reports under id 207, and visitor login below uses 208.
                // Neither one sets the shared user listener.
                IxriZaAccount.visitorRegister(OneMTSDKUnityBridge.activity, new OnUserApiCallbackListener() {
                    @Override
                    public void onUserActionResult(int action, Map<String, Object> data) {
                        handlerApiCallbackData(207,action,data);
                    }
                });
            }
        });
        return null;
    }

    Object u3d_visitorLogin(){
        OneMTSDKUnityBridge.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaAccount.visitorLogin(OneMTSDKUnityBridge.activity, new OnUserApiCallbackListener() {
                    @Override
                    public void onUserActionResult(int action, Map<String, Object> data) {
                        handlerApiCallbackData(208,action,data);
                    }
                });
            }
        });
        return null;
    }

    Object u3d_getSafePasswordStatus(){
        // Not posted to the UI thread. The SDK result is forwarded under id 209 as "isSuccess"
        // plus its raw data map.
        IxriZaAccount.getSafePasswordStatus(new OnSafePassAPIResultListener() {
            @Override
            public void OnSafePassAPIResult(boolean isSuccess, Map<String, Object> data) {
                Map callbackMap = new HashMap(2);
                callbackMap.put("isSuccess", isSuccess);
                callbackMap.put("data", data);
                OneMTSDKUnityBridge.nativeCallbackUnity(209, callbackMap);
            }
        });
        return null;
    }

    Object u3d_checkSafePassword(JSONObject data){
        try {
                // A missing "password" key is logged via LogUtil.d, and no 210 callback follows.
                String password = data.getString("password");
                IxriZaAccount.checkSafePassword(password, new OnSafePassAPIResultListener() {
                    @Override
                    public void OnSafePassAPIResult(boolean isSuccess, Map<String, Object> data) {
                        Map callbackMap = new HashMap(2);
                        callbackMap.put("isSuccess", isSuccess);
                        callbackMap.put("data", data);
                        OneMTSDKUnityBridge.nativeCallbackUnity(210, callbackMap);
                    }
                });
            } catch (Exception e) {
                LogUtil.d(e.getMessage());
            }
        return null;
    }

    Object u3d_showSafePasswordSettingView(){
        // The SDK view is opened from the UI thread, as is the forgot-password view below.
        OneMTSDKUnityBridge.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaAccount.showSafePasswordSettingView(OneMTSDKUnityBridge.activity);
            }
        });
        return null;
    }

    Object u3d_showForgotSafePasswordView(){
        OneMTSDKUnityBridge.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaAccount.showForgotSafePasswordView(OneMTSDKUnityBridge.activity);
            }
        });
        return null;
    }

    /**
     * Wraps an SDK action code and result map as {"action","data"} under the given id (205 to
     * 208). This matches the shape of the id 200 events, so Unity can parse both the same way.
     */
    private void handlerApiCallbackData(int callbackId ,int action ,Map<String, Object> data) {
        Map callbackMap = new HashMap(2);
        callbackMap.put("action", action);
        callbackMap.put("data", data);
        OneMTSDKUnityBridge.nativeCallbackUnity(callbackId, callbackMap);
    }
}
