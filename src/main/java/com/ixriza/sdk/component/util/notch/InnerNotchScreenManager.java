/*
 * Picks one IInnerNotchScreen implementation for the process and routes every notch query through
 * it, inside a lazily created singleton. The choice is made once in the constructor: API 28 and
 * above wins first, then the first manufacturer check that matches, then InnerCommonNotchScreen.
 * getSafeInsetRect uses the four-value size array on the official path; below API 28,
 * get3rdSafeInsetRect places the second value of the size array on the edge where the notch sits
 * for the current rotation. Static helpers classify the device by a case-insensitive substring of
 * the manufacturer or fingerprint, and by screen size for tablets, with isTablet caching its first
 * answer. needAdaptiveNotch and isExtendNotchArea set or read whether window content extends into
 * the notch area.
 */
package com.ixriza.sdk.component.util.notch;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixriza.sdk.component.util.DeviceUtil;
import com.ixriza.sdk.component.util.notch.impl.InnerAndroidOfficialNotchScreen;
import com.ixriza.sdk.component.util.notch.impl.InnerCommonNotchScreen;
import com.ixriza.sdk.component.util.notch.impl.InnerHuaweiNotchScreen;
import com.ixriza.sdk.component.util.notch.impl.InnerMeizuNotchScreen;
import com.ixriza.sdk.component.util.notch.impl.InnerOppoNotchScreen;
import com.ixriza.sdk.component.util.notch.impl.InnerSamsungNothScreen;
import com.ixriza.sdk.component.util.notch.impl.InnerVivoNotchScreen;
import com.ixriza.sdk.component.util.notch.impl.InnerXiaomiNotchScreen;

/**
 * 刘海屏管理、判断类
 */
public class InnerNotchScreenManager {

    private static final String TAG = "NotchScreenManager";
    /**
     * Read once when the class loads; every manufacturer check except isSamsung matches a
     * lower-cased copy of this value by substring.
     */
    private static String MANUFACTURER = Build.MANUFACTURER;

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile InnerNotchScreenManager notchHelper;

    /**
     * Assigned once in the constructor and never replaced, so every later call on the singleton
     * uses the implementation chosen at first access.
     */
    private IInnerNotchScreen notchScreen = null;

    private InnerNotchScreenManager() {
        // Order matters: on API 28+ the official implementation is used whatever the manufacturer,
        // and below that the first matching check wins, with InnerCommonNotchScreen as the
        // fallback when none match.
        if (InnerNotchScreenManager.isNotchOfficialSupport()) {
            notchScreen = new InnerAndroidOfficialNotchScreen();
        } else if (InnerNotchScreenManager.isHuawei()) {
            notchScreen = new InnerHuaweiNotchScreen();
        } else if (InnerNotchScreenManager.isVivo()) {
            notchScreen = new InnerVivoNotchScreen();
        } else if (InnerNotchScreenManager.isOppo()) {
            notchScreen = new InnerOppoNotchScreen();
        } else if (InnerNotchScreenManager.isXiaomi()) {
            notchScreen = new InnerXiaomiNotchScreen();
        } else if (InnerNotchScreenManager.isMeizu()) {
            notchScreen = new InnerMeizuNotchScreen();
        } else if (InnerNotchScreenManager.isSamsung()) {
            notchScreen = new InnerSamsungNothScreen();
        } else {
            notchScreen = new InnerCommonNotchScreen();
        }
    }

    /**
     * Double-checked locking: the unsynchronized read skips the lock once the instance exists, and
     * the second check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static InnerNotchScreenManager getInstance() {
        if (notchHelper == null) {
            synchronized (InnerNotchScreenManager.class) {
                if (notchHelper == null) {
                    notchHelper = new InnerNotchScreenManager();
                }
            }
        }
        return notchHelper;
    }

    /**
     * 是否有刘海屏
     *
     * @param activity context
     * @return true 刘海屏
     */
    public boolean hasNotch(Activity activity) {
        return notchScreen.hasNotch(activity);
    }

    /**
     * 获取刘海屏顶部左边和右边预留的安全区域
     *
     * @param activity context
     * @return 如果没有刘海屏返回空Rect
     */
    public Rect getSafeInsetRect(Activity activity) {
        // Starts as an all-zero Rect, which is what the caller gets when there is no notch, or
        // when the official size array is null or not exactly four values long.
        Rect safeInsetRect = new Rect();
        if (!hasNotch(activity)) {
            return safeInsetRect;
        }

        if (InnerNotchScreenManager.isNotchOfficialSupport()) {
            // The official path expects the array in left, top, right, bottom order, matching the
            // Rect fields it fills.
            int[] data = notchScreen.getNotchSize(activity);
            if (data != null && data.length == 4) {
                safeInsetRect.left = data[0];
                safeInsetRect.top = data[1];
                safeInsetRect.right = data[2];
                safeInsetRect.bottom = data[3];
            }
        } else {
            safeInsetRect = get3rdSafeInsetRect(activity);
        }
        return safeInsetRect;
    }

