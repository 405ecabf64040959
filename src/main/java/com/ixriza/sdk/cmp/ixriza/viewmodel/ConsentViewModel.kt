/*
 * Holds the current consent record for the consent screens, applies the user's choices to it,
 * opens the policy and terms pages, and sends analytics events to one Kafka topic. Every report
 * call tags its event with flowId as "pid", so generatePid should run before reporting; until it
 * does, pid is an empty string. updateConsent writes the given fields into the shared consent
 * object, but it saves and posts that object only when a ConsentState is passed.
 */
package com.ixriza.sdk.cmp.ixriza.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.utils.TextUtils
import com.ixriza.sdk.cmp.ixriza.IxriZaConsent
import com.ixriza.sdk.cmp.ixriza.IxriZaConsentManager
import com.ixriza.sdk.cmp.ixriza.dialog.ConsentState
import com.ixriza.sdk.component.util.DateTimeUtil
import com.ixriza.sdk.component.util.EncryptUtil
import com.ixriza.sdk.component.util.tryCatch
import com.ixriza.sdk.core.IxriZaCore
import com.ixriza.sdk.core.config.SDKConfigManager
import com.ixriza.sdk.core.provider.AccountProvider
import com.ixriza.sdk.core.provider.ReportProvider
import com.ixriza.sdk.social.gamesupport.GameSupportManager
import com.ixriza.sdk.user.base.util.NoStickyLiveData
import java.util.HashMap
import java.util.Locale
import kotlin.collections.mapOf

class ConsentViewModel : ViewModel() {

    /**
     * Fetched once per view model on first use; updateConsent changes this same object in place
     * rather than replacing it.
     */
    val consent: IxriZaConsent by lazy { IxriZaConsentManager.getConsent() }

    /**
     * Receives a value only from updateConsent, and only when a ConsentState is given; postValue
     * lets that call run off the main thread.
     */
    internal val consentStateLiveData: MutableLiveData<IxriZaConsent> by lazy {
        NoStickyLiveData()
    }

    private val KAFKA_TOPIC = "sdk_basic"

    /**
     * Empty until generatePid runs; every report method sends it as "pid".
     */
    private var flowId: String = ""


    fun generatePid() {
        val userId = AccountProvider.getUserId()
        // The id is the md5 of the user id joined to the current time in seconds. Two calls for
        // the same user within the same second give the same id; calls in later seconds give a new
        // one.
        flowId = EncryptUtil.md5(userId + DateTimeUtil.getCurrentTimeBySecond())
    }

    fun openPolicy() {
        val policy = SDKConfigManager.getSDKConfig().appInfo.policy
        openH5(policy)
    }


    fun openTerms() {
        val terms = SDKConfigManager.getSDKConfig().appInfo.terms
        openH5(terms)
    }

    private fun openH5(url: String) {
        tryCatch {
            // A null-free but empty URL opens nothing.
            if (!TextUtils.isEmpty(url)) {
                val h5Url =
                    if (!url.endsWith("/")) "$url/" else url
                GameSupportManager.getInstance().showH5Page(
                    "${h5Url}?packageName=${IxriZaCore.getApplication().packageName}&appId=${IxriZaCore.getGameAppId()}&lang=${IxriZaCore.getGameLanguage().lang}"
                )
            }
        }
    }


    fun reportCmp(
        optTime: String, optType: String
    ) {
        ReportProvider.reportBusinessDataToKafka(
            KAFKA_TOPIC, "onemtcmp", mapOf(
                "opttime" to optTime, "opttype" to optType,
                "pid" to flowId
            )
        )
    }

    fun reportManageTerms(optTime: String, optType: String, termsSelect: String? = null) {
        val map = HashMap<String, Any>()
        map["opttime"] = optTime
        map["opttype"] = optType
        // termsselect is sent only when it is non-empty, for example Terms.BOTH ("3"). When it is
        // null or "", the key is left out of the event.
        if (!TextUtils.isEmpty(termsSelect)) {
            map["termsselect"] = termsSelect.toString()
        }
        map["pid"] = flowId
        ReportProvider.reportBusinessDataToKafka(
            KAFKA_TOPIC, "manageterms", map
        )
    }

    fun reportSecondConfirm(optTime: String, optType: String, optSource: String) {
        ReportProvider.reportBusinessDataToKafka(
            KAFKA_TOPIC, "secondconfirm", mapOf(
                "opttime" to optTime, "opttype" to optType,
                "optSource" to optSource,
                "pid" to flowId,
            )
        )
    }


    fun reportApplyAuth(isPrivacyArea: Boolean) {
        ReportProvider.reportBusinessDataToKafka(
            KAFKA_TOPIC, "applyauthorize", mapOf(
                "area" to if (isPrivacyArea) "1" else "2",
                "countrycode" to Locale.getDefault().country,
                "pid" to flowId,
            )
        )
    }


    fun reportTerms(optTime: String, optType: String) {
        ReportProvider.reportBusinessDataToKafka(
            KAFKA_TOPIC, "terms", mapOf(
                "opttime" to optTime, "opttype" to optType,
                "pid" to flowId
            )
        )
    }

    fun updateConsent(
        state: ConsentState? = null,
        privacyState: Boolean? = null,
        collectState: Boolean? = null,
        hasCMP: Boolean = true
    ) {
        // Each non-null argument overwrites its field and each null leaves it unchanged. hasCMP is
        // always written and defaults to true.
        state?.let {
            consent.setAuthedState(it)
        }
        privacyState?.let {
            consent.setPrivacyState(it)
        }
        collectState?.let {
            consent.setCollectState(it)
        }
        consent.setHasCMP(hasCMP)
        // Without a state, the changes stay only in the in-memory object and are neither saved nor
        // posted. For example, updateConsent(privacyState = true) sets the privacy flag and hasCMP
        // but notifies no observer.
        state?.let {
            IxriZaConsentManager.updateConsent(consent)
            consentStateLiveData.postValue(consent)
        }
    }
}
