package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.ixriza.sdk.user.base.keyboardmonitor.KeyboardMonitor
import com.ixriza.sdk.user.base.util.AnalyticsPVName
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.util.closeInput

/**
 * A page built once: the root view is inflated on the first onCreateView and kept, and setup() runs once.
 */
abstract class BaseFragment : Fragment(), Animation.AnimationListener {

    var mRootView: View? = null
    var isInitialized = false
    var keyboardVisible = false

    /** Told by KeyboardMonitor when the soft keyboard opens or closes. */
    val iInputMonitor = KeyboardMonitor.IInputMonitor { visible ->
        keyboardVisible = visible
        // keyboardVisible is updated before keyboardChanged, so the override reads the new state.
        keyboardChanged(visible)
    }

    private var inputMethodListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /** The page name for reports, from the class's @AnalyticsPVName; "" without one. */
    val pageNameForPV: String
        get() = javaClass.getAnnotation(AnalyticsPVName::class.java)?.pvName ?: ""

    /**
     * The property's getter already takes the JVM name getPageNameForPV. This function is renamed
     * pageNameForPVOf for Java so the two don't clash.
     */
    @JvmName("pageNameForPVOf")
    fun getPageNameForPV(): String = pageNameForPV

    abstract fun layoutId(): Int

    open fun setup() {}

    open fun inflateRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(layoutId(), container, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A kept root is reused, but it is first detached from its old parent, since a view that
        // has a parent cannot be added to another.
        val root = mRootView ?: inflateRootView(inflater, container)
        (root.parent as? ViewGroup)?.removeView(root)
        mRootView = root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setup runs only on the first onViewCreated. Later views are the same kept root, so what
        // setup attached is still there.
        if (!isInitialized) {
            setup()
            isInitialized = true
        }
    }

    open fun keyboardChanged(visible: Boolean) {}

    open fun keyboardVisibleChanged(visible: Boolean) {}

    /** Watches this page's window for the soft keyboard and calls keyboardVisibleChanged on each change. */
    fun observeInputMethodStatus() {
        val root = mRootView ?: return
        // A second call adds no second listener.
        if (inputMethodListener != null) return
        inputMethodListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = KeyboardMonitor.isKeyboardShown(root)
            // keyboardVisibleChanged fires only on a change, not on every layout pass. The flag is
            // shared with iInputMonitor.
            if (visible != keyboardVisible) {
                keyboardVisible = visible
                keyboardVisibleChanged(visible)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(inputMethodListener)
    }

    override fun onDestroy() {
        // The listener is removed in onDestroy, not onDestroyView, because mRootView is kept
        // across view teardowns.
        inputMethodListener?.let { mRootView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        inputMethodListener = null
        super.onDestroy()
    }

    open fun reportPagePV(isEnter: Boolean) {}

    /** A tap outside the inputs closes the keyboard while an input has the focus. */
    fun tapOutsideEditTextHideKeyBoard(view: View) {
        if (activity?.currentFocus is EditText) closeInput()
    }

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    fun openFragment(route: String, args: Bundle? = null) {
        RouteUtil.open(requireActivity(), route, args)
    }
}
