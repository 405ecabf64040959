package com.ixriza.sdk.billing

import android.text.TextUtils
import android.util.Log

import com.ixriza.sdk.billing.internal.BasePurchaseWrapper
import com.ixriza.sdk.billing.internal.api.BillingApi
import com.ixriza.sdk.billing.model.PayInfo
import com.ixriza.sdk.component.daemon.IxriZaDaemonUtil
import com.ixriza.sdk.component.logger.IxriZaLogger
import com.ixriza.sdk.core.util.GsonUtil
import com.ixriza.sdk.report.base.ReportManager

object BillingReporter {
    
    @JvmField
    val LOG_MODULE: String = StringDecoder.decode("")
    
    interface Callback {
        fun onSuccess()
    }
    
    @JvmStatic
    fun reportEnv() {
        try {
            IxriZaDaemonUtil.execDaemonOneTime { _, data ->
                val attributes = HashMap<String, Any>(2, 1F).apply {
                    put(StringDecoder.decode(""), data)
                }
                ReportManager.getInstance().reportEvent(
                    StringDecoder.decode(""), attributes
                )
            }
        } catch (t: Throwable) {
            IxriZaLogger.logError(StringDecoder.decode(""), t)
        }
    }
    
    @JvmStatic
    fun reportStartCheckOut() {
        try {
            ReportManager.getInstance().reportStartCheckOut()
        } catch (t: Throwable) {
        }
    }
    
    @JvmStatic
    fun reportCancelPay() {
        try {
            ReportManager.getInstance().reportCancelPay()
        } catch (t: Throwable) {
        }
    }
    
    @JvmStatic
    fun reportPay(payChildChannel: String?) {
        try {
            ReportManager.getInstance().reportPay(payChildChannel)
        } catch (t: Throwable) {
        }
    }
    
    @JvmStatic
    fun reportPay(payInfo: PayInfo, payChildChannel: String?) {
        try {
            val map: MutableMap<String, Any> = HashMap()
            val amount = payInfo.goodsAmount
            var fAmount = 0f
            try {
                fAmount = amount.toFloat()
            } catch (e: Exception) {
            }
            // Only positive amounts are reported as purchases
            if (fAmount <= 0f) {
                return
            }
            val currency =
                if (TextUtils.isEmpty(payInfo.goodsCurrency)) StringDecoder.decode("") else payInfo.goodsCurrency
            map[StringDecoder.decode("")] = payInfo.productId
            map[StringDecoder.decode("")] = payInfo.goodsAmount
            map[StringDecoder.decode("")] = payInfo.gameOrderSn ?: ""
            map[StringDecoder.decode("")] = payChildChannel ?: ""
            map[StringDecoder.decode("")] = StringDecoder.decode("")
            ReportManager.getInstance().reportPurchase(
                amount,
                currency,
                map
            )
        } catch (t: Throwable) {
        }
    }
    
    @JvmStatic
    fun reportError(t: Throwable?) {
        IxriZaLogger.logError(LOG_MODULE, t)
    }
    
    @JvmStatic
    fun reportInfo(t: Throwable?) {
        IxriZaLogger.logInfo(
            LOG_MODULE, StringDecoder.decode(""), null,
            HashMap<String, Any>(1, 1F).apply {
                putAll(
                    mapOf(
                        StringDecoder.decode("") to Log.getStackTraceString(t)
                    )
                )
            }
        )
    }
    
    @JvmStatic
    fun reportFatal(extraInfo: String?, extraInfoMap: Map<String, Any>?) {
        IxriZaLogger.logFatal(
            LOG_MODULE,
            null,
            null,
            extraInfoMap,
            StringDecoder.decode(""),
            extraInfo
        )
    }
    
    @JvmStatic
    fun reportInfo(message: String?, extra: Map<String, Any>) {
        IxriZaLogger.logInfo(LOG_MODULE, message, extra, null)
    }
    
