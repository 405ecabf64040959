package com.ixriza.sdk.billing.internal

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.ixriza.sdk.billing.BillingReporter
import com.ixriza.sdk.billing.IxriZaPayment
import com.ixriza.sdk.billing.internal.google.GoogleBillingSetup
import com.ixriza.sdk.billing.internal.google.GoogleConsumeFlow
import com.ixriza.sdk.billing.internal.google.GoogleOrderFilter
import com.ixriza.sdk.billing.internal.google.GoogleRestoreFlow
import com.ixriza.sdk.billing.internal.google.ResponseCodeMapper
import com.ixriza.sdk.billing.internal.google.StringDecoder
import com.ixriza.sdk.billing.internal.util.CryptUtil
import com.ixriza.sdk.billing.model.PayInfo
import com.ixriza.sdk.billing.model.ProductInfo
import com.ixriza.sdk.component.util.LogUtil
import com.ixriza.sdk.core.IxriZaCore
import com.ixriza.sdk.core.util.GsonUtil
import java.lang.ref.WeakReference
import java.util.Locale

internal class GoogleBillingFlow : BaseBillingFlow<Purchase>(), PurchasesUpdatedListener {

    companion object {
        private const val MAX_REPORT_LIMIT = 5
        private const val STEP = 10_000
        private var reportCount = 0

        private var isInit = false
        private val SEPARATOR = StringDecoder.decode("")
    }

