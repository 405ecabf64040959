/*
 * Extension functions on Fragment and DialogFragment that handle fragment transactions (removing
 * this fragment, hiding it, showing earlier back-stack entries or child fragments by tag), the
 * soft keyboard, system UI visibility, a network check with a toast, autofill save or cancel, and
 * delayed runnables tied to the fragment's view. Most functions wrap their work in try/catch and
 * print or log the error, so a detached fragment or a missing manager leaves the call with no
 * effect. postDelayed records each runnable in a RunnableTaskHelper, and removeCallbacks or
 * removeCallback later cancels it through the same view, so those calls only work while the view
 * exists.
 */
package com.ixriza.sdk.user.base.util

import android.os.Build
import android.util.Log
import android.view.View
import android.view.autofill.AutofillManager
import android.view.inputmethod.InputMethodManager

import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.ixriza.sdk.component.util.AppUtil
import com.ixriza.sdk.component.util.LogUtil
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.core.util.NetWorkUtil
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.ui.BaseUCFragment

import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * For a BaseUCFragment the finished flag makes a second call return at once, so the fragment is
 * not removed or popped twice. A customAnimation above zero is used only as the exit animation;
 * the default -1 falls back to the close transition when FragmentAnimationUtil allows it. The
 * second try block runs even if the first failed.
 */
