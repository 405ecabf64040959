package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.component.util.LogUtil
import com.ixriza.sdk.user.base.LoginTypeMananger
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.ScrollerViewHelper
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.keyboardmonitor.KeyboardMonitor
import com.ixriza.sdk.user.base.model.LoginSwitchPageChangeOptions
import com.ixriza.sdk.user.base.model.LoginTypeInfo
import com.ixriza.sdk.user.base.model.ScrollerViewByOffset
import com.ixriza.sdk.user.base.util.FragmentAnimationUtil
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.util.ThrottlerFastClicksHelper
import com.ixriza.sdk.user.base.util.cancelSaveAutofillDialog
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getDefaultImportantForAutofill
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.hideNavigation
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.isNetworkConnected
import com.ixriza.sdk.user.base.util.setImportantForAutofillNo
import com.ixriza.sdk.user.base.widget.PrivacyAgreementAcceptView
import com.ixriza.sdk.user.base.widget.UCGridItemDecoration
import com.ixriza.sdk.user.ui.adapter.ThirdPartyAdapter
import com.ixriza.sdk.user.viewmodels.PrivacyAgreementViewModel

open class LoginSwitchFragment : BaseUCFragment() {

    private val hasPassportIntegrated: Boolean = LoginTypeMananger.hasPassportIntegrated()
    private val canChange: Boolean by lazy {
        LoginTypeMananger.hasEmailIntegrated() && LoginTypeMananger.hasMobileIntegrated()
    }
    private val firstFragment: Int by lazy {
        if (arguments?.containsKey(StringFog.decrypt("")) == true) {
            arguments?.getInt(StringFog.decrypt(""), 1) ?: 1
        } else {
            if (LoginTypeMananger.hasEmailIntegrated()) 1 else
                2
        }
    }
    private val inputEmail: String by lazy {
        arguments?.getString(StringFog.decrypt("")) ?: ""
    }
    private val inputMobile: String by lazy {
        arguments?.getString(StringFog.decrypt("")) ?: ""
    }
    private val regionCode: String by lazy {
        arguments?.getString(StringFog.decrypt("")) ?: ""
    }
    private val selectedUserId: String by lazy {
        arguments?.getString(StringFog.decrypt("")) ?: ""
    }
    private val needVerify: Boolean by lazy {
        arguments?.getBoolean(StringFog.decrypt("")) ?: false
    }
    private val fragmentSource: String by lazy {
        arguments?.getString(StringFog.decrypt("")) ?: ""
    }
    private val autofillPassword: String by lazy {
        arguments?.getString(StringFog.decrypt("")) ?: ""
    }
    private var integratedLoginTypes = LoginTypeMananger.getIntegratedThirdParties()
    private var emailFragment: Fragment? = null
    private var mobileFragment: Fragment? = null
    private var previousInputEmail: String? = null
    private var previousInputMobile: String? = null
    private var previousSelectedRegionCode: String? = null
    private val itemClickListener = object : ItemClickListener<LoginTypeInfo> {
        override fun onItemClicked(position: Int, item: LoginTypeInfo) {
            if (!isNetworkConnected()) {
                return
            }
            thirdPartyViewModel.reportPageBtnClickForPlatform(
                item.platform,
                StringFog.decrypt("")
            )
            if (thirdLoginPrivacyTerms?.isAcceptPrivacyTerms() == false) return
            if (ThrottlerFastClicksHelper.isEffectiveClick(StringFog.decrypt(""))) {
                thirdPartyViewModel.loginWithThird(
                    requireActivity(),
                    item.platform,
                    StringFog.decrypt("")
                )
            }
        }
    }
    private var childFragmentTag = StringFog.decrypt("")
    private var grandchildPage = -1

    private val privacyAgreementViewModel by viewModels<PrivacyAgreementViewModel>({ requireActivity() })

