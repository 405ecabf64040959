package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.user.base.LoginTypeMananger
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.model.LoginTypeInfo
import com.ixriza.sdk.user.base.model.SecurityVerifyPasswordResult
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.isNetworkConnected
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.util.ThrottlerFastClicksHelper
import com.ixriza.sdk.user.base.widget.CommonHorizontalDriverView
import com.ixriza.sdk.user.base.widget.EmailAccountStatusView
import com.ixriza.sdk.user.base.widget.ShadowDrawable
import com.ixriza.sdk.user.base.widget.ThirdPartyRecyclerView
import com.ixriza.sdk.user.base.widget.UCGridItemDecoration
import com.ixriza.sdk.user.ui.adapter.ThirdPartyAdapter

class BindFragment : BaseUCFragment() {

    private val useHorizontalLayout: Boolean
        get() {
            return (accountInfo == null || accountInfo!!.isGuest)
                    && hasPassportIntegrated
        }

    private var currentBindPlatform: String? = null

    private val fragmentSafePassAPIAction: String by lazy {
        arguments?.getString(StringFog.decrypt("")) ?: ""
    }

    private val thirdParties = LoginTypeMananger.getIntegratedThirdParties()

    private val hasPassportIntegrated =
        LoginTypeMananger.hasPassportIntegrated()
    private val llPassportBind by FindViewLazy<View>(this, R.id.llPassportBind)
    private val llAccountStatus by FindViewLazy<EmailAccountStatusView>(this, R.id.llAccountStatus)
    private val tvBindHint by FindViewLazy<TextView>(this, R.id.tvBindHint)
    private val gap by FindViewLazy<View>(this, R.id.gap)
    private val btnEmail by FindViewLazy<TextView>(this, R.id.btnEmail)
    private val llThirdLabel by FindViewLazy<CommonHorizontalDriverView>(
        this,
        R.id.llThirdLabel
    )
    private val rvThird by FindViewLazy<ThirdPartyRecyclerView>(this, R.id.rvThird)
    private val llThird by FindViewLazy<View>(this, R.id.llThird)

    private val twoSpanDecoration by lazy {
        UCGridItemDecoration(
            resources.getDimension(R.dimen.uc_bind_third_party_item_horizontal_space).toInt(),
            resources.getDimension(R.dimen.uc_bind_third_party_item_vertical_space).toInt(),
            2,
            thirdParties.size
        )
    }
    private val oneSpanDecoration by lazy {
        UCGridItemDecoration(
            0,
            resources.getDimension(R.dimen.uc_bind_third_party_item_vertical_space).toInt(),
            1,
            thirdParties.size
        )
    }

    override fun layoutId(): Int = R.layout.uc_bind_fragment

    override fun setup() {
        if (isLandscape()) {
            hideHeader()
            setRootBackground(null)
            setContentBackgroundColor(null)
        }
        if (hasPassportIntegrated) {
            llPassportBind?.setOnClickListener(bindClickListener)
            llAccountStatus?.setOnClickListener(bindClickListener)
        }
        setupWithAccountInfo()
        showGap()
    }

    override fun onVerifySecurityPwdSuccess(event: SecurityVerifyPasswordResult) {
        if (!TextUtils.equals(event.fragmentSource,StringFog.decrypt(""))) {
            return
        }
        if (event.verifySuccess) {
            if (currentBindPlatform == StringFog.decrypt("")) {
                bindWithEmail()
            } else {
                bindWithThird()
            }
        }
    }

    private fun isGuest(): Boolean {
        return accountInfo == null || accountInfo?.isGuest == true
    }

    private fun showGap() {
        if (tvBindHint?.visibility == View.VISIBLE) {
            val isAccountInfoVisible = llAccountStatus != null && llAccountStatus?.visibility == View.VISIBLE
            val isPassportInfoVisible = llPassportBind != null && llPassportBind?.visibility == View.VISIBLE
            if (isAccountInfoVisible || isPassportInfoVisible) {
                gap?.visibility = View.VISIBLE
                return
            }
        }
        gap?.visibility = View.GONE
    }

    override fun onAccountInfoChanged(accountInfo: AccountInfo?) {
        setupWithAccountInfo()
        showGap()
    }

    override fun handleBackPressed() {
        if (isLandscape()) {
            val fragment = parentFragment
            if (fragment is UserCenterFragment) {
                fragment.finish()
            }
        } else {
            super.handleBackPressed()
        }
    }

    private fun setupWithAccountInfo() {
        setAccountStatus()
        tvBindHint?.visibility = if (isGuest()) View.VISIBLE else View.GONE
        if (LoginTypeMananger.hasThirdPartyIntegrated()) {
            initThirdParties()
        }
        if (StringFog.decrypt("") == fragmentSafePassAPIAction) {
            bindWithEmail()
        }
    }

    private fun setAccountStatus() {
        if (!hasPassportIntegrated) {
            return
        }
        if (accountInfo != null && (accountInfo!!.hasBoundEmail() || accountInfo!!.hasBoundMobile())) {
            llAccountStatus?.visibility = View.VISIBLE
            llPassportBind?.visibility = View.GONE
            llAccountStatus?.apply {
                setAccountInfo(accountInfo)
                setIconVisible(!isLandscape())
            }
        } else {
            llAccountStatus?.visibility = View.GONE
            llPassportBind?.visibility = View.VISIBLE
            if (LoginTypeMananger.hasEmailIntegrated() && LoginTypeMananger.hasMobileIntegrated()) {
                btnEmail?.text = getStringById(R.string.sdk_uc_bind_placeholder_title)
            } else if (LoginTypeMananger.hasEmailIntegrated()) {
                btnEmail?.text = getStringById(R.string.sdk_uc_bind_btn_email)
            } else {
                btnEmail?.text = getStringById(R.string.sdk_status_unbound_info)
            }
        }
        if (llPassportBind?.visibility == View.VISIBLE) {
            ShadowDrawable.setShadowDrawable(
                llPassportBind!!,
                resources.getColor(R.color.uc_account_unbind_btn_color),
                resources.getDimension(R.dimen.uc_account_unbind_btn_radius).toInt(),
                resources.getColor(R.color.uc_account_unbind_btn_shadow_color),
                resources.getDimension(R.dimen.uc_account_unbind_btn_radius).toInt(),
                0,
                resources.getDimension(R.dimen.uc_account_unbind_btn_shadowy).toInt()
            )
        }
    }

