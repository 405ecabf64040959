package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.core.serverconfig.ServerConfigManager
import com.ixriza.sdk.service.eventbus.SecurityPwdSwitchStatusChangedEvent
import com.ixriza.sdk.user.base.FAQServiceManager
import com.ixriza.sdk.user.base.LoginTypeMananger
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.model.SecurityPwdSwitchChangedResult
import com.ixriza.sdk.user.base.model.SecurityVerifyPasswordResult
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager
import com.ixriza.sdk.user.base.util.AnalyticsPVName
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.util.ThrottlerFastClicksHelper
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.isLandscape
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AnalyticsPVName(pvName = "settingview")
internal class AccountSettingFragment : BaseUCFragment(), View.OnClickListener {

    private var hasSendEmailVerify: Boolean = false

    private val NOT_BOUND = 1
    private val NOT_SUPPORT = 2
    private val NOT_VERIFY = 4
    private val BOUND = 3

    private var mCurrentNeedSecurityPwdViewId = -1

    private val bindObserver = Observer<Boolean> {
        if (it) {
            refreshEmailStatus()
            refreshMobileStatus()
            refreshResetPwdStatus()
            refreshRedDotStatus()
        }
    }

    override fun layoutId() = R.layout.uc_account_setting_fragment

    override fun setup() {
        this@AccountSettingFragment.requireView().findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            if (hasSendEmailVerify) {
                emailViewModel.syncAccountInfoLiveData.value = true
            }
            finish()
        }
        if (isLandscape()) {
            hideBack()
            this@AccountSettingFragment.requireView().findViewById<TextView>(R.id.tvContentTitle)?.visibility = View.GONE
            setRootBackground(null)
            setContentBackgroundColor(null)
        }
        showRightButton()
        hideTitle()
        this@AccountSettingFragment.requireView().findViewById<TextView>(R.id.tvContentTitle)?.text = getStringById(R.string.sdk_uc_bound_tab_title)
        this@AccountSettingFragment.requireView().findViewById<ImageView>(R.id.ivRight).setImageResource(R.drawable.uc_header_help_faq)
        this@AccountSettingFragment.requireView().findViewById<ImageView>(R.id.ivRight).setOnClickListener {
            FAQServiceManager.showFAQForSetting(requireActivity(), StringFog.decrypt(""))
        }
        this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlResetPwd).setOnClickListener(this)
        refreshEmailStatus()
        refreshMobileStatus()
        refreshResetPwdStatus()
        refreshRedDotStatus()
        refreshSecurityPwdView()
        refreshAccountDeleteView()
        this@AccountSettingFragment.requireView().findViewById<SwitchCompat>(R.id.switchSecurityPwd).setOnClickListener(this)
        this@AccountSettingFragment.requireView().findViewById<SwitchCompat>(R.id.switchSecurityPwd).setOnTouchListener { _, _ ->
            true
        }
        this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlResetSecurityPwd).setOnClickListener(this)
        this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlAccountDelete).setOnClickListener(this)

        securityViewModel.securityPwdSwitchChangeLiveData.observe(this, Observer {
            onSecurityPwdSwitchStatusChanged(it)
        })
        emailViewModel.emailBindLiveData.observe(this, bindObserver)
        mobileViewModel.mobileBindLiveData.observe(this, bindObserver)
        emailViewModel.emailVerifyLiveData.observe(this, Observer {
            if (it.result == 2) {
                hasSendEmailVerify = true
            }
        })
        thirdPartyViewModel.syncUserInfoResultLiveData.observe(this, Observer {
            if (it.flag == StringFog.decrypt("")) {
                if (it.isAccountDelete) {
                    openAccountDeleteDialog()
                } else {
                    handleAccountSync()
                }
            }
        })
    }

    private fun onSecurityPwdSwitchStatusChanged(event: SecurityPwdSwitchChangedResult) {
        refreshSecurityPwdView()
    }

    override fun onVerifySecurityPwdSuccess(event: SecurityVerifyPasswordResult) {
        if (!TextUtils.equals(event.fragmentSource, StringFog.decrypt(""))) {
            return
        }

        if (event.verifySuccess) {
            if (mCurrentNeedSecurityPwdViewId == R.id.rlResetPwd) {
                openFragment(StringFog.decrypt(""))
            } else if (mCurrentNeedSecurityPwdViewId == R.id.rlEmail) {
                if (accountInfo == null || !accountInfo!!.hasBoundEmail()) {
                    bindEmail()
                } else {
                    if (accountInfo == null || !accountInfo!!.hasEmailVerified()) {
                        verifyEmail()
                    } else {
                        bindEmail()
                    }
                }
            } else if (mCurrentNeedSecurityPwdViewId == R.id.rlMobile) {
                bindMobile()
            }
            mCurrentNeedSecurityPwdViewId = -1
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.switchSecurityPwd) {
            handleSecurityPwdSwitchBtn()
        } else if (v?.id == R.id.rlResetPwd) {
            val securityPwdSwitchChecked = SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked()
            if (securityPwdSwitchChecked) {
                // 需要验证
                mCurrentNeedSecurityPwdViewId = R.id.rlResetPwd
                verifySecurityPassword()
            } else{
                openFragment(StringFog.decrypt(""))
            }
        } else if (v?.id == R.id.rlResetSecurityPwd) {
            openFragment(StringFog.decrypt(""))
        } else if (v?.id == R.id.rlMobile) {
            val securityPwdSwitchChecked = SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked()
            if (accountInfo == null || (!accountInfo!!.hasBoundOtherThirdParty() && !accountInfo!!.hasBoundEmail()) || !securityPwdSwitchChecked) {
                bindMobile()
            } else {
                // 需要验证
                mCurrentNeedSecurityPwdViewId = R.id.rlMobile
                verifySecurityPassword()
            }
        } else if (v?.id == R.id.rlAccountDelete) {
            openAccountDelete()
        }
    }

    override fun onAccountInfoChanged(accountInfo: AccountInfo?) {
        refreshEmailStatus()
        refreshMobileStatus()
        refreshResetPwdStatus()
        refreshRedDotStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSecurityPwdSwitchStatusChanged(event: SecurityPwdSwitchStatusChangedEvent) {
        refreshSecurityPwdView()
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun refreshEmailStatus() {
        var state: Int

        val accountInfo = accountViewModel.accountInfo
        val name = accountInfo?.name
        this@AccountSettingFragment.requireView().findViewById<TextView>(R.id.tvEmail)?.text = name
        state = if (LoginTypeMananger.hasEmailIntegrated()) {
            if (accountInfo?.hasBoundEmail() == false) {
                NOT_BOUND
            } else {
                if (accountInfo?.hasEmailVerified() == false) {
                    NOT_VERIFY
                } else {
                    BOUND
                }
            }
        } else {
            NOT_SUPPORT
        }

        // the state is kept in the row's tag for the reset password and red dot checks
        this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlEmail)?.tag = state

        if (state == BOUND) {
            // Verified
            this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlEmail)?.visibility = View.VISIBLE
            this@AccountSettingFragment.requireView().findViewById<ImageView>(R.id.ivEmailArror)?.visibility = View.GONE
            this@AccountSettingFragment.requireView().findViewById<ImageView>(R.id.ivEmailUcheck).visibility = View.GONE
            this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlEmail)?.setOnClickListener(null)
        } else if (state == NOT_BOUND) {
            this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlEmail)?.visibility = View.VISIBLE
            this@AccountSettingFragment.requireView().findViewById<ImageView>(R.id.ivEmailArror)?.visibility = View.VISIBLE
            this@AccountSettingFragment.requireView().findViewById<ImageView>(R.id.ivEmailUcheck).visibility = View.VISIBLE
            this@AccountSettingFragment.requireView().findViewById<TextView>(R.id.tvEmail)?.text = getStringById(R.string.sdk_email_info)
            this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlEmail)?.setOnClickListener {
                if ((accountInfo?.hasBoundOtherThirdParty() == true || accountInfo?.hasBoundMobile() == true) && SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked()) {
                    // 需要验证
                    mCurrentNeedSecurityPwdViewId = R.id.rlEmail
                    verifySecurityPassword()
                } else {
                    bindEmail()
                }
            }
        } else if (state == NOT_SUPPORT) {
            this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlEmail)?.visibility = View.GONE
            this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlEmail)?.setOnClickListener(null)
        } else if (state == NOT_VERIFY) {
            this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlEmail)?.visibility = View.VISIBLE
            this@AccountSettingFragment.requireView().findViewById<ImageView>(R.id.ivEmailArror)?.visibility = View.VISIBLE
            this@AccountSettingFragment.requireView().findViewById<ImageView>(R.id.ivEmailUcheck).visibility = View.VISIBLE
            this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlEmail)?.setOnClickListener {
                if (ThrottlerFastClicksHelper.isEffectiveClick(StringFog.decrypt(""))) {
                    thirdPartyViewModel.getUserInfo(
                        accountInfo?.userId,
                        StringFog.decrypt(""),
                        isEmailConfirmation = false
                    )
                }
            }
        }
    }

    private fun refreshMobileStatus() {
        val accountInfo = accountViewModel.accountInfo
        this@AccountSettingFragment.requireView().findViewById<TextView>(R.id.tvMobile)?.text =
            if (accountInfo?.areaCode.isNullOrEmpty()) {
                accountInfo?.mobile
            } else if (accountInfo?.mobile.isNullOrEmpty()) {
                accountInfo?.mobile
            } else {
                "${accountInfo?.areaCode} ${accountInfo?.mobile}"
            }

        val state: Int
        state = if (LoginTypeMananger.hasMobileIntegrated()) {
            if (accountInfo == null || accountInfo.hasBoundMobile()) {
                BOUND
            } else {
                NOT_BOUND
            }
        } else {
            NOT_SUPPORT
        }

        this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlMobile)?.tag = state

        if (state == NOT_BOUND) {
            this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlMobile)?.visibility = View.VISIBLE
            this@AccountSettingFragment.requireView().findViewById<ImageView>(R.id.ivMobileArror)?.visibility = View.VISIBLE
            this@AccountSettingFragment.requireView().findViewById<ImageView>(R.id.ivMobileUcheck)?.visibility = View.VISIBLE
            this@AccountSettingFragment.requireView().findViewById<TextView>(R.id.tvMobile)?.text = getStringById(R.string.sdk_uc_mobile_label)
            this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlMobile)?.setOnClickListener(this)
        } else if (state == NOT_SUPPORT) {
            this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlMobile)?.visibility = View.GONE
        } else if (state == BOUND) {
            this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlMobile)?.visibility = View.VISIBLE
            this@AccountSettingFragment.requireView().findViewById<ImageView>(R.id.ivMobileArror)?.visibility = View.GONE
            this@AccountSettingFragment.requireView().findViewById<ImageView>(R.id.ivMobileUcheck)?.visibility = View.GONE
            this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlMobile)?.setOnClickListener(null)
        }
    }

    private fun refreshResetPwdStatus() {
        val emailSettingState = this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlEmail)?.tag as Int
        val mobileSettingState = this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlMobile)?.tag as Int

        if (emailSettingState == NOT_BOUND || emailSettingState == NOT_SUPPORT) {
            if (mobileSettingState == NOT_BOUND || mobileSettingState == NOT_SUPPORT) {
                this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlResetPwd)?.visibility = View.GONE
            } else {
                this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlResetPwd)?.visibility = View.VISIBLE
            }
        } else {
            this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlResetPwd)?.visibility = View.VISIBLE
        }
    }

    private fun refreshRedDotStatus() {
        val emailSettingState = this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlEmail)?.tag as Int
        val mobileSettingState = this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlMobile)?.tag as Int

        this@AccountSettingFragment.requireView().findViewById<ImageView>(R.id.ivEmailUcheck)?.visibility =
            if (emailSettingState == NOT_BOUND || emailSettingState == NOT_VERIFY) {
                View.VISIBLE
            } else {
                View.GONE
            }

        this@AccountSettingFragment.requireView().findViewById<ImageView>(R.id.ivMobileUcheck)?.visibility =
            if (mobileSettingState == NOT_BOUND) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun refreshSecurityPwdView() {
        if (SecurityPwdManager.getInstance().isSecurityPwdEnable()) {
            this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlSecurityPwd)?.visibility = View.VISIBLE
            val securityPwdSwitchChecked = SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked()
            this@AccountSettingFragment.requireView().findViewById<SwitchCompat>(R.id.switchSecurityPwd)?.isChecked = securityPwdSwitchChecked
            if (securityPwdSwitchChecked) {
                this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlResetSecurityPwd)?.visibility = View.VISIBLE
            } else {
                this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlResetSecurityPwd)?.visibility = View.GONE
            }
        } else {
            this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlSecurityPwd)?.visibility = View.GONE
            this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlResetSecurityPwd)?.visibility = View.GONE
        }
    }

    private fun refreshAccountDeleteView() {
        val serverConfig = ServerConfigManager.getInstance().serverConfig
        this@AccountSettingFragment.requireView().findViewById<RelativeLayout>(R.id.rlAccountDelete)?.visibility = if (serverConfig?.isAccountDeleteAndroid() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Toggles the security password switch and opens the page for setting or closing the security password.
     */
    private fun handleSecurityPwdSwitchBtn() {
        if (this@AccountSettingFragment.requireView()
                .findViewById<SwitchCompat>(R.id.switchSecurityPwd) == null
        ) {
            return
        }

        val switchChecked = this@AccountSettingFragment.requireView()
            .findViewById<SwitchCompat>(R.id.switchSecurityPwd).isChecked

        this@AccountSettingFragment.requireView()
            .findViewById<SwitchCompat>(R.id.switchSecurityPwd).isChecked =
            !switchChecked

        if (this@AccountSettingFragment.requireView()
                .findViewById<SwitchCompat>(R.id.switchSecurityPwd).isChecked
        ) {
            openFragment(StringFog.decrypt(""))
        } else {
            openFragment(StringFog.decrypt(""))
        }
    }

    override fun handleBackPressed() {
        if (isLandscape()) {
            (parentFragment as? UserCenterFragment)?.finish()
        } else {
            super.handleBackPressed()
        }
    }

    private fun verifySecurityPassword() {
        val bundle = Bundle()
        bundle.putString(
            StringFog.decrypt(""),
            StringFog.decrypt("")
        )
        RouteUtil.open(requireActivity(), StringFog.decrypt(""), bundle)
    }

    private fun verifyEmail() {
        val bundle = Bundle()
        bundle.putString(StringFog.decrypt(""), accountInfo?.name)
        bundle.putString(
            StringFog.decrypt(""),
            StringFog.decrypt("")
        )
        openFragment(StringFog.decrypt(""), bundle)
    }

    private fun bindEmail() {
        val bundle = Bundle()
        bundle.putInt(StringFog.decrypt(""), 1)
        openFragment(StringFog.decrypt(""), bundle)
    }

    private fun bindMobile() {
        val bundle = Bundle()
        bundle.putInt(StringFog.decrypt(""), 2)
        openFragment(StringFog.decrypt(""), bundle)
    }

    private fun handleAccountSync() {
        val accountInfo = accountViewModel.accountInfo
        if (accountInfo == null || !accountInfo.hasEmailVerified()) {
            if (SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked()) {
                mCurrentNeedSecurityPwdViewId = R.id.rlEmail
                verifySecurityPassword()
            } else {
                verifyEmail()
            }
        } else {
            refreshEmailStatus()
            ToastUtil.showToastShort(
                requireContext(),
                getStringById(R.string.sdk_uc_verification_verified)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun isDialogStyle(): Boolean {
        return false
    }
}