    private val thirdLoginPrivacyTerms: PrivacyAgreementAcceptView? by FindViewLazy(this, R.id.thirdLoginPrivacyTerms)
    private val tvContentTitle: TextView by FindViewLazy(this, R.id.tvContentTitle)
    private val ivBack: ImageView? by FindViewLazy(this, R.id.ivBack)
    private val flContainer: View? by FindViewLazy(this, R.id.flContainer)
    private val llThirdLogin: View? by FindViewLazy(this, R.id.llThirdLogin)
    private val svSwitch: View? by FindViewLazy(this, R.id.svSwitch)
    private val tvCommonHint: TextView? by FindViewLazy(this, R.id.tvCommonHint)
    private val rvThirdNoEmail: RecyclerView? by FindViewLazy(this, R.id.rvThirdNoEmail)
    internal val llSwitchAccountArea: View? by FindViewLazy(this, R.id.llSwitchAccountArea)

    override fun layoutId(): Int = R.layout.uc_login_switch_fragment

    override fun setup() {
        grandchildPage = arguments?.getInt(StringFog.decrypt(""), -1) ?: -1
        hideTitle()

        when (fragmentSource) {
            StringFog.decrypt("") -> {
                tvContentTitle.text = getStringById(R.string.sdk_uc_account_login_title)
                KeyboardMonitor.injectMonitor(requireActivity())
            }
            else -> tvContentTitle.text = getStringById(R.string.sdk_switch_account_for_email_title)
        }

        ivBack?.setOnClickListener {
            if (grandchildPage == -1 || grandchildPage == 3 || grandchildPage == 6) {
                scrollerViewHelper.scrollView = null
                cancelSaveAutofillDialog()
                finish()
            } else {
                returnToAccountInputPage()
            }
        }

        if (hasPassportIntegrated) {
            flContainer?.visibility = View.VISIBLE
            llThirdLogin?.visibility = View.GONE
            initFragments()
        } else {
            flContainer?.visibility = View.GONE
            llThirdLogin?.visibility = View.VISIBLE
            (svSwitch?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                weight = 0f
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            initThirdParties()

            thirdLoginPrivacyTerms?.visibility = if (privacyAgreementViewModel.isPrivacyTermsLayoutVisible()) View.VISIBLE else View.GONE
            thirdLoginPrivacyTerms?.setViewModel(privacyAgreementViewModel)
            if (!hasPassportIntegrated && thirdLoginPrivacyTerms?.visibility == View.VISIBLE) {
                (thirdLoginPrivacyTerms?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    bottomMargin = resources.getDimension(R.dimen.ucprivacy_terms_entry_bottom_margin).toInt()
                }
            }

            reportViewModel.reportPagePV(true, StringFog.decrypt(""))
        }

        setBackView()
        emailViewModel.loginSwitchEmailPageChangeLiveData.observe(this, Observer<LoginSwitchPageChangeOptions> {
            this.grandchildPage = it.page
            setBackView()
        })
        mobileViewModel.loginSwitchMobilePageChangeLiveData.observe(this, Observer<LoginSwitchPageChangeOptions> {
            this.grandchildPage = it.page
            setBackView()
        })
        emailViewModel.accountDeletedLiveData.observe(this, Observer {
            returnToAccountInputPage()
        })
        mobileViewModel.accountDeletedLiveData.observe(this, Observer<String> {
            returnToAccountInputPage(it?.contains(StringFog.decrypt("")) ?: false)
        })
        emailViewModel.commonHintLiveData.observe(this, Observer<Int> {
            updateHint(it)
        })
        mobileViewModel.commonHintLiveData.observe(this, Observer<Int> {
            updateHint(it)
        })
    }

    private fun returnToAccountInputPage(clearMobile: Boolean = false) {
        if (StringFog.decrypt("") == childFragmentTag) {
            emailViewModel.loginSwitchEmailPageChangeLiveData.value =
                LoginSwitchPageChangeOptions(3)
            this.grandchildPage = 3
            if ((emailFragment as? LoginSwitchEmailFragment)?.emailInputView?.editText?.isFocused != true) {
                closeInput()
            }
        } else {
            mobileViewModel.loginSwitchMobilePageChangeLiveData.value =
                LoginSwitchPageChangeOptions(6, null, null, null, null, clearMobile)
            this.grandchildPage = 6
            if ((mobileFragment as? LoginSwitchMobileFragment)?.mobileInputView?.editText?.isFocused != true) {
                closeInput()
            }
        }
        setBackView()
    }

    override fun disableActivityImportantForAutofill() {
        this.activityImportantForAutofill = activity?.getDefaultImportantForAutofill()
        activity?.setImportantForAutofillNo(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS)
    }

    override fun resetActivityImportantForAutofill() {
        activity?.setImportantForAutofillNo(this.activityImportantForAutofill)
    }

    override fun handleBackPressed() {
        if (ivBack?.visibility == View.VISIBLE) {
            super.handleBackPressed()
            return
        }
        if (isLandscape() && StringFog.decrypt("") != fragmentSource) {
            (parentFragment as? UserCenterFragment)?.finish()
            return
        }

        LogUtil.d(StringFog.decrypt(""))
    }

    override fun resetDimension() {
        if (isLandscape() && TextUtils.equals(fragmentSource, StringFog.decrypt(""))) {
            resources.getDimension(R.dimen.uc_login_expire_content_area_lr_margin).toInt().let {
                llSwitchAccountArea?.setPadding(it, 0, it, 0)
            }
        }
    }

    private fun initFragments() {
        emailViewModel.loginSwitchPageChangeLiveData.observe(this, Observer<LoginSwitchPageChangeOptions> {
            changePage(it, Bundle().apply {
                putString(StringFog.decrypt(""), previousInputMobile)
                putString(StringFog.decrypt(""), previousSelectedRegionCode)
            })
        })
        mobileViewModel.loginSwitchPageChangeLiveData.observe(this,
            Observer<LoginSwitchPageChangeOptions> {
                changePage(it, Bundle().apply {
                    putString(StringFog.decrypt(""), previousInputEmail)
                })
            })
        emailViewModel.scrollerViewLiveData.observe(this, Observer {
            scrollInnerView(it)
        })
        mobileViewModel.scrollerViewLiveData.observe(this, Observer {
            scrollInnerView(it)
        })
        val data = Bundle()
        if (firstFragment == 1) {
            if (grandchildPage == -1) {
                grandchildPage = 3
            }
        } else if (firstFragment == 2) {
            if (grandchildPage == -1) {
                grandchildPage = 6
            }
        }
        data.putString(StringFog.decrypt(""), inputEmail)
        data.putString(StringFog.decrypt(""), inputMobile)
        data.putString(StringFog.decrypt(""), regionCode)
        data.putString(StringFog.decrypt(""), selectedUserId)
        data.putString(StringFog.decrypt(""), autofillPassword)
        data.putBoolean(StringFog.decrypt(""), needVerify)
        data.putInt(StringFog.decrypt(""), grandchildPage)
        changePage(LoginSwitchPageChangeOptions(firstFragment), data)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (isLandscape()) {
            if (StringFog.decrypt("") == fragmentSource) {
                FragmentAnimationUtil.createVerticalTransitAnimation(
                    requireActivity(),
                    this.tag,
                    transit,
                    enter,
                    nextAnim
                )
            } else {
                null
            }
        } else {
            super.onCreateAnimation(transit, enter, nextAnim)
        }
    }

    override fun onAnimationEnd(animation: Animation?) {
        if (this.grandchildPage == 3) {
            (emailFragment as? BaseFragment)?.onAnimationEnd(animation)
        } else if (this.grandchildPage == 6) {
            (mobileFragment as? BaseFragment)?.onAnimationEnd(animation)
        }
    }

    override fun keyboardVisibleChanged(visible: Boolean) {
        mRootView?.let {
            if (visible) {
                if (childFragmentTag == StringFog.decrypt("")) {
                    (emailFragment as? LoginSwitchEmailFragment)?.delayComputeScrollY()
                } else if (childFragmentTag == StringFog.decrypt("")) {
                    (mobileFragment as? LoginSwitchMobileFragment)?.delayComputeScrollY()
                }
            } else {
                hideNavigation()
                clearEditTextFocus()
            }
            handleBackView()
        }
    }

    private fun changePage(option: LoginSwitchPageChangeOptions, bundle: Bundle?) {
        closeInput()
        val page = option.page
        bundle?.putBoolean(StringFog.decrypt(""), canChange)
        bundle?.putBoolean(
            StringFog.decrypt(""),
            StringFog.decrypt("") == this.fragmentSource
        )
        when (page) {
            2, 7, 8 -> {
                mobileFragment = RouteUtil.replaceSubFragment(
                    this,
                    StringFog.decrypt(""),
                    R.id.flContainer,
                    bundle
                )
                previousInputEmail = (emailFragment as? LoginSwitchEmailFragment)?.emailInputView?.email
                emailFragment = null
                childFragmentTag = StringFog.decrypt("")
                updateHint(page)
            }
            1, 4, 5 -> {
                emailFragment = RouteUtil.replaceSubFragment(
                    this,
                    StringFog.decrypt(""),
                    R.id.flContainer,
                    bundle
                )
                previousInputMobile = (mobileFragment as? LoginSwitchMobileFragment)?.mobileInputView?.mobile
                previousSelectedRegionCode = (mobileFragment as? LoginSwitchMobileFragment)?.mobileInputView?.country?.regionCode
                mobileFragment = null
                childFragmentTag = StringFog.decrypt("")
                updateHint(page)
            }
            else -> {
                updateHint(page)
            }
        }
    }

    private fun updateHint(flag: Int) {
        when (flag) {
            4, 7 -> tvCommonHint?.text =
                getStringById(R.string.sdk_uc_loginaccount_title)
            5, 8 -> tvCommonHint?.text =
                getStringById(R.string.sdk_uc_registeraccount_title)
            else -> tvCommonHint?.text = getStringById(R.string.sdk_uc_switchaccount_title)
        }
    }


    private fun initThirdParties() {
        rvThirdNoEmail?.let {
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            it.layoutManager = layoutManager

            // 分割线
            if (it.itemDecorationCount == 0) {
                val spaceHeight = resources.getDimension(R.dimen.uc_bind_third_party_item_vertical_space).toInt()
                it.addItemDecoration(UCGridItemDecoration(0, spaceHeight, 1, integratedLoginTypes.size))
            }

            it.adapter = ThirdPartyAdapter(requireContext(), accountViewModel.accountInfo, integratedLoginTypes, hasPassportIntegrated, 1, false, itemClickListener)
        }

    }

    private fun setBackView() {
        if (StringFog.decrypt("") == fragmentSource) {
            showBack()
            return
        }
        if (StringFog.decrypt("") == fragmentSource || isLandscape()) {
            if (grandchildPage == -1 || grandchildPage == 3
                || grandchildPage == 6
            ) {
                hideBack()
            } else {
                showBack()
            }
        } else {
            showBack()
        }
    }

    private fun scrollInnerView(scrollByOffset: ScrollerViewByOffset) {
        if (finished) {
            return
        }
        stubView?.let { stub ->
            val current = stub.scrollY
            var dy = scrollByOffset.dy
            if (dy != 0 && current > 0) {
                dy += current
            }
            if (dy < 0) {
                dy = 0
            }
            ScrollerViewHelper.startScrollByY(stub, dy, onAnimationEnd = {
                updateTvContentTitle()
            })
        }
    }

    override fun onDestroyView() {
        if (!hasPassportIntegrated) reportViewModel.reportPagePV(false, StringFog.decrypt(""))
        super.onDestroyView()
    }

    override fun isDialogStyle() = false

}
