/*
 * An abstract base activity that adapts its window to notched screens. Its final onCreate runs a
 * pre-super hook, tracks the activity in a shared static list, calls the subclass's
 * onCreateActivity and then asks the notch utility for screen data, with this activity as
 * callback. onNotchComplete decides whether adaptation is needed, and if so starts a display
 * listener and sizes four colored edge containers. setContentView wraps the subclass layout inside
 * those containers, so they exist only once it has been called. Immersive flags are reapplied on
 * resume and whenever focus returns.
 */
package com.ixriza.sdk.core.widget.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.notch.InnerNotchScreenManager;
import com.ixriza.sdk.component.util.notch.InnerNotchScreenUtil;
import com.ixriza.sdk.component.util.notch.callback.InnerOnNotchScreenListener;
import com.ixriza.sdk.component.util.notch.model.InnerNotchProperty;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.R;

import java.util.Iterator;
import java.util.Vector;

public abstract class BaseActivity extends AppCompatActivity implements InnerOnNotchScreenListener {
    // 魅族 Android O 机型允许内容延伸到刘海区域的标志位
    private static final int MEIZU_ANDROID_O_SHORT_EDGES = 128;

    protected boolean needNotchScreenAdapter;                           // 是否需要全面屏适配
    private InnerNotchProperty notchProperty;                           // 全面屏属性
    protected boolean isMeizuShortEdges;                                // 魅族机型是否为沉浸式

    /**
     * Display listeners exist from API 17; below that, onConfigurationChanged does the refresh on
     * rotation instead.
     */
    private final boolean HAS_DISPLAY_LISTENER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1; // 是否需要显示监听，来做方向切换

    private DisplayManager.DisplayListener mDisplayListener;

    private FrameLayout mNotchContainerTop;
    private FrameLayout mNotchContainerBottom;
    private FrameLayout mNotchContainerLeft;
    private FrameLayout mNotchContainerRight;
    private FrameLayout mContentContainer;

    protected abstract void onCreateActivity(Bundle savedInstanceState);

    /**
     * 在 BaseActivity 中 super.onCreate(savedInstanceState) 之前执行
     */
    protected void onBeforeSuperCreateActivity(Bundle savedInstanceState) {

    }

    /**
     * Subclasses can override this to change the fill color of the four edge strips.
     */
    protected int getNotchBgColor() {
        return Color.BLACK;
    }

    /**
     * Returning false makes hideSystemUI do nothing and, before Android P, turns off adaptation
     * for the generic case in needAdaptiveNotch.
     */
    protected boolean needImmersiveMode() {
        return true;
    }

    private void hideSystemUI() {
        if (!needImmersiveMode()) {
            return;
        }
        // Hides the navigation and status bars with sticky immersive behavior. The LAYOUT flags
        // lay the content out as if the bars were absent, so it extends under them.
        int newSystemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        newSystemUiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        // 隐藏状态栏
        newSystemUiVisibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;

        newSystemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        newSystemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        newSystemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

        // The vendor flag is ORed in only when needAdaptiveNotch marked the device; it asks for
        // content in the notch area on those devices.
        if (isMeizuShortEdges) {
            newSystemUiVisibility |= MEIZU_ANDROID_O_SHORT_EDGES;
        }
        getWindow().getDecorView().setSystemUiVisibility(newSystemUiVisibility);
    }

    /**
     * 初始化是否需要全面屏适配
     */
    private boolean needAdaptiveNotch() {
        boolean isNotchScreen = InnerNotchScreenUtil.isNotchScreen(this);
        if (!isNotchScreen) {
            return false;
        }

        // 若对应平台 i/sdk 单独处理刘海屏需求
        if (InnerNotchScreenManager.getInstance().needAdaptiveNotch(IxriZaCore.getGameActivity(), this)) {
            if (InnerNotchScreenManager.isMeizu()) {
                isMeizuShortEdges = true;
            }
            return true;
        }

        // 通用判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 9.0 即Android P以上，需要从 LayoutParams 对象里面拿到是否适配 notch
            return getWindow().getAttributes().layoutInDisplayCutoutMode == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // Before P, any notch screen is adapted whenever immersive mode is on.
        return InnerNotchScreenUtil.isNotchScreen(this) && needImmersiveMode();
    }

