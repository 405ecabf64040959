/*
 * Saves the WhatsApp number or the phone in the signed-in account's personal information and sends
 * the fill reports. Each setter builds the new state by copying the last saved IxriZaPersonalInfo
 * (or an empty one when nothing has been saved) with the changed fields. It also builds a
 * parameter map that starts with the user id. update sends that map and stores the new state only
 * when the call succeeds. Pages follow each save through personalInfoUpdateLiveData as Begin, then
 * Success or Error.
 */
package com.ixriza.sdk.user.viewmodels

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixriza.sdk.component.http.IAsyncObservableGenerator
import com.ixriza.sdk.component.http.IxriZaHttp
import com.ixriza.sdk.core.http.SdkRequestBodyFactory
import com.ixriza.sdk.core.http.ViewResult
import com.ixriza.sdk.core.http.model.SdkHttpResult
import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.UserEventReportManager
import com.ixriza.sdk.user.base.http.UserBaseApiServiceFactory
import com.ixriza.sdk.user.base.model.IxriZaPersonalInfo
import com.ixriza.sdk.user.base.util.NoStickyLiveData
import com.ixriza.sdk.user.base.util.encrypt

/**
 * The account's personal information for the account-info pages: saving a field at the backend, and its reports.
 */
class PersonalInfoViewModel : ViewModel() {
    /** The personal information as last saved; null before anything was. */
    internal val personalInfoLiveData by lazy { MutableLiveData<IxriZaPersonalInfo?>() }
    /**
     * Carries the progress of a single save, while personalInfoLiveData keeps the saved state
     * itself.
     */
    internal val personalInfoUpdateLiveData by lazy { NoStickyLiveData<ViewResult<IxriZaPersonalInfo>>() }

    private val reportManager by lazy { UserEventReportManager.getInstance() }

    internal fun setWhatsApp(activity: Activity, regionCode: String, areaCode: String?, mobile: String?) {
        // If encrypting the number throws, the encrypted field becomes null and the save still
        // goes ahead with the plain fields set.
        val info = (personalInfoLiveData.value ?: IxriZaPersonalInfo()).copy(
            waregioncode = regionCode, waareacode = areaCode, whatsapp = mobile,
            encryptwhatsapp = runCatching { mobile.encrypt() }.getOrNull()
        )
        // The user id is read from AccountManager when the call is made, so the save applies to
        // whoever is signed in at that moment.
        val params = hashMapOf<String, Any?>(StringFog.decrypt("") to AccountManager.getInstance().userId)
        params[StringFog.decrypt("")] = regionCode
        params[StringFog.decrypt("")] = areaCode
        params[StringFog.decrypt("")] = mobile
        update(activity, info, params)
    }

    internal fun setPhone(activity: Activity, mobile: String?, regionCode: String, areaCode: String?, isChecked: Boolean, verifyCode: String) {
        val info = (personalInfoLiveData.value ?: IxriZaPersonalInfo()).copy(
            phone = mobile, regioncode = regionCode, areacode = areaCode,
            encryptphone = runCatching { mobile.encrypt() }.getOrNull()
        )
        val params = hashMapOf<String, Any?>(StringFog.decrypt("") to AccountManager.getInstance().userId)
        params[StringFog.decrypt("")] = regionCode
        params[StringFog.decrypt("")] = areaCode
        params[StringFog.decrypt("")] = isChecked
        params[StringFog.decrypt("")] = verifyCode
        params[StringFog.decrypt("")] = mobile
        update(activity, info, params)
    }

    /** Saves the fields in [params] for the signed-in account; [info] is the personal information once they are. */
    private fun update(activity: Activity, info: IxriZaPersonalInfo, params: HashMap<String, Any?>) {
        // The generator builds the request body from params through SdkRequestBodyFactory when the
        // request runs.
        IxriZaHttp.execute(activity, IAsyncObservableGenerator<SdkHttpResult> {
            UserBaseApiServiceFactory.getUserBaseApiService().updatePersonalInfo(SdkRequestBodyFactory.createRequestBodyForUC(params))
        }, object : SdkHttpResultObserver(true) {
            override fun doOnStart() {
                personalInfoUpdateLiveData.value = ViewResult.Begin
            }

            override fun onSuccess(data: String) {
                // The saved state is replaced only here. A failed save leaves personalInfoLiveData
                // as it was, so the next setter copies from the old state.
                personalInfoLiveData.value = info
                personalInfoUpdateLiveData.value = ViewResult.Success(info)
            }

            override fun onFailed(throwable: Throwable) {
                // Only the throwable's message is kept, and it may be null.
                personalInfoUpdateLiveData.value = ViewResult.Error(throwable.message)
            }
        })
    }

    /**
     * The defaults let a caller report only the fields it filled; a failure is reported by passing
     * isSuccess false together with msg.
     */
    internal fun reportFillPerInfo(refer: String, pv: String, birthday: String = "", nickname: String = "", isSuccess: Boolean = true, msg: String = "") {
        reportManager.reportFillPerInfo(refer, pv, birthday, nickname, isSuccess, msg)
    }

    internal fun reportFillPhone(
        refer: String, pv: String, isEdit: Boolean, mobile: String?, areaCode: String?, countryCode: String?,
        isSuccess: Boolean = true, errMsg: String? = null
    ) {
        reportManager.reportFillPhone(refer, pv, isEdit, mobile, areaCode, countryCode, isSuccess, errMsg)
    }
}
