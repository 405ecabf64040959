/*
 * Lets the user enter a phone number with its country and an SMS verification code, and submit
 * them to set the account's phone. initStubView reads the KEY_FROM argument and sets up the
 * confirm button, both input views and the country picker, then calls initListener. initListener
 * observes the view-model results and handles the confirm click. The confirm click checks the code
 * first and the number second, and calls personalInfoViewModel.setPhone only when both pass.
 * onInfoUpdate and onBack report through reportFillPhone, with the source value picked by
 * comparing from against a fixed string.
 */
package com.ixriza.sdk.user.ui.setting.accountinfo.phone

import android.text.TextUtils
import android.view.View
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.core.IxriZaCore
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.IxriZaPersonalInfo
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.widget.AreaMobileInputView
import com.ixriza.sdk.user.base.widget.EmailVerifyCodeView
import com.ixriza.sdk.user.ui.setting.constants.appendTextWatcher

class PersonalInfoModifyPhoneInitBaseFragment : PersonalInfoModifyPhoneBaseFragment() {

    /**
     * Filled from the KEY_FROM argument, or empty if it is missing; the send-code scene type and
     * both reports depend on it.
     */
    private var from = ""
    /**
     * The delegate expression runs once, when the fragment instance is built, so the null check on
     * view is decided at that moment.
     */
    private val mobileInput by if (view == null) {
        FindViewLazy<AreaMobileInputView>(this, R.id.accountInfoPhoneAv)
    } else {
        FindViewLazy<AreaMobileInputView>(view!!, R.id.accountInfoPhoneAv)
    }
    private val modifyEv by if (view == null) {
        FindViewLazy<EmailVerifyCodeView>(this, R.id.modifyEv)
    } else {
        FindViewLazy<EmailVerifyCodeView>(view!!, R.id.modifyEv)
    }

    override fun contentLayout(): Int {
        return R.layout.uc_account_info_modify_mobile_nothing_view
    }

    override fun initStubView() {
        // Must run before any send or report, since those compare from against a fixed value.
        from = arguments?.getString(KEY_FROM) ?: ""

        // 设置确定按钮 Text
        modifyConfirmSb?.run {
            text = resources.getString(R.string.sdk_confirm_button)
            // Stays disabled until refreshSend finds all four required values filled.
            isEnabled = false
        }

        mobileInput?.run {
            // 隐藏国家区域下拉框
            toggleExpand(false)

            // hint
            editText?.apply {
                hint = this@PersonalInfoModifyPhoneInitBaseFragment.getStringById(R.string.sdk_uc_mobile_inputbox)
                // Every edit to the number re-runs refreshSend, so the button follows the current
                // text.
                appendTextWatcher {
                    refreshSend()
                }
            }

            // 设置国家信息
            setCountry(
                countryViewModel.getCountryByRegionCode(
                    ixriZaPersonalInfo?.regioncode
                )
            )

            // 国家区域编辑监听
            setCountryClickListener {
                // The screen orientation picks which of two routes opens the country picker; the
                // pick comes back through pickerCountryLiveData.
                val route =
                    if (this@PersonalInfoModifyPhoneInitBaseFragment.isLandscape()) StringFog.decrypt("AgwWAQEcDXIDExYEPgAMCxAxBEQBChYXPgcKDhkBE3IDDxoI") else StringFog.decrypt("AgwWAQEcDXIDExYEPgAMCxAxBEQBChYX")
                RouteUtil.open(requireActivity(), route)
            }

            setImeActionDoneAndRelatedButton(modifyConfirmSb)
        }
        modifyEv?.run {
            // 设置验证码提示
            editText?.run {
                hint = resources.getString(R.string.sdk_uc_mobileCode_inputbox)
                appendTextWatcher {
                    refreshSend()
                }
            }
            setSendVerifyAction {
                // The scene type is one of two fixed values: the first when from equals the fixed
                // string, otherwise the second.
                val sceneType = StringFog.decrypt(
                    if (from == StringFog.decrypt("AAAAAAAAAHILDxUKPhMLABsLK0ANBRoDGDwAABgeGEgWBA==")) {
                        "AgsCARILBEUNDxY="
                    } else "BwoPAwUGG0MH"
                )
                // Values are passed as they stand, possibly null; this call does no local rule
                // check.
                mobileViewModel.sendVerifyCodeForPassport(
                    requireActivity(),
                    mobileInput?.mobile,
                    mobileInput?.areaCode,
                    mobileInput?.country?.regionCode,
                    IxriZaCore.getGamePlayerName(),
                    mobileInput?.country?.regex,
                    sceneType
                )
            }

            // 输入框弹出键盘后, 自动滚动适应键盘上移
            modifyLayoutFl?.run {
                // The scroll container is the layout's parent, cast straight to View.
                val customScrollView = parent as View
                setAutoScrollConfig(
                    customScrollView,
                    modifyMobileCb
                )
            }
        }

        // Called last, so the observers and the click handler only touch views that are already
        // set up.
        initListener()
    }