    /**
     * Returns each existing container to wrap-content in its varying dimension before
     * notchAdaptive writes the inset sizes.
     */
    private void resetNotchContainerLayoutParams() {
        if (mNotchContainerTop != null) {
            ViewGroup.LayoutParams lp = mNotchContainerTop.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mNotchContainerTop.setLayoutParams(lp);
        }

        if (mNotchContainerBottom != null) {
            ViewGroup.LayoutParams lp = mNotchContainerBottom.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mNotchContainerBottom.setLayoutParams(lp);
        }

        if (mNotchContainerLeft != null) {
            ViewGroup.LayoutParams lp = mNotchContainerLeft.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mNotchContainerLeft.setLayoutParams(lp);
        }

        if (mNotchContainerRight != null) {
            ViewGroup.LayoutParams lp = mNotchContainerRight.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mNotchContainerRight.setLayoutParams(lp);
        }
    }

    private void notchAdaptive() {
        if (notchProperty == null) {
            return;
        }

        // A subclass returning true takes over adaptation entirely, and the containers are left as
        // they are.
        if (adaptNotchByChild()) {
            return;
        }

        LogUtil.d("notchProperty", notchProperty + "");
        if (needNotchScreenAdapter) {
            resetNotchContainerLayoutParams();

            // Each side's inset becomes the size of the matching strip. For example, a rect with
            // top 80 and other sides 0 makes the top strip 80 tall and gives the others zero size.
            Rect safeInsetRect = notchProperty.getSafeInsetRect();

            // Containers are null until setContentView has run, so each strip is sized only if it
            // exists.
            if (mNotchContainerTop != null) {
                ViewGroup.LayoutParams lp = mNotchContainerTop.getLayoutParams();
                lp.height = safeInsetRect.top;
                mNotchContainerTop.setLayoutParams(lp);
                mNotchContainerTop.setBackgroundColor(getNotchBgColor());
            }

            if (mNotchContainerBottom != null) {
                ViewGroup.LayoutParams lp = mNotchContainerBottom.getLayoutParams();
                lp.height = safeInsetRect.bottom;
                mNotchContainerBottom.setLayoutParams(lp);
                mNotchContainerBottom.setBackgroundColor(getNotchBgColor());
            }

            if (mNotchContainerLeft != null) {
                ViewGroup.LayoutParams lp = mNotchContainerLeft.getLayoutParams();
                lp.width = safeInsetRect.left;
                mNotchContainerLeft.setLayoutParams(lp);
                mNotchContainerLeft.setBackgroundColor(getNotchBgColor());
            }

            if (mNotchContainerRight != null) {
                ViewGroup.LayoutParams lp = mNotchContainerRight.getLayoutParams();
                lp.width = safeInsetRect.right;
                mNotchContainerRight.setLayoutParams(lp);
                mNotchContainerRight.setBackgroundColor(getNotchBgColor());
            }
        }
    }