    private var activityRef: WeakReference<Activity>? = null

    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(getActivity())
            .enablePendingPurchases()
            .setListener(this)
            .build()
    }

    private var connectionRetryCount = 0
    @Volatile
    private var isConnected = false
    private var currentPayInfo: PayInfo? = null

    private val onetimeProductDetails = mutableListOf<ProductDetails>()
    private val subsProductDetails = mutableListOf<ProductDetails>()

    private val stateListener = object : BillingClientStateListener {
        override fun onBillingServiceDisconnected() {
            LogUtil.e(StringDecoder.decode(""), Thread.currentThread().name)
            isConnected = false
            if (connectionRetryCount < 3) {
                if (connectionRetryCount < 0) {
                    connectionRetryCount = 0
                }
                connectionRetryCount++
            }
            try {
                BillingManager.getInstance().getMainHandler().postDelayed({
                    billingClient.startConnection(this)
                }, connectionRetryCount * STEP.toLong())
            } catch (e: Throwable) {
                BillingReporter.reportError(e)
            }
        }

        override fun onBillingSetupFinished(result: BillingResult) {
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                isConnected = true
                connectionRetryCount--
                billingClient.getBillingConfigAsync(GetBillingConfigParams.newBuilder().build()) { billingResult, billingConfig ->
                    billingConfig?.let {
                        BillingReporter.logBillingFlow(
                            result.responseCode, result.debugMessage,
                            StringDecoder.decode(""), "", "",
                            StringDecoder.decode("") + it.countryCode
                        )
                    }
                }
            } else {
                if (reportCount < MAX_REPORT_LIMIT) {
                    BillingReporter.reportFatal(
                        StringDecoder.decode(""),
                        BillingReporter.assembleBasicParams(
                            GooglePurchaseWrapper.factory.create(),
                            result.responseCode.toString(),
                            result.debugMessage,
                            false
                        )
                    )
                    reportCount++
                }
            }

            if (!isInit) {
                purchaseCallback?.onInit()
                isInit = true
            }
            if (reportCount < MAX_REPORT_LIMIT) {
                BillingReporter.logBillingFlow(
                    result.responseCode, result.debugMessage,
                    StringDecoder.decode(""), "", "", null
                )
            }
            LogUtil.e(
                StringDecoder.decode(""),
                StringDecoder.decode("") + result.responseCode
            )
        }
    }

    override fun createConsumeFlow(): BaseConsumeFlow<Purchase> = GoogleConsumeFlow(this, billingClient)

    override fun createRestoreFlow(payInfo: PayInfo?, isProcessReward: Boolean): BaseRestoreFlow<Purchase> {
        return GoogleRestoreFlow(this, payInfo, isProcessReward, billingClient).apply {
            addOrderFilter(GoogleOrderFilter())
        }
    }

    override fun init(mainActivity: Activity, callback: PurchaseCallbackProxy) {
        super.init(mainActivity, callback)
        GoogleBillingSetup.setup(mainActivity)
        activityRef = WeakReference(mainActivity)
        billingClient.startConnection(stateListener)

        mainActivity.application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (ProxyBillingActivity::class.java.name == activity.javaClass.name) {
                    BillingReporter.reportInfo(
                        StringDecoder.decode(""),
                        BillingReporter.assembleBasicParams(
                            GooglePurchaseWrapper.factory.create(currentPayInfo),
                            StringDecoder.decode(""),
                            "",
                            true
                        )
                    )
                    purchaseCallback?.onComplete(
                        currentPayInfo,
                        1000
                    )
                }
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityResumed(activity: Activity) {
            }
        })
    }

    override fun doPurchase(payInfo: PayInfo) {
        currentPayInfo = payInfo
        val productType = StringDecoder.decode(if (payInfo.productType == 0) "" else "")

        val report =
            StringBuilder(StringDecoder.decode("")).append(
                productType
            )
        val productDetails = querySkeDetailFromLocalCache(payInfo.productId, productType)
        report.append(StringDecoder.decode(""))
        if (productDetails == null) {
            report.append(StringDecoder.decode(""))
            querySkuDetailsAsync(listOf(payInfo.productId), productType, object :
                IxriZaPayment.ProductCallback {
                override fun onComplete(isSuccess: Boolean, productInfoList: List<ProductInfo>?) {
                    if (isSuccess) {
                        report.append(StringDecoder.decode(""))
                        BillingReporter.logBillingFlow(
                            0, "", StringDecoder.decode(""), payInfo.gameOrderSn, "",
                            report.toString()
                        )
                        querySkeDetailFromLocalCache(payInfo.productId, productType)?.let {
                            launchPay(it, payInfo)
                        } ?: run {
                            purchaseCallback?.onComplete(
                                payInfo,
                                1
                            )
                        }
                    } else {
                        report.append(StringDecoder.decode(""))
                        BillingReporter.logBillingFlow(
                            -1, "", StringDecoder.decode(""),
                            payInfo.gameOrderSn, "", report.toString()
                        )
                        purchaseCallback?.onComplete(
                            payInfo,
                            1
                        )
                    }
                }
            }, 1, false, payInfo)
        } else {
            report.append(StringDecoder.decode(""))
            BillingReporter.logBillingFlow(
                -1, "", StringDecoder.decode(""), payInfo.gameOrderSn, "",
                report.toString()
            )
            launchPay(productDetails, payInfo)
        }
    }

    private fun launchPay(productDetails: ProductDetails, payInfo: PayInfo) {
        fillPayInfo(payInfo, productDetails)
        reportPrice(productDetails, payInfo)

        val content =
            "${payInfo.zoneId}:${payInfo.serverId}:${payInfo.gameUid}:${payInfo.roleId}:${payInfo.goodsId}:${payInfo.goodsAmount}"
        val accountIdResult = CryptUtil.xorEncryptWithBase64(content, 64)
        if (TextUtils.isEmpty(accountIdResult)) {
            reportDeveloperPayload(
                null, payInfo, null,
                StringDecoder.decode("")
            )
        }

        val gameOrderSn = payInfo.gameOrderSn
        val gameOrderSnValid =
            TextUtils.isEmpty(gameOrderSn).not() && gameOrderSn.length <= 64
        if (gameOrderSnValid.not()) {
            reportDeveloperPayload(
                null, payInfo, null,
                StringDecoder.decode("")
            )
        }

        val builder = BillingFlowParams.newBuilder()
            .setIsOfferPersonalized(true)//个性化优惠
            .setObfuscatedAccountId(if (TextUtils.isEmpty(accountIdResult)) "" else accountIdResult)
            .setObfuscatedProfileId(if (!gameOrderSnValid) "" else gameOrderSn)

        if (productDetails.productType == StringDecoder.decode("")) {
            val paramsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )
            builder.setProductDetailsParamsList(paramsList)
        } else {
            val subsOfferTokenValue =
                productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: ""
            if (subsOfferTokenValue.isEmpty()) {
                reportProductNotFound(
                    productDetails.productId, "",
                    StringDecoder.decode(""),
                    GooglePurchaseWrapper.factory.create(payInfo)
                )
            }
            val paramsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(subsOfferTokenValue)
                    .build()
            )
            builder.setProductDetailsParamsList(paramsList)
        }

        val params = builder.build()
        activityRef?.get()?.let { activity ->
            saveCache(GooglePurchaseWrapper.factory.create(payInfo))
            val response = billingClient.launchBillingFlow(activity, params)
            reportDeveloperPayload(
                params,
                payInfo,
                null,
                StringDecoder.decode("") + response.responseCode
            )
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        LogUtil.e(
            StringDecoder.decode("") + result.responseCode,
            Thread.currentThread().name
        )

        logBillingResult(result, currentPayInfo, purchases)
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            if (hasPendingOrders(purchases)) {
                purchaseCallback?.onComplete(
                    currentPayInfo,
                    11
                )
                currentPayInfo?.let {
                    val wrapperList = GooglePurchaseWrapper.factory.create(
                        getBillingRepository(),
                        purchases,
                        it.productType
                    )
                    reportPurchaseResult(result.responseCode, wrapperList)

                    val processedPurchases = purchases?.filter { purchase ->
                        purchase.purchaseState != Purchase.PurchaseState.PENDING
                    }
                    val validatePurchases = GooglePurchaseWrapper.factory.create(
                        getBillingRepository(),
                        processedPurchases,
                        it.productType
                    )
                    createValidateFlow(null).validate(validatePurchases, it, false)
                    currentPayInfo = null
                }
            } else {
                purchaseCallback?.onComplete(
                    currentPayInfo,
                    0
                )
                currentPayInfo?.let {
                    val wrapperList = GooglePurchaseWrapper.factory.create(
                        getBillingRepository(),
                        purchases,
                        it.productType
                    )
                    reportPurchaseResult(result.responseCode, wrapperList)
                    createValidateFlow(null).validate(wrapperList, it, false)
                    currentPayInfo = null
                } ?: doRestoreTransaction()
            }
        } else {
            purchaseCallback?.let {
                if (result.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                    currentPayInfo?.let { payInfo ->
                        val wrapperList = GooglePurchaseWrapper.factory.create(
                            getBillingRepository(),
                            purchases,
                            payInfo.productType
                        )
                        reportPurchaseResult(result.responseCode, wrapperList)
                        wrapperList?.forEach { wrapper ->
                            reportPlatformError(
                                result.responseCode.toString(), result.debugMessage, wrapper
                            )
                        } ?: run {
                            val wrapper = GooglePurchaseWrapper.factory.create(payInfo)
                            reportPlatformError(
                                result.responseCode.toString(), result.debugMessage, wrapper
                            )
                        }
                    }
                }

                when (result.responseCode) {
                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                        purchaseCallback?.onComplete(
                            currentPayInfo,
                            2
                        )
                        if (currentPayInfo?.productType == 0) {
                            BillingReporter.reportCancelPay()
                        }
                    }

                    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                    BillingClient.BillingResponseCode.NETWORK_ERROR -> {
                        purchaseCallback?.onComplete(
                            currentPayInfo,
                            6
                        )
                    }

                    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                        purchaseCallback?.onComplete(
                            currentPayInfo,
                            7
                        )
                    }

                    BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                        purchaseCallback?.onComplete(
                            currentPayInfo,
                            1
                        )
                    }

                    BillingClient.BillingResponseCode.ERROR -> {
                        purchaseCallback?.onComplete(
                            currentPayInfo,
                            5
                        )
                    }

                    BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                        purchaseCallback?.onComplete(
                            currentPayInfo,
                            3
                        )
                    }

                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        currentPayInfo?.let { payInfo ->
                            val restoreFlow = createRestoreFlow(payInfo, false)
                            submitRestoreFlow(restoreFlow)
                            if (payInfo.productType == 0) {
                                purchaseCallback?.onComplete(
                                    currentPayInfo,
                                    10
                                )
                            }
                        } ?: purchaseCallback?.onComplete(
                            currentPayInfo,
                            8
                        )
                    }

                    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                        purchaseCallback?.onComplete(
                            currentPayInfo,
                            4
                        )
                    }

                    else -> {
                        purchaseCallback?.onComplete(
                            currentPayInfo,
                            5
                        )
                    }
                }
            }
            currentPayInfo = null
        }
    }

    override fun processReward() {
        if (GoogleBillingSetup.isEnabled()) {
            LogUtil.e(StringDecoder.decode(""))
        }
    }

    override fun getSubscriptionStatus(productId: String) {

    }

    override fun requestProductList(goodsIdList: List<String>, callback: IxriZaPayment.ProductCallback) {
        querySkuDetailsAsync(
            goodsIdList, StringDecoder.decode(""),
            callback, 0, true, null
        )
    }

    override fun requestSubscriptionList(subsIdList: List<String>, callback: IxriZaPayment.ProductCallback) {
        querySkuDetailsAsync(
            subsIdList, StringDecoder.decode(""),
            callback, 0, true, null
        )
    }

    private fun querySkeDetailFromLocalCache(
        goodsId: String,
        productType: String
    ): ProductDetails? {
        return if (TextUtils.equals(
                productType,
                StringDecoder.decode("")
            )
        ) {
            onetimeProductDetails.find { goodsId == it.productId }
        } else {
            subsProductDetails.find { goodsId == it.productId }
        }
    }

    override fun openSubsManagePage(activity: Activity) {
        try {
            val intent =
                Intent(StringDecoder.decode(""))
            intent.data =
                Uri.parse(StringDecoder.decode(""))
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun querySkuDetailsAsync(
        goodsIdList: List<String>,
        productType: String,
        callback: IxriZaPayment.ProductCallback,
        attemptNum: Int,
        isFullReplace: Boolean,
        payInfo: PayInfo?
    ) {
        val params = assembleQueryProductDetailsParams(goodsIdList, productType)
        billingClient.queryProductDetailsAsync(params) { result, productDetails ->
            val isNativeSubs =
                StringDecoder.decode("") != productType
            if (result.responseCode == BillingClient.BillingResponseCode.OK && productDetails.isNotEmpty()) {
                reportGetProductInfoResult(
                    goodsIdList, StringDecoder.decode(""),
                    "", GooglePurchaseWrapper.factory.create(), isNativeSubs, true
                )
                if (isFullReplace) {
                    if (TextUtils.equals(
                            productType,
                            StringDecoder.decode("")
                        )
                    ) {
                        onetimeProductDetails.clear()
                        onetimeProductDetails.addAll(productDetails)
                    } else {
                        subsProductDetails.clear()
                        subsProductDetails.addAll(productDetails)
                    }
                } else {
                    if (TextUtils.equals(
                            productType,
                            StringDecoder.decode("")
                        )
                    ) {
                        onetimeProductDetails.addAll(productDetails)
                    } else {
                        subsProductDetails.addAll(productDetails)
                    }
                }
                callback.onComplete(true, convert(productDetails))
            } else if (attemptNum > 1) {
                payInfo?.let {
                    reportProductNotFound(
                        it.productId, "", "",
                        GooglePurchaseWrapper.factory.create(it)
                    )
                }
                reportGetProductInfoResult(
                    goodsIdList, result.responseCode.toString(),
                    result.debugMessage, GooglePurchaseWrapper.factory.create(), isNativeSubs, false
                )
                callback.onComplete(false, null)
            } else {
                querySkuDetailsAsync(
                    goodsIdList, productType, callback, attemptNum + 1,
                    isFullReplace, payInfo
                )
            }
        }
    }

    private fun assembleQueryProductDetailsParams(
        goodsIdList: List<String>,
        productType: String
    ): QueryProductDetailsParams {
        val products: ArrayList<QueryProductDetailsParams.Product> = ArrayList()
        products.addAll(goodsIdList.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(productType)
                .build()
        })
        return QueryProductDetailsParams.newBuilder().run {
            setProductList(products)
        }.build()
    }

    private fun convert(productDetails: MutableList<ProductDetails>?): List<ProductInfo>? {
        if (productDetails == null) {
            return null
        }

        val productInfoList = ArrayList<ProductInfo>(productDetails.size)
        productDetails.forEach { product ->
            if (product.productType == StringDecoder.decode("")) {
                product.oneTimePurchaseOfferDetails?.run {
                    val microsVal = priceAmountMicros / 1_000_000.0
                    val curCode = priceCurrencyCode
                    val formatStr = formattedPrice
                    val microsStr = String.format(Locale.ENGLISH, StringDecoder.decode(""), microsVal)
                    val productId = product.productId
                    val productTitle = product.title
                    productInfoList.add(
                        ProductInfo(
                            curCode, formatStr, microsStr, productId, productTitle,
                            0
                        )
                    )
                }
            } else {
                product.subscriptionOfferDetails?.lastOrNull()?.run {
                    pricingPhases.pricingPhaseList.lastOrNull()?.run {
                        val microsVal = priceAmountMicros / 1_000_000.0
                        val curCode = priceCurrencyCode
                        val formatStr = formattedPrice
                        val microsStr = String.format(Locale.ENGLISH, StringDecoder.decode(""), microsVal)
                        val productId = product.productId
                        val productTitle = product.title
                        productInfoList.add(
                            ProductInfo(
                                curCode, formatStr, microsStr, productId, productTitle,
                                1
                            )
                        )
                    }
                }
            }
        }
        return productInfoList
    }

    private fun fillPayInfo(payInfo: PayInfo, productDetails: ProductDetails) {
        if (productDetails.productType == StringDecoder.decode("")) {
            productDetails.oneTimePurchaseOfferDetails?.let { oneTimePurchaseOfferDetails ->
                payInfo.paidAmount = (oneTimePurchaseOfferDetails.priceAmountMicros / 1_000_000.0).toString()
                payInfo.paidCurrency = oneTimePurchaseOfferDetails.priceCurrencyCode
            }
        } else {
            val pricingPhaseArray =
                ArrayList<ProductDetails.PricingPhase>()
            productDetails.subscriptionOfferDetails?.forEach { subscriptionOfferDetails ->
                pricingPhaseArray.addAll(subscriptionOfferDetails.pricingPhases.pricingPhaseList)
            }
            val pricingList = ArrayList<String>(pricingPhaseArray.size)
            pricingPhaseArray.forEach { phase -> pricingList.add(GsonUtil.toJsonStr(phase)) }
            payInfo.pricingList = pricingList
        }
    }

    private fun getActivity(): Activity {
        return activityRef?.get() ?: IxriZaCore.getGameActivity()
    }

    private fun hasPendingOrders(purchases: List<Purchase>?): Boolean {
        return (purchases?.find { it.purchaseState == Purchase.PurchaseState.PENDING }) != null
    }

    private fun logBillingResult(
        result: BillingResult,
        payInfo: PayInfo?,
        purchases: List<Purchase>?
    ) {
        payInfo?.run {
            val wrapperList = GooglePurchaseWrapper.factory.create(getBillingRepository(), purchases, productType)
            wrapperList?.forEach { wrapper ->
                reportPurchaseResult(
                    result.responseCode.toString(), result.debugMessage, wrapper,
                    result.responseCode == BillingClient.BillingResponseCode.OK
                )
            } ?: run {
                val wrapper = GooglePurchaseWrapper.factory.create(this)
                reportPurchaseResult(
                    result.responseCode.toString(), result.debugMessage, wrapper,
                    result.responseCode == BillingClient.BillingResponseCode.OK
                )
            }
        }
    }

    private fun reportDeveloperPayload(
        params: BillingFlowParams?,
        payInfo: PayInfo?,
        purchase: Purchase?,
        page: String
    ) {
        try {
            val extraInfo = StringBuilder(page)
            var obfuscatedAccountId: String? = ""
            var obfuscatedProfileId: String? = ""
            if (params != null) {
                obfuscatedAccountId = params.zzc()
                obfuscatedProfileId = params.zzd()
            } else {
                purchase?.run {
                    val accountIdentifiers = accountIdentifiers
                    if (accountIdentifiers != null) {
                        obfuscatedAccountId = accountIdentifiers.obfuscatedAccountId
                        obfuscatedProfileId = accountIdentifiers.obfuscatedProfileId
                    }
                }
            }

            extraInfo.append(obfuscatedAccountId)
                .append(StringDecoder.decode(""))
                .append(obfuscatedProfileId)
            BillingReporter.logBillingFlow(
                0, "", StringDecoder.decode(""),
                if (payInfo == null) "" else payInfo.gameOrderSn, purchase?.orderId ?: "", extraInfo.toString()
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun reportPrice(productDetails: ProductDetails, payInfo: PayInfo) {
        if (productDetails.productType == StringDecoder.decode("")) {
            val extra = HashMap<String, String>(6)
            productDetails.oneTimePurchaseOfferDetails?.let { productDetail ->
                extra[StringDecoder.decode("")] = ""
                extra[StringDecoder.decode("")] = ""
                extra[StringDecoder.decode("")] =
                    productDetail.priceAmountMicros.toString()
                extra[StringDecoder.decode("")] = productDetail.formattedPrice
            }
            BillingReporter.reportPrice(extra, payInfo)
        } else {
            productDetails.subscriptionOfferDetails?.let {
                for (productDetail in it) {
                    productDetail.pricingPhases.pricingPhaseList.forEach { pricingPhase ->
                        val extra = HashMap<String, String>(6)
                        extra[StringDecoder.decode("")] = ""
                        extra[StringDecoder.decode("")] = ""
                        extra[StringDecoder.decode("")] =
                            pricingPhase.priceAmountMicros.toString()
                        extra[StringDecoder.decode("")] = pricingPhase.formattedPrice
                        BillingReporter.reportPrice(extra, payInfo)
                    }
                }
            }
        }
    }

    private fun reportPurchaseResult(
        code: Int,
        payChannelPurchases: List<BasePurchaseWrapper<Purchase>>?
    ) {
        payChannelPurchases?.forEach { payChannelPurchase ->
            val params = mutableMapOf(
                StringDecoder.decode("") to payChannelPurchase.getPayChannel(),
                StringDecoder.decode("") to payChannelPurchase.getPayInfo().gameOrderSn,
                StringDecoder.decode("") to payChannelPurchase.getOrderId(),
                StringDecoder.decode("") to payChannelPurchase.getPayInfo().goodsId,
                StringDecoder.decode("") to payChannelPurchase.getPayInfo().goodsAmount,
                StringDecoder.decode("") to payChannelPurchase.getPayInfo().productId,
                StringDecoder.decode("") to payChannelPurchase.getPayInfo().paidAmount,
                StringDecoder.decode("") to payChannelPurchase.getPurchaseState(),
                StringDecoder.decode("") to ResponseCodeMapper.map(code)
            )
            BillingReporter.reportKafka(
                StringDecoder.decode(""),
                params,
                payChannelPurchase.getPayInfo()
            )
            reportDeveloperPayload(
                null, payChannelPurchase.getPayInfo(), payChannelPurchase.getPurchase(),
                StringDecoder.decode("")
            )
        }
    }
}