    /**
     * 是否支持原生刘海屏（即：android 9.0）
     *
     * @return true 支持
     */
    public static boolean isNotchOfficialSupport() {
        // Official cutout support starts at API 28 (P); every branch that calls this treats
        // anything lower as the third-party path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        return true;
    }

    /**
     * 设备是否为平板
     *
     * @param context context
     * @return true 平板
     */
    private static boolean sIsTabletChecked;
    private static boolean sIsTabletValue;

    /**
     * The first answer is cached for the process, so a first call with a null context stores false
     * and later calls with a valid context also return false.
     */
    public static boolean isTablet(Context context) {
        // 由上下文限制，在一次运行时，只需要计算一次即可
        if (sIsTabletChecked) {
            return sIsTabletValue;
        }
        boolean tablet = _isTablet(context);
        sIsTabletChecked = true;
        return sIsTabletValue = tablet;
    }

    /**
     * 是否为魅族手机
     *
     * @return true or false
     */
    public static boolean isMeizu() {
        if (!TextUtils.isEmpty(MANUFACTURER)) {
            // Case-insensitive substring match, so any manufacturer string containing the word
            // counts; an empty or null value gives false.
            return MANUFACTURER.toLowerCase().contains("meizu");
        }
        return false;
    }

    /**
     * 是否为小米手机
     *
     * @return true or false
     */
    public static boolean isXiaomi() {
        if (!TextUtils.isEmpty(MANUFACTURER)) {
            return MANUFACTURER.toLowerCase().contains("xiaomi");
        }
        return false;
    }

    /**
     * 是否为vivo手机
     *
     * @return true or false
     */
    public static boolean isVivo() {
        if (!TextUtils.isEmpty(MANUFACTURER)) {
            return MANUFACTURER.toLowerCase().contains("vivo");
        }
        return false;
    }

    /**
     * 是否为 OPPO 手机
     *
     * @return true or false
     */
    public static boolean isOppo() {
        if (!TextUtils.isEmpty(MANUFACTURER)) {
            return MANUFACTURER.toLowerCase().contains("oppo");
        }
        return false;
    }

    /**
     * 是否为 HUAWEI("华为") 或 HONOR（"荣耀"） 手机
     *
     * @return true or false
     */
    public static boolean isHuawei() {
        if (!TextUtils.isEmpty(MANUFACTURER)) {
            return MANUFACTURER.toLowerCase().contains("huawei");
        }
        return false;
    }

    /**
     * Unlike the other checks, this reads Build.FINGERPRINT first; when the fingerprint is
     * non-empty its result is returned and the manufacturer string is not consulted.
     */
    public static boolean isSamsung() {
        String fingerPrint = Build.FINGERPRINT;
        if (!TextUtils.isEmpty(fingerPrint)) {
            return fingerPrint.toLowerCase().contains("samsung");
        }
        String manufacturer = Build.MANUFACTURER;
        if(!TextUtils.isEmpty(manufacturer)){
            return manufacturer.toLowerCase().contains("samsung");
        }
        return false;
    }
    /**
     * 是否刘海屏，并且是否刘海屏区域显示内容,需要在刘海屏手机根据实际情况添加
     */