    private fun initThirdParties() {
        if (hasPassportIntegrated) {
            llThirdLabel?.visibility = View.VISIBLE
            llThirdLabel?.setText(getStringById(R.string.sdk_uc_other_channel_info))
            if (isLandscape()) {
                llThirdLabel?.setShowDiverLine(true)
            } else {
                llThirdLabel?.setShowDiverLine(!isGuest())
            }
        }
        rvThird?.visibility = View.VISIBLE
        if (rvThird != null) {
            val newPadding: Int
            if (useHorizontalLayout) {
                if (isGuest() && isLandscape()) {
                    (llThird?.layoutParams as ViewGroup.MarginLayoutParams?)?.apply {
                        topMargin =
                            resources.getDimension(R.dimen.uc_bind_other_label_guest_top_margin).toInt()
                    }
                }
                rvThird?.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, isRtl())

                rvThird?.setMaxShowCount(5)
            } else {
                newPadding =
                    resources.getDimension(R.dimen.uc_bind_common_horizontal_margin).toInt()
                (rvThird?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    leftMargin = newPadding
                    rightMargin = newPadding
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                rvThird?.layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL, false
                )

                if (rvThird!!.itemDecorationCount == 0) {
                    rvThird?.addItemDecoration(
                        UCGridItemDecoration(
                            0,
                            resources.getDimension(R.dimen.uc_bind_third_party_item_vertical_space).toInt(),
                            1,
                            thirdParties.size
                        )
                    )
                }
                (llThird?.layoutParams as ViewGroup.MarginLayoutParams?)?.apply {
                    topMargin = if (isGuest() || hasPassportIntegrated) {
                        resources.getDimension(R.dimen.uc_bind_other_label_top_margin).toInt()
                    } else {
                        if (isLandscape()) {
                            // 单独显示的其它渠道表达topMargin
                            resources.getDimension(R.dimen.uc_bind_other_label_no_passport_top_margin)
                                .toInt()
                        } else {
                            0
                        }
                    }
                }
                rvThird?.setMaxShowCount(0)
            }

            val adapter = ThirdPartyAdapter(
                requireContext(), accountInfo, thirdParties, useHorizontalLayout, 2, false, thirdPartyClickListener
            )
            rvThird?.adapter = adapter
        }
    }

    private val thirdPartyClickListener = object : ItemClickListener<LoginTypeInfo> {
        override fun onItemClicked(position: Int, item: LoginTypeInfo) {
            if (!isNetworkConnected()) {
                return
            }
            currentBindPlatform = item.platform
            if (SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked()) {
                verifySecurityPassword()
            } else {
                bindWithThird()
            }
        }

    }

    private val bindClickListener = View.OnClickListener {
        currentBindPlatform = null
        // Nothing to bind when an integrated email or mobile account is already bound
        if (LoginTypeMananger.hasEmailIntegrated() && LoginTypeMananger.hasMobileIntegrated()) {
            if (accountInfo != null && accountInfo!!.hasBoundEmail()) {
                return@OnClickListener
            } else if (accountInfo != null && accountInfo!!.hasBoundMobile()) {
                return@OnClickListener
            }
        }
        if (LoginTypeMananger.hasEmailIntegrated() && accountInfo != null && accountInfo!!.hasBoundEmail()) {
            return@OnClickListener
        }
        if (LoginTypeMananger.hasMobileIntegrated()) {
            if (accountInfo != null && accountInfo!!.hasBoundMobile()) {
                return@OnClickListener
            }
        }
        if (
            accountInfo != null &&
            accountInfo!!.hasBoundOtherThirdParty() &&
            SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked()
        ) {
            currentBindPlatform = StringFog.decrypt("")
            verifySecurityPassword()
        } else {
            if (!isNetworkConnected()) {
                return@OnClickListener
            }
            bindWithEmail()
        }
    }

    private fun verifySecurityPassword() {
        val bundle = Bundle()
        bundle.putString(StringFog.decrypt(""), StringFog.decrypt(""))
        RouteUtil.open(requireActivity(), StringFog.decrypt(""), bundle)
    }

    private fun bindWithThird() {
        val operationType: String = StringFog.decrypt("")
        if (!ThrottlerFastClicksHelper.isEffectiveClick(operationType)) {
            return
        }

        if (!currentBindPlatform.isNullOrEmpty()) {
            val from = StringFog.decrypt("")
            thirdPartyViewModel.reportPageBtnClickForPlatform(currentBindPlatform!!, from)
            thirdPartyViewModel.bindWithThird(
                requireActivity(),
                currentBindPlatform!!,
                accountInfo?.userId,
                StringFog.decrypt("")
            )
        }
        currentBindPlatform = null
    }

    private fun bindWithEmail() {
        openFragment(StringFog.decrypt(""), arguments)
        currentBindPlatform = null
    }

    override fun isDialogStyle() = false

}
