/*
 * Collects the visible BaseInputView descendants of a view tree and, through a global focus
 * listener, tells each one whose EditText is not focused to switch its box frame off whenever
 * focus moves to any EditText. registerGlobalFocusChange scans the given view and attaches the
 * listener. removeGlobalFocusChange should get the same view to detach it. Views found stay in the
 * list for the helper's lifetime.
 */
package com.ixriza.sdk.user.base.util

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText

import com.ixriza.sdk.user.base.widget.BaseInputView

class InputBoxViewStatusHelper {

    private val baseInputList = mutableListOf<BaseInputView>()
    private val viewTreeGlobalFocusChangeListener = object : ViewTreeObserver.OnGlobalFocusChangeListener {
        override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
            // Focus moving to a view that is not an EditText changes nothing. A box whose EditText
            // is null is skipped by the == false test.
            if (newFocus is EditText) {
                // 改变了EditText的焦点
                baseInputList.forEach {
                    if (it.getEditText()?.isFocused == false) {
                        it.changeBoxFrameResource(false)
                    }
                }
            }
        }
    }


    /** 注册焦点监听
     *
     */
    fun registerGlobalFocusChange(view: View?) {
        if (view is ViewGroup) {
            findInputViews(view)
        }
        // Removing before adding keeps at most one copy of the listener on the observer. The
        // listener is attached only if some input view was found.
        view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(viewTreeGlobalFocusChangeListener)
        if (baseInputList.isNotEmpty()){
            view?.viewTreeObserver?.addOnGlobalFocusChangeListener(viewTreeGlobalFocusChangeListener)
        }
    }

    /** 移除焦点监听
     *
     */
    fun removeGlobalFocusChange(view: View?) {
        view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(viewTreeGlobalFocusChangeListener)
    }

    private fun findInputViews(viewGroup: ViewGroup?) {
        val count = viewGroup?.childCount ?: 0
        for (index in 0..count) {
            // Any exception from getChildAt becomes a null child, which the checks below skip.
            val child: View? = try {
                viewGroup?.getChildAt(index)
            } catch (e: Exception) {
                null
            }
            // An invisible BaseInputView is neither collected nor searched further. Other
            // ViewGroups are searched recursively.
            if (child is BaseInputView) {
                if (child.visibility == View.VISIBLE) {
                    baseInputList.add(child)
                }
            } else if (child is ViewGroup) {
                findInputViews(child)
            }
        }
    }

}