    private fun initListener() {
        // The observers are tied to viewLifecycleOwner, so they stop when the fragment's view is
        // destroyed.
        mobileViewModel.mobileSendVerifyCodeLiveData.observe(
            viewLifecycleOwner
        ) {
            // Only status 2, which starts modifyEv, and status 8, which flags the number, are
            // handled; any other value is ignored.
            when (it) {
                2 -> {
                    modifyEv?.start()
                }

                8 -> {
                    mobileInput?.setTextRuleError(true)
                }

                else -> {}

            }
        }
        mobileViewModel.pickerCountryLiveData.observe(viewLifecycleOwner) {
            // A null pick leaves the current country unchanged.
            if (it == null) {
                return@observe
            }
            mobileInput?.setCountry(it)
            // The region code is one of the button's required fields, so a new country can change
            // whether the button is enabled.
            refreshSend()
        }
        // The code is checked before the number. For example, if both are invalid, only modifyEv
        // is flagged, and setPhone is not called.
        setConfirmClickEvent {
            mobileInput?.run {
                if (!emailViewModel.checkVerifyCodeRule(
                        requireActivity(),
                        modifyEv?.verifyCode
                    )
                ) {
                    modifyEv?.setTextRuleError()
                    return@setConfirmClickEvent
                }
                if (!mobileViewModel.checkMobileRule(
                        requireActivity(),
                        areaCode,
                        mobile,
                        country?.regionCode,
                        country?.regex
                    )
                ) {
                    setTextRuleError()
                    return@setConfirmClickEvent
                }
                // A missing region code or verification code is sent as an empty string, and an
                // absent checkbox is sent as false.
                personalInfoViewModel.setPhone(
                    requireActivity(),
                    mobile,
                    country?.regionCode ?: "",
                    areaCode,
                    modifyMobileCb?.isChecked ?: false,
                    modifyEv?.verifyCode ?: ""
                )
            }
        }
    }

    /**
     * Example: number and area code typed, region set, code empty; the OR is true, so the button
     * stays disabled.
     */
    private fun refreshSend() {
        modifyConfirmSb?.apply {
            isEnabled =
                !(TextUtils.isEmpty(mobileInput?.mobile) || TextUtils.isEmpty(mobileInput?.areaCode) || TextUtils.isEmpty(
                    mobileInput?.country?.regionCode
                ) || TextUtils.isEmpty(modifyEv?.verifyCode))
        }
    }

    override fun onInfoUpdate(
        isSuccess: Boolean,
        ixriZaPersonalInfo: IxriZaPersonalInfo?,
        errMsg: String?
    ) {
        // This local from hides the field and holds one of two report codes, chosen by the same
        // comparison used for the scene type.
        val from = if (this.from == StringFog.decrypt("AAAAAAAAAHILDxUKPhMLABsLK0ANBRoDGDwAABgeGEgWBA==")) StringFog.decrypt("Uw==") else StringFog.decrypt("UA==")
        personalInfoViewModel.reportFillPhone(
            from,
            StringFog.decrypt("AgwNCRwcGQ=="),
            modifyMobileCb?.isChecked ?: false,
            mobileInput?.mobile,
            mobileInput?.areaCode,
            mobileInput?.country?.regionCode,
            isSuccess,
            errMsg
        )
    }

    /**
     * Reports the back action without a success flag or error message, reading modifyBindMobileCb
     * instead of modifyMobileCb.
     */
    override fun onBack() {
        val from = if (this.from == StringFog.decrypt("AAAAAAAAAHILDxUKPhMLABsLK0ANBRoDGDwAABgeGEgWBA==")) StringFog.decrypt("Uw==") else StringFog.decrypt("UA==")
        personalInfoViewModel.reportFillPhone(
            from,
            StringFog.decrypt("EwYXGgcA"),
            modifyBindMobileCb?.isChecked ?: false,
            mobileInput?.mobile,
            mobileInput?.areaCode,
            mobileInput?.country?.regionCode
        )
    }
}