    public boolean needAdaptiveNotch(Activity context, Activity activity) {
        // Both arguments must be non-null; the context is used only for the configuration check on
        // the third-party path, and the activity's window is the one changed.
        if (context == null || activity == null) {
            return false;
        }
        if (isNotchOfficialSupport()) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // SHORT_EDGES lets the window lay out into the cutout on the short edges; on this path
            // the method returns true without checking whether a notch exists.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
            return true;
        } else { /* 第三方方案 */
            if (notchScreen.hasAdaptiveNotchConfig(context)) {//有配置过systemui完全隐藏的方式，判断是否隐藏成功
                // Below API 28 the result is false unless the implementation reports a
                // configuration and setAdaptiveNotchConfig then succeeds.
                return notchScreen.setAdaptiveNotchConfig(activity);
            }
        }
        return false;
    }

    /**
     * 是否延伸内容区域，填充刘海屏区域
     *
     * @param activity context
     * @return true 延伸，false 非延伸
     */
    public boolean isExtendNotchArea(Activity activity) {
        if (activity == null) {
            return false;
        }
        // On API 28+ the answer depends only on the window's cutout mode, so it is true after
        // needAdaptiveNotch has run on that activity.
        if (isNotchOfficialSupport()) {
            WindowManager.LayoutParams windowAttrs = activity.getWindow().getAttributes();
            return windowAttrs.layoutInDisplayCutoutMode == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        } else { /* 第三方方案 */
            boolean isExtendNotchArea = false;
            // These three manufacturer checks defer to the implementation's configuration flag;
            // the other three infer the answer from the decor view's fullscreen flags, and any
            // other device returns false.
            if (isHuawei()||isMeizu()||isXiaomi()) {
                return notchScreen.hasAdaptiveNotchConfig(activity);
            } else if (isSamsung() || isOppo() || isVivo()) {
                // A device without a notch always reports false here, whatever the window flags
                // are.
                if (notchScreen.hasNotch(activity)) {
                    Window mWindow = activity.getWindow();
                    if (mWindow != null) {
                        View decorView = mWindow.getDecorView();
                        // Extended when neither full-screen flag is set on the decor view.
                        if ((decorView.getSystemUiVisibility() & (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN)) == 0) {
                            isExtendNotchArea = true;
                        }
                    }
                }
            }
            return isExtendNotchArea;
        }
    }

    private static boolean _isTablet(Context context) {
        if (context == null) {
            return false;
        }
        // Masks out the size bits of screenLayout; LARGE and XLARGE both compare at or above
        // LARGE, so both count as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private Rect get3rdSafeInsetRect(Activity activity) {
        if (isHuawei()) {
            // Refreshes the cached setting on each call for devices matching isHuawei; other
            // devices leave it unchanged.
            sHuaweiIsNotchSetToShow = huaweiIsNotchSetToShowInSetting(activity);
        }

        // The rotation decides which edge gets the inset, because the notch stays on the same
        // physical edge while the screen coordinates turn.
        int rotation = DeviceUtil.getScreenRotation(activity);
        if (rotation == Surface.ROTATION_90) {
            return getRectInfoRotation90(activity);

        } else if (rotation == Surface.ROTATION_180) {
            return getRectInfoRotation180(activity);

        } else if (rotation == Surface.ROTATION_270) {
            return getRectInfoRotation270(activity);
        }

        return getRectInfoRotation0(activity);

    }

    private Rect getRectInfoRotation0(Activity activity) {
        Rect rect = new Rect();
        // Only the second array element is used, as the notch depth; for example, data {300, 80}
        // at rotation 0 gives Rect(0, 80, 0, 0).
        int[] data = notchScreen.getNotchSize(activity);
        if (data != null && data.length > 1) {
            rect.top = data[1];
            rect.bottom = 0;
        }
        return rect;
    }

    private Rect getRectInfoRotation90(Activity activity) {
        Rect rect = new Rect();
        int[] data = notchScreen.getNotchSize(activity);
        if (data != null && data.length > 1) {
            // At 90 degrees the notch edge maps to the left, so {300, 80} gives Rect(80, 0, 0, 0).
            rect.left = data[1];
            rect.right = 0;
        }
        return rect;
    }

    private Rect getRectInfoRotation180(Activity activity) {
        Rect rect = new Rect();
        int[] data = notchScreen.getNotchSize(activity);
        if (data != null && data.length > 1) {
            rect.top = 0;
            // Upside down, the notch is at the bottom of the screen coordinates, so {300, 80}
            // gives Rect(0, 0, 0, 80).
            rect.bottom = data[1];
        }
        return rect;
    }

    private Rect getRectInfoRotation270(Activity activity) {
        Rect rect = new Rect();
        int[] data = notchScreen.getNotchSize(activity);
        if (data != null && data.length > 1) {
            rect.left = 0;
            // At 270 degrees the notch maps to the right edge, so {300, 80} gives Rect(0, 0, 80,
            // 0).
            rect.right = data[1];
        }
        return rect;
    }

    /**
     * Boxed so that null can stand for not read yet; it is assigned only in get3rdSafeInsetRect.
     */
    private static Boolean sHuaweiIsNotchSetToShow = null;

    private static boolean huaweiIsNotchSetToShowInSetting(Context context) {
        if (context == null) {
            return false;
        }
        // A missing setting defaults to 0 and so gives true; any non-zero value gives false.
        int result = Settings.Secure.getInt(context.getContentResolver(), "display_notch_status", 0);
        return result == 0;
    }
}