fun Fragment.finish(customAnimation: Int = -1) {
    try {
        if (this is BaseUCFragment) {
            if (finished) {
                return
            } else {
                finished = true
            }
        }
        val fragmentTransaction = requireFragmentManager().beginTransaction()

        if (customAnimation > 0) {
            fragmentTransaction.setCustomAnimations(-1, customAnimation)
        } else {
            if (FragmentAnimationUtil.isAddTransitAnimation(requireActivity(), tag, this)) {
                // 不支持自定义动画效果就使用默认动画效果
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            }
        }
        // The removal is committed and the back stack popped in the same call, so the entry this
        // fragment pushed is dropped together with it.
        fragmentTransaction.remove(this).commit()
        requireFragmentManager().popBackStack()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    try {
        val fragments = requireFragmentManager().fragments
        if (fragments.isNotEmpty()) {
            // 从后往前找到与当前fragment同tag的位置，让其前一个fragment获取焦点
            for (index in fragments.size - 1 downTo 0) {
                if (fragments[index].tag == tag) {
                    val beforeFinishOrCloseFragmentIndex = index - 1
                    if (beforeFinishOrCloseFragmentIndex >= 0) {
                        val beforeShowFragment = fragments[beforeFinishOrCloseFragmentIndex]
                        if (beforeShowFragment is BaseUCFragment) {
                            beforeShowFragment.requestRootViewFocus()
                            return
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Fragment.hide() {
    try {
        requireFragmentManager().beginTransaction().hide(this).commit()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 当前界面从回退栈中获取前一个fragment并显示
 * 使用情况：注册的B步骤填写账号，但当前账号是一个已存在的账号，这时候跳到了A界面输入密码。输完密码返回时，按返回时发现是回到B界面。解决方法就是预先存入目的fragmentTag，也就是在这里指定名叫A的fragment的tag
 * */
fun Fragment.showPreviousFromBackStack(showPreviousFragmentTag: String? = null, isDialogStyle: Boolean = false) {
    try {
        // In landscape a given tag is shown directly, and a dialog-style screen with no tag does
        // nothing. Every other case falls through to the back-stack logic below.
        if (isLandscape()) {
            // 横屏
            if (showPreviousFragmentTag.isNullOrEmpty()) {
                if (isDialogStyle) {
                    // 针对横屏下用Dialog样式且没有指定返回的时候不用执行下面步骤
                    return
                }
            } else {
                showFromBackStackByTag(showPreviousFragmentTag)
                // 根据指定的Tag获取回退栈中的fragment，直接return
                return
            }
        }
        // A top-level fragment uses the activity's manager; a nested one uses the manager that
        // holds it.
        val fragmentManager = if (parentFragment == null) {
            requireActivity().supportFragmentManager
        } else {
            requireFragmentManager()
        }
        // Needs at least two entries, one for this fragment and one to show.
        if (fragmentManager.backStackEntryCount < 2) {
            return
        } else {
            val backStackTopFragmentTag = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1).name
            // Acts only when the top entry's name equals this fragment's tag. For example, with
            // entry names [login, register] and tag register, login is shown if it is hidden.
            // Entries without a name are skipped.
            if (backStackTopFragmentTag != null && backStackTopFragmentTag == tag) {
                // 上一个fragment出现在顶部表示这个fragment,则回获取回退栈中下一个
                val previousTag = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 2).name
                if (previousTag.isNullOrEmpty()) {
                    return
                }
                val fragment = fragmentManager.findFragmentByTag(previousTag)
                if (fragment != null && fragment.isHidden) {
                    fragmentManager.beginTransaction().show(fragment).commit()
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Fragment.showFromBackStackByTag(fragmentTag: String) {
    try {
        // Looks in the activity's manager first and only then in the manager holding this
        // fragment. A fragment is shown only if it is both added and hidden.
        var fragment = requireActivity().supportFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment != null && fragment.isAdded && fragment.isHidden) {
            requireActivity().supportFragmentManager.beginTransaction().show(fragment).commit()
        } else {
            fragment = requireFragmentManager().findFragmentByTag(fragmentTag)
            if (fragment != null && fragment.isAdded && fragment.isHidden) {
                requireFragmentManager().beginTransaction().show(fragment).commit()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 关闭软键盘
 */
fun Fragment.closeInput() {
    try {
        // Errors are swallowed silently, with nothing printed.
        if (activity?.window != null) {
            AppUtil.closeInputMethod(requireActivity().window.decorView)
        }
    } catch (e: Exception) {
    }
}

/**
 * 打开软键盘
 */
fun Fragment.openInput(view: View?) {
    try {
        if (view != null && activity?.window != null) {
            AppUtil.openInputMethod(view)
        }
    } catch (e: Exception) {
    }
}

/**
 * 重启软键盘
 */
fun Fragment.restartInput(view: View?) {
    if (view != null) {
        // If the service lookup fails or the result is not an InputMethodManager, no restart
        // happens; exceptions are ignored.
        try {
            (activity?.getSystemService(StringFog.decrypt("CA0TGgExGUgWCRwB")) as? InputMethodManager)?.restartInput(view)
        } catch (e: Exception) {
        }
    }
}

/**
 * 隐藏导航栏
 * 当修改了任意flag时，其余的flag不会受到影响
 * **/
fun Fragment.hideNavigation() {
    try {
        // Checked first so that requireActivity is not reached on a detached fragment.
        if (!isAdded) {
            return
        }
        // IMMERSIVE_STICKY | LAYOUT_FULLSCREEN | LAYOUT_HIDE_NAVIGATION | LAYOUT_STABLE | FULLSCREEN | HIDE_NAVIGATION
        requireActivity().window.decorView.systemUiVisibility = 5894
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 显示导航栏
 * 当修改了任意flag时，其余的flag不会受到影响
 * **/
fun Fragment.showNavigation() {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The background view may be absent, so the null-safe call leaves it alone in that
            // case.
            val navigationBarBackground = requireActivity().findViewById<View>(android.R.id.navigationBarBackground)
            navigationBarBackground?.visibility = View.VISIBLE
        }
        // LAYOUT_FULLSCREEN | LAYOUT_HIDE_NAVIGATION | LAYOUT_STABLE | FULLSCREEN
        requireActivity().window.decorView.systemUiVisibility = 1796
        // The same flags are set on the fragment's own root view, if it exists.
        view?.systemUiVisibility = 1796
    } catch (e: Exception) {
        e.printStackTrace()
    }
}



/**
 * Returns null before the view is created or after it is destroyed. The element type T is taken on
 * trust from the caller.
 */
fun <T : View> Fragment.findView(@IdRes id: Int): T? {
    return view?.findViewById(id)
}

fun Fragment.isNetworkConnected(): Boolean {
    // When offline, shows the no-signal toast and returns false. requireActivity throws if the
    // fragment is detached.
    if (!NetWorkUtil.isConnected()) {
        ToastUtil.showToastShort(requireActivity(), getStringById(R.string.sdk_hint_no_signal))
        return false
    }
    return true
}

fun Fragment.showSubFragmentAndHideOthersByTag(showTag: String, vararg hideTag: String) {
    // If the tag to show is missing, nothing is committed and the hide tags are not applied
    // either. Missing hide tags are skipped, and all changes go into one transaction.
    val showFragment = childFragmentManager.findFragmentByTag(showTag)
    showFragment ?: return
    val transaction = childFragmentManager.beginTransaction()
    transaction.show(showFragment)
    hideTag.forEach {
        val hideFragment = childFragmentManager.findFragmentByTag(it)
        hideFragment?.let { f ->
            transaction.hide(f)
        }
    }
    transaction.commit()
}

fun Fragment.hideFragmentsByTag(vararg hideTag: String) {
    // Commits even when none of the tags matched a fragment.
    val transaction = childFragmentManager.beginTransaction()
    hideTag.forEach {
        val hideFragment = childFragmentManager.findFragmentByTag(it)
        hideFragment?.let { f ->
            transaction.hide(f)
        }
    }
    transaction.commit()
}

fun Fragment.isAddedFragmentByTag(tag: String): Boolean {
    // Looks in the manager holding this fragment, not in its childFragmentManager.
    val fragment = requireFragmentManager().findFragmentByTag(tag)
    return fragment != null && fragment.isAdded
}

fun Fragment.showSaveAutofillDialog() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        try {
            val afm = activity?.getSystemService(AutofillManager::class.java)
            // Runs only when autofill is enabled. commit() ends the autofill context, which lets
            // the system offer to save the entered data.
            afm?.takeIf { it.isEnabled }?.commit()
        } catch (e: Exception) {
            LogUtil.e(Log.getStackTraceString(e))
        }
    }
}

fun Fragment.cancelSaveAutofillDialog() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        try {
            val afm = activity?.getSystemService(AutofillManager::class.java)
            // cancel() discards the autofill context, so no save prompt appears.
            afm?.takeIf { it.isEnabled }?.cancel()
        } catch (e: Exception) {
            LogUtil.e(Log.getStackTraceString(e))
        }
    }
}

fun DialogFragment.fullScreen() {
    try {
        // IMMERSIVE_STICKY | LAYOUT_FULLSCREEN | LAYOUT_HIDE_NAVIGATION | LAYOUT_STABLE | FULLSCREEN | HIDE_NAVIGATION
        dialog?.window?.decorView?.systemUiVisibility = 5894
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 延时任务，自动取消。
 */
fun Fragment.postDelayed(delayMillis: Long, actionCallback: () -> Unit, helper: RunnableTaskHelper? = null): Runnable {
    // The activity is checked when the runnable runs, so the callback is skipped once the fragment
    // is detached.
    val runnable = Runnable {
        activity?.let { _ ->
            actionCallback.invoke()
        }
    }
    helper?.addRunnable(runnable)
    // With no view the runnable is never posted, but it is still registered and returned.
    view?.postDelayed(runnable, delayMillis)
    return runnable
}

/**
 * 移除Runnable集合中所有的延时任务
 * 一般在view销毁时调用
 */
fun Fragment.removeCallbacks(helper: RunnableTaskHelper) {
    // The helper holds WeakReferences, so collected runnables are skipped. If the view is null the
    // list is left unchanged.
    view?.run {
        helper.runnables.forEach { runnable ->
            runnable.get()?.let { removeCallbacks(it) }
        }
        helper.runnables.clear()
    }
}

fun Fragment.removeCallback(helper: RunnableTaskHelper,callback: Runnable) {
    view?.run {
        // Matches are collected first and removed after the loop, so the list is not changed
        // during iteration. Matching uses equality with callback.
        val removeRunable = ArrayList<WeakReference<Runnable>>()
        helper.runnables.forEach { runnable ->
            if(runnable.get() == callback){
                removeCallbacks(callback)
                removeRunable.add(runnable)
            }
        }
        helper.runnables.removeAll(removeRunable)
    }
}
