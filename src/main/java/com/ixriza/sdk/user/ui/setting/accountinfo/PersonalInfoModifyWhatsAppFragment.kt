/*
 * Lets the user edit the WhatsApp number kept in the personal info, using an area-code picker and
 * a number field. initContentView fills the field with the decrypted stored number and the stored
 * region's country. It links focus and typing to the clear icon and to the confirm button's state,
 * and it observes countries picked on another screen. Confirm checks the number with
 * checkMobileRule before asking personalInfoViewModel to save it. The back and update callbacks
 * report what happened.
 */
package com.ixriza.sdk.user.ui.setting.accountinfo

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.core.util.decrypt
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.IxriZaPersonalInfo
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.widget.AreaMobileInputView
import com.ixriza.sdk.user.ui.setting.constants.appendTextWatcher

class PersonalInfoModifyWhatsAppFragment : PersonalInfoModifyBaseFragment() {

    private val mobileInput: AreaMobileInputView? by FindViewLazy<AreaMobileInputView>(this, R.id.accountInfoPhoneAv)

    private val accountInfoErrTipTv: TextView? by FindViewLazy<TextView>(this, R.id.accountInfoErrTipTv)

    private val ivClose: ImageView? by FindViewLazy<ImageView>(this, R.id.ivClose)

    override fun contentLayout(): Int {
        return R.layout.uc_account_info_modify_wtatsapp_view
    }

    override fun initContentView() {
        setNavigationTitle(R.mipmap.whatsapp, R.string.sdk_uc_whatsapp)
        mobileInput?.apply {
            toggleExpand(false)
            editText?.apply {
                // The stored number is encrypted, so it is decrypted here; with no info or no
                // number the field starts empty.
                setText(getIxriZaPersonalInfo()?.encryptwhatsapp?.decrypt() ?: "")
                hint = this@PersonalInfoModifyWhatsAppFragment.getStringById(R.string.sdk_uc_mobile_inputbox)
                // The clear icon shows only while the field has focus and holds text; losing focus
                // always hides it.
                onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        ivClose?.visibility = if (TextUtils.isEmpty(this.text.toString())) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    } else {
                        ivClose?.visibility = View.GONE
                    }
                }
                // Each edit updates the error tip, the clear icon and the confirm button together,
                // so they stay in step with the text.
                appendTextWatcher {
                    updateViewWhenInput(this, accountInfoErrTipTv, 20)
                    ivClose?.visibility = if (TextUtils.isEmpty(this.text.toString())) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    refreshSendButton()
                }
            }
            // Preselects the country that matches the stored WhatsApp region code.
            setCountry(countryViewModel.getCountryByRegionCode(getIxriZaPersonalInfo()?.waregioncode))
            setCountryClickListener {
                // 点击选择国家或地区
                val route = if (this@PersonalInfoModifyWhatsAppFragment.isLandscape()) {
                    StringFog.decrypt("AgwWAQEcDXIDExYEPgAMCxAxBEQBChYXPgcKDhkBE3IDDxoI")
                } else {
                    StringFog.decrypt("AgwWAQEcDXIDExYEPgAMCxAxBEQBChYX")
                }
                RouteUtil.open(requireActivity(), route)
            }
            setImeActionDoneAndRelatedButton(modifyConfirmSb)
        }
        setConfirmClickEvent {
            mobileInput?.apply {
                // On failure nothing is saved and the field is marked with a rule error; a missing
                // country sends an empty region code.
                if (mobileViewModel.checkMobileRule(requireActivity(), areaCode, mobile, country?.regionCode, country?.regex)) {
                    personalInfoViewModel.setWhatsApp(requireActivity(), country?.regionCode
                        ?: "", areaCode, mobile)
                } else {
                    setTextRuleError()
                }
            }
        }
        // 选择国家或地区返回
        mobileViewModel.pickerCountryLiveData.observe(viewLifecycleOwner, Observer {
            // Null values are ignored. A picked country changes the comparison in
            // refreshSendButton, so the button is checked again.
            it?.let { country ->
                mobileInput?.setCountry(country)
                refreshSendButton()
            }
        })
        // With unchanged prefilled values, the button starts out disabled.
        refreshSendButton()
    }

    /**
     * Enabled only when there is a number and a country and the number, region code or area code
     * differs from the stored info; for example, the same number with a new region enables it.
     */
    private fun refreshSendButton() {
        modifyConfirmSb?.apply {
            if (TextUtils.isEmpty(mobileInput?.mobile) || mobileInput?.country == null) {
                isEnabled = false
            } else if (getIxriZaPersonalInfo()?.encryptwhatsapp?.decrypt() == mobileInput?.mobile && getIxriZaPersonalInfo()?.waregioncode == mobileInput?.country?.regionCode && getIxriZaPersonalInfo()?.waareacode == mobileInput?.areaCode) {
                isEnabled = false
            } else {
                isEnabled = true
            }
        }
    }

    override fun onBack() {
        personalInfoViewModel.reportFillPerInfo(StringFog.decrypt("Uw=="), StringFog.decrypt("EwYXGgcA"))
    }

    override fun onInfoUpdate(isSuccess: Boolean, ixriZaPersonalInfo: IxriZaPersonalInfo?, errMsg: String?) {
        // The report carries the typed number, the success flag and the error message, which is
        // empty when null.
        personalInfoViewModel.reportFillPerInfo(StringFog.decrypt("Uw=="), StringFog.decrypt("AgwNCRwcGQ=="), "",
            mobileInput?.mobile ?: "", isSuccess, errMsg ?: "")
    }
}