    @JvmStatic
    fun assembleBasicParams(
        wrapper: BasePurchaseWrapper<*>?,
        errorCode: String,
        errorReason: String,
        isTimeout: Boolean
    ): Map<String, Any> {
        return HashMap<String, Any>(16).apply {
            put(
                StringDecoder.decode(""),
                wrapper?.payChannel?.toString() ?: ""
            )
            put(
                StringDecoder.decode(""),
                wrapper?.productType?.toString() ?: ""
            )
            put(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            put(StringDecoder.decode(""), errorCode)
            put(StringDecoder.decode(""), errorReason)
            put(
                StringDecoder.decode(""),
                if (isTimeout) StringDecoder.decode("") else StringDecoder.decode("")
            )
            put(StringDecoder.decode(""), if (wrapper != null) wrapper.productId else "")
        }
    }
    
    @JvmStatic
    fun assembleBasicParams(
        payInfo: PayInfo?,
        errorCode: String,
        errorReason: String,
        isTimeout: Boolean
    ): Map<String, Any> {
        return HashMap<String, Any>(16).apply {
            put(
                StringDecoder.decode(""),
                payInfo?.payChannel?.toString() ?: ""
            )
            put(
                StringDecoder.decode(""),
                payInfo?.productType?.toString() ?: ""
            )
            put(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            put(StringDecoder.decode(""), errorCode)
            put(StringDecoder.decode(""), errorReason)
            put(
                StringDecoder.decode(""),
                if (isTimeout) StringDecoder.decode("") else StringDecoder.decode("")
            )
            put(StringDecoder.decode(""), if (payInfo != null) payInfo.productId else "")
        }
    }
    
    @JvmStatic
    fun logBillingFlow(
        code: String?,
        reason: String?,
        method: String?,
        merchantId: String?,
        gameOrderSn: String?,
        extra: String?
    ) {
        IxriZaLogger.logInfo(
            LOG_MODULE, method,
            HashMap<String, Any?>(16).apply {
                putAll(
                    mapOf(
                        StringDecoder.decode("") to method,
                        StringDecoder.decode("") to (code ?: ""),
                        StringDecoder.decode("") to (reason ?: ""),
                        StringDecoder.decode("") to (merchantId ?: ""),
                        StringDecoder.decode("") to (gameOrderSn ?: ""),
                    )
                )
                if (!TextUtils.isEmpty(extra)) {
                    put(StringDecoder.decode(""), extra)
                }
            },
            null
        )
    }
    
    @JvmStatic
    fun logBillingFlow(
        status: Int,
        reason: String?,
        method: String?,
        merchantId: String?,
        gameOrderSn: String?,
        extra: String?
    ) {
        IxriZaLogger.logInfo(
            LOG_MODULE, method,
            HashMap<String, Any?>(16).apply {
                putAll(
                    mapOf(
                        StringDecoder.decode("") to method,
                        StringDecoder.decode("") to status.toString(),
                        StringDecoder.decode("") to (reason ?: ""),
                        StringDecoder.decode("") to (merchantId ?: ""),
                        StringDecoder.decode("") to (gameOrderSn ?: ""),
                    )
                )
                if (!TextUtils.isEmpty(extra)) {
                    put(StringDecoder.decode(""), extra)
                }
            },
            null
        )
    }
    
    @Deprecated("")
    @JvmStatic
    fun reportFatal(
        type: Int, productId: String,
        excountCode: String, errorCode: Int,
        funcName: String, e: Throwable?, extraInfo: String?
    ) {
        IxriZaLogger.logFatal(
            LOG_MODULE, null,
            HashMap<String, Any>(1, 1F).apply {
                put(StringDecoder.decode(""), type)
                if (!TextUtils.isEmpty(productId)) {
                    put(StringDecoder.decode(""), productId)
                }
                if (!TextUtils.isEmpty(excountCode)) {
                    put(StringDecoder.decode(""), excountCode)
                }
                put(StringDecoder.decode(""), errorCode)
                if (!TextUtils.isEmpty(funcName)) {
                    put(StringDecoder.decode(""), funcName)
                }
                if (e != null) {
                    put(StringDecoder.decode(""), Log.getStackTraceString(e))
                }
            },
            null,
            StringDecoder.decode(""),
            extraInfo
        )
    }
    
    @JvmStatic
    fun reportKafka(topic: String, map: Map<String, Any?>?, payInfo: PayInfo?) {
        BillingApi.getInstance().send(topic, map, payInfo, null)
    }
    
    @JvmStatic
    fun reportKafka(
        topic: String, map: Map<String, Any?>?,
        payInfo: PayInfo?,
        callback: Callback?
    ) {
        BillingApi.getInstance().send(topic, map, payInfo, callback)
    }
    
    @JvmStatic
    fun reportPrice(map: Map<String, String>?, payInfo: PayInfo?) {
        reportKafka(
            StringDecoder.decode(""),
            HashMap<String, Any?>(10).apply {
                put(
                    StringDecoder.decode(""),
                    payInfo?.payChannel
                )
                put(
                    StringDecoder.decode(""),
                    payInfo?.gameOrderSn
                )
                put(StringDecoder.decode(""), payInfo?.goodsId)
                put(
                    StringDecoder.decode(""),
                    payInfo?.goodsAmount
                )
                put(
                    StringDecoder.decode(""),
                    payInfo?.productId
                )
                put(
                    StringDecoder.decode(""),
                    payInfo?.paidAmount
                )
                put(
                    StringDecoder.decode(""),
                    GsonUtil.toJsonStr(map)
                )
            },
            payInfo
        )
    }
}
