package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.user.base.LoginTypeMananger
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.ScrollerViewHelper
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.ScrollerViewByOffset
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.hideNavigation
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.showSubFragmentAndHideOthersByTag
import com.ixriza.sdk.user.base.util.RouteUtil

class BindStepOneFragment : BaseEmailFragment() {

    private val tvContentTitle by FindViewLazy<TextView>(this, R.id.tvContentTitle)

    private fun  changePage(flag: Int, isFirst: Boolean = false) {
        if (isLandscape) {
            closeInput()
            hideTitle()
        }
        when(flag) {
            1 -> {
                showSubFragmentAndHideOthersByTag(
                    StringFog.decrypt(""), StringFog.decrypt("")
                )
                if (canChange && !isFirst) {
                    reportViewModel.reportPagePV(false, StringFog.decrypt(""))
                }
                reportViewModel.reportPagePV(true, StringFog.decrypt(""))
            }
            2 -> {
                showSubFragmentAndHideOthersByTag(
                    StringFog.decrypt(""), StringFog.decrypt("")
                )
                if (canChange && !isFirst) {
                    reportViewModel.reportPagePV(false, StringFog.decrypt(""))
                }
                reportViewModel.reportPagePV(true, StringFog.decrypt(""))
            }
        }
    }

    // 1: email page first, 2: mobile page first
    private val firstFragment: Int by lazy {
        when {
            arguments?.containsKey(StringFog.decrypt("")) == true -> {
                requireArguments().getInt(StringFog.decrypt(""), 1)
            }
            arguments?.getString(StringFog.decrypt("")) == StringFog.decrypt("") -> {
                2
            }
            LoginTypeMananger.hasEmailIntegrated().not() -> {
                2
            }
            else -> {
                1
            }
        }
    }

    private val canChange: Boolean by lazy {
        if (LoginTypeMananger.hasEmailIntegrated() && LoginTypeMananger.hasMobileIntegrated()) {
            accountInfo?.hasBoundEmail() != true && accountInfo?.hasBoundMobile() != true
        } else {
            false
        }
    }

    private var emailFragment: Fragment? = null
    private var mobileFragment: Fragment? = null

    override fun layoutId(): Int {
        return R.layout.uc_bind_step_one_container
    }

    override fun setup() {
        super.setup()
        hideTitle()
        tvContentTitle?.text = getStringById(R.string.sdk_bind_account_for_email_title)
        if (isRtl()) {
            tvContentTitle?.gravity = Gravity.RIGHT
        }
        emailViewModel.emailMobilePageChangeLiveData
            .observe(this, Observer {
                changePage(it)
            })
        emailViewModel.scrollerViewLiveData
            .observe(this, Observer {
                scrollInnerView(it)
            })
        val bundle = Bundle().apply {
            putBoolean(StringFog.decrypt(""), canChange)
        }
        emailFragment = RouteUtil.findOrCreateSubFragmentByTag(this, StringFog.decrypt(""))?.apply {
            arguments = bundle
        }
        mobileFragment = RouteUtil.findOrCreateSubFragmentByTag(this, StringFog.decrypt(""))?.apply {
            arguments = bundle
        }
        childFragmentManager.beginTransaction().apply {
            if (emailFragment?.isAdded == false) {
                emailFragment?.let { fragment ->
                    add(R.id.subContainer, fragment, StringFog.decrypt(""))
                }
            }


            if (mobileFragment?.isAdded == false) {
                mobileFragment?.let { fragment ->
                    add(R.id.subContainer, fragment, StringFog.decrypt(""))
                }
            }

            commitNow()
        }
        changePage(firstFragment, true)
    }

    override fun onAnimationEnd(animation: Animation?) {
        if (firstFragment == 1) {
            (emailFragment as? BaseFragment)?.onAnimationEnd(animation)
        } else {
            (mobileFragment as? BaseFragment)?.onAnimationEnd(animation)
        }
    }

    override fun keyboardVisibleChanged(visible: Boolean) {
        mRootView?: return
        if (visible) {
            if (emailFragment == null || emailFragment?.isHidden == false) {
                (emailFragment as? BindEmailStepOneFragment)?.delayComputeScrollY()
            } else {
                (mobileFragment as? BindMobileStepOneFragment)?.delayComputeScrollY()
            }
        } else {
            hideNavigation()
            clearEditTextFocus()
            scrollInnerView(ScrollerViewByOffset(0, 0))
        }
    }

    private fun  scrollInnerView(offset : ScrollerViewByOffset) {
        if (finished) return
        val target: View = stubView?: return
        val srcScrollY = target.scrollY
        var dy = offset.dy
        dy = if (dy != 0 && srcScrollY > 0) srcScrollY + dy else dy
        dy = if (dy < 0) 0 else dy
        ScrollerViewHelper.startScrollByY(target, dy) {
            updateTvContentTitle()
        }
    }
}