    protected boolean adaptNotchByChild() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Only a gain of focus reapplies the flags; losing focus changes nothing here.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        hideSystemUI();
    }

    /**
     * 显示监听,用来做横竖屏切换
     */
    public void initDisplayListener() {
        // A new listener is built on each call; on any display change it refreshes the notch data
        // and re-sizes the strips, but only once notch data exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mDisplayListener = new DisplayManager.DisplayListener() {
                @Override
                public void onDisplayAdded(int displayId) {

                }

                @Override
                public void onDisplayRemoved(int displayId) {

                }

                @Override
                public void onDisplayChanged(int displayId) {
                    if (notchProperty != null) {
                        notchProperty = InnerNotchScreenUtil.getNotchProperty(BaseActivity.this);
                        notchAdaptive();
                    }
                }
            };

            DisplayManager dm = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
            // 结束之前不释放少释放一次
            dm.unregisterDisplayListener(mDisplayListener);
            // Callbacks are posted on the main looper because they resize views.
            dm.registerDisplayListener(mDisplayListener, new Handler(Looper.getMainLooper()));
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Runs before the framework's onCreate, so subclasses can adjust the window before it is
        // created.
        onBeforeSuperCreateActivity(savedInstanceState);
        super.onCreate(savedInstanceState);

        // Added before the subclass body so closeAllActivity can reach it even while it is being
        // set up.
        activityList.add(this);
        onCreateActivity(savedInstanceState);

        // Notch detection starts only after onCreateActivity, so a layout set there is already in
        // place when the strips are sized.
        InnerNotchScreenUtil.notchScreen(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removal keeps the static list from holding destroyed activities.
        activityList.remove(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registers again on attach, but only if onNotchComplete has already created a listener;
        // onDetachedFromWindow undoes it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (mDisplayListener != null) {
                DisplayManager dm = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
                dm.registerDisplayListener(mDisplayListener, new Handler(Looper.getMainLooper()));
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (mDisplayListener != null) {
                DisplayManager dm = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
                dm.unregisterDisplayListener(mDisplayListener);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Runs only on devices without display listeners and only after notch data has arrived, as
        // newer devices refresh through onDisplayChanged.
        if (notchProperty != null && !HAS_DISPLAY_LISTENER) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
                    || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

                //新版本有相关监听Display,旧机型在横竖屏切换时，拿不到notchProperty属性，所以需要重新判断
                if (notchProperty != null) {
                    notchProperty = InnerNotchScreenUtil.getNotchProperty(BaseActivity.this);
                    notchAdaptive();
                }

            }
        }
    }

    /**
     * 刘海屏适配时，根据当前刘海需要和获取得信息回调，可以更新状态
     *
     * @param notchProperty 刘海信息
     */
    @Override
    public void onNotchComplete(InnerNotchProperty notchProperty) {
        this.notchProperty = notchProperty;

        // A failure while deciding turns adaptation off and, on P and later, puts the window back
        // to default cutout mode so content stays out of the notch.
        try {
            needNotchScreenAdapter = needAdaptiveNotch();
        } catch (Exception e) {
            needNotchScreenAdapter = false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                getWindow().setAttributes(lp);
            }
        }


        if (needNotchScreenAdapter) {
            // On vendor-marked devices, hideSystemUI is applied at once so the vendor flag takes
            // effect without waiting for the next focus change or resume.
            if (isMeizuShortEdges) {
                hideSystemUI();
            }
            initDisplayListener();

            notchAdaptive();
        }
    }

    /**
     * 刘海屏参数获取失败时，回调
     */
    @Override
    public void onNotchError(int code, String error) {
        LogUtil.e("notch adapter error:" + error);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The caller's layout id is not set directly; a base layout with the four notch strips and
        // a content container is set instead.
        super.setContentView(R.layout.omt_sdk_notch_base_activity);

        mNotchContainerTop = findViewById(R.id.notch_container_top);
        mNotchContainerBottom = findViewById(R.id.notch_container_bottom);
        mNotchContainerLeft = findViewById(R.id.notch_container_left);
        mNotchContainerRight = findViewById(R.id.notch_container_right);
        mContentContainer = findViewById(R.id.notch_content_container);

        onBindContentContainer(layoutResID);
    }

    private void onBindContentContainer(int layoutResID) {
        // Attaching to the content container places the caller's views between the strips.
        LayoutInflater.from(this).inflate(layoutResID, mContentContainer, true);
    }

    protected InnerNotchProperty getNotchProperty() {
        return notchProperty;
    }

    /**
     * Shared by every activity subclassed from here; a Vector keeps the add and remove calls
     * synchronized.
     */
    private static Vector<Activity> activityList = new Vector<>();

    /**
     * Finishes every tracked activity and then empties the list at once, not waiting for each
     * onDestroy.
     */
    public static void closeAllActivity() {
        Iterator<Activity> iterator = activityList.iterator();
        while (iterator.hasNext()) {
            iterator.next().finish();
        }
        activityList.clear();
    }

}
