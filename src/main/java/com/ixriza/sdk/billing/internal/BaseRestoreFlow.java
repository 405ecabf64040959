package com.ixriza.sdk.billing.internal;

import com.ixriza.sdk.billing.BillingReporter;
import com.ixriza.sdk.billing.StringDecoder;
import com.ixriza.sdk.billing.internal.repository.BillingRepository;
import com.ixriza.sdk.billing.model.PayInfo;
import com.ixriza.sdk.core.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRestoreFlow<T> {
    protected BaseBillingFlow<T> billingFlow;
    protected PayInfo currentPayInfo;
    protected boolean launchPay;
    private final List<OrderFilter<T>> orderFilters = new ArrayList<>();

    public BaseRestoreFlow(BaseBillingFlow<T> billingFlow, PayInfo currentPayInfo, boolean launchPay) {
        this.billingFlow = billingFlow;
        this.currentPayInfo = currentPayInfo;
        this.launchPay = launchPay;
    }

    public void addOrderFilter(OrderFilter<T> orderFilter) {
        if (orderFilter != null) {
            orderFilters.add(orderFilter);
        }
    }

    boolean execute() {
        List<BasePurchaseWrapper<T>> unconsumedPurchases = queryUnConsumedPurchases();
        for (OrderFilter<T> orderFilter : orderFilters) {
            unconsumedPurchases = orderFilter.filter(unconsumedPurchases);
        }
        boolean hasOrders = false;
        if (unconsumedPurchases != null && unconsumedPurchases.size() > 0) {
            hasOrders = true;
            reportUnfinishedOrders(unconsumedPurchases);
            // 上报未完成订单查询到的旧数据
            for (BasePurchaseWrapper<T> purchase : unconsumedPurchases) {
                PayInfo reportInfo = purchase.getPayInfo();
                if (reportInfo == PayInfo.empty()) {
                    String localPayInfoStr = BillingRepository.getInstance().querySync(purchase.getOrderId());
                    reportInfo = GsonUtil.fromJsonStr(localPayInfoStr, PayInfo.class);
                    purchase.setPayInfo(reportInfo);
                }
                report(purchase, purchase.getPayInfo());
            }
        } else {
            // 如果未完成订单查询结果为空，做自我恢复
            billingFlow.autoClearCache();
        }
        billingFlow.createValidateFlow(this).validate(unconsumedPurchases, currentPayInfo, launchPay);
        return hasOrders;
    }

    private void report(BasePurchaseWrapper<T> purchase, PayInfo reportInfo) {
        Map parameterMap = new HashMap<>();
        parameterMap.put(StringDecoder.decode(""), purchase.getOrderId());
        if (reportInfo != null && reportInfo != PayInfo.empty()) {
            parameterMap.put(StringDecoder.decode(""), reportInfo.getPayChannel());
            parameterMap.put(StringDecoder.decode(""), reportInfo.getGameOrderSn());
            parameterMap.put(StringDecoder.decode(""), reportInfo.getGoodsId());
            parameterMap.put(StringDecoder.decode(""), reportInfo.getGoodsAmount());
            parameterMap.put(StringDecoder.decode(""), reportInfo.getProductId());
            parameterMap.put(StringDecoder.decode(""), reportInfo.getPaidAmount());
        } else {
            parameterMap.put(StringDecoder.decode(""), "");
            parameterMap.put(StringDecoder.decode(""), "");
            parameterMap.put(StringDecoder.decode(""), "");
            parameterMap.put(StringDecoder.decode(""), "");
            parameterMap.put(StringDecoder.decode(""), "");
            parameterMap.put(StringDecoder.decode(""), "");
            reportOrderLost(purchase);
        }
        BillingReporter.reportKafka(StringDecoder.decode(""), parameterMap, reportInfo);
    }

    private void reportOrderLost(BasePurchaseWrapper<T> purchase) {
        Map<String, Object> parameterMap = BillingReporter.assembleBasicParams(purchase, String.valueOf(100), StringDecoder.decode(""), false);
        parameterMap.put(StringDecoder.decode(""), purchase.getOrderId());
        BillingReporter.reportInfo(StringDecoder.decode(""), parameterMap);
    }

    private void reportUnfinishedOrders(List<BasePurchaseWrapper<T>> unconsumedPurchases) {
        if (unconsumedPurchases != null) {
            for (BasePurchaseWrapper<T> wrapper : unconsumedPurchases) {
                Map<String, Object> parameterMap = BillingReporter.assembleBasicParams(wrapper, StringDecoder.decode(""), "", true);
                parameterMap.put(StringDecoder.decode(""), wrapper.getOrderId());
                BillingReporter.reportInfo(StringDecoder.decode(""), parameterMap);
            }
        }
    }

    public abstract List<BasePurchaseWrapper<T>> queryUnConsumedPurchases();
}
