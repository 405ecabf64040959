package com.ixriza.sdk.billing.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ixriza.sdk.billing.BillingReporter;
import com.ixriza.sdk.billing.IxriZaPayment;
import com.ixriza.sdk.billing.StringDecoder;
import com.ixriza.sdk.billing.internal.api.SubscriptionApi;
import com.ixriza.sdk.billing.internal.repository.BillingRepository;
import com.ixriza.sdk.billing.model.PayInfo;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.OneMTSDKHttpEnvironment;
import com.ixriza.sdk.core.util.GsonUtil;
import com.ixriza.sdk.service.eventbus.GameOnlineEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillingManager {
    private static final SparseArray<String> channels = new SparseArray<>(1);
    private static int defaultPayChannel = 2;

    static {
        channels.put(2, StringDecoder.decode(""));
        channels.put(3, StringDecoder.decode(""));
        channels.put(7, StringDecoder.decode(""));
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BizInfoCallback> bizInfoCallbackList = new ArrayList<>(5);
    private final List<BaseBillingFlow> billingFlowList = new ArrayList<>();
    final Set<InnerPurchaseCallback> purchaseCallbacks = new HashSet<>();

    private volatile InnerPurchaseCallback purchaseCallback;
    private volatile boolean isInit;
    private boolean isOnline;
    private boolean isReview;
    private WeakReference<Activity> activityRef;
    private String channelInManifest;

    public static int getDefaultPayChannel() {
        return defaultPayChannel;
    }

    public static BillingManager getInstance() {
        return SingletonHolder.instance;
    }

    public void addBizInfoCallback(BizInfoCallback bizInfoCallback) {
        synchronized (SingletonHolder.instance) {
            bizInfoCallbackList.add(bizInfoCallback);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameOnline(GameOnlineEvent gameOnlineEvent) {
        isOnline = true;
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                processReward();
                restoreTransaction();
            }
        }, 2000);
    }

    public Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        } else {
            return null;
        }
    }


    public String getChannel() {
        if (!TextUtils.isEmpty(channelInManifest)) {
            return channelInManifest;
        }
        if (activityRef == null || activityRef.get() == null) {
            return IxriZaCore.getGameChannel();
        }
        try {
            channelInManifest = activityRef.get().getPackageManager().getPackageInfo(activityRef.get().getPackageName(), PackageManager.GET_META_DATA).applicationInfo.metaData.getString(StringDecoder.decode(""));
        } catch (Throwable throwable) {
            IxriZaLogger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""), new HashMap<>());
        }
        if (TextUtils.isEmpty(channelInManifest)) {
            return IxriZaCore.getGameChannel();
        }
        return channelInManifest;

    }

    Handler getMainHandler() {
        return mainHandler;
    }

    public void getSubscriptionStatus(String subscriptionId) {
        for (BaseBillingFlow billingFlow : billingFlowList) {
            billingFlow.getSubscriptionStatus(subscriptionId);
        }
    }

    public synchronized void init(int preferPayChannel, Activity activity, InnerPurchaseCallback purchaseCallback) {
        if (isInit) {
            purchaseCallback.onInit();
            return;
        }
        this.defaultPayChannel = preferPayChannel;
        this.purchaseCallback = purchaseCallback;
        this.activityRef = new WeakReference<>(activity);
        PayResultHelper.init(activity);
        activity.getApplication().registerActivityLifecycleCallbacks(new WasBackgroundCallbacks());
        BillingRepository.getInstance().init(activity.getApplicationContext());
        for (int i = 0; i < channels.size(); ++i) {
            String channel = channels.valueAt(i);
            BaseBillingFlow billingFlow = null;
            try {
                billingFlow = (BaseBillingFlow) Class.forName(channel).newInstance();
                billingFlowList.add(billingFlow);
                billingFlow.init(activity, new PurchaseCallbackProxy(purchaseCallback));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        isInit = true;
    }

    public boolean isInit() {
        return isInit;
    }

    public boolean isReview() {
        return isReview;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            for (BaseBillingFlow billingFlow : billingFlowList) {
                billingFlow.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void onBizInfoResponse(String bizInfo) {
        synchronized (SingletonHolder.instance) {
            Iterator<BizInfoCallback> iterator = bizInfoCallbackList.iterator();
            while (iterator.hasNext()) {
                BizInfoCallback bizInfoCallback = iterator.next();
                bizInfoCallback.onBizInfoResponse(bizInfo);
                iterator.remove();
            }
        }
    }

    public void openSubsManagePage(int payChannel, Activity activity) {
        String channel = channels.get(payChannel);
        for (BaseBillingFlow billingFlow : billingFlowList) {
            if (TextUtils.equals(billingFlow.getClass().getName(), channel)) {
                billingFlow.openSubsManagePage(activity);
                break;
            }
        }
    }

    public void processReward() {
        for (BaseBillingFlow billingFlow : billingFlowList) {
            billingFlow.processReward();
        }
    }

    public void purchase(PayInfo payInfo) {
        PayInfo targetInfo = payInfo == null ? PayInfo.empty() : payInfo;
        String channel = channels.get(targetInfo.getPayChannel());
        boolean purchased = false;
        if (!TextUtils.isEmpty(channel)) {
            for (BaseBillingFlow billingFlow : billingFlowList) {
                if (billingFlow.getClass().getName().equals(channel)) {
                    billingFlow.purchase(payInfo);
                    purchased = true;
                    break;
                }
            }
        }
        if (!purchased || !targetInfo.isValid()) {
            targetInfo.setProductType(0);
            // Report to billing service.
            Map<String, Object> parameterMap = BillingReporter.assembleBasicParams(targetInfo, String.valueOf(3), "", false);
            parameterMap.put(StringDecoder.decode(""), targetInfo.getProductId());
            parameterMap.put(StringDecoder.decode(""), GsonUtil.toJsonStr(payInfo));
            BillingReporter.reportFatal(StringDecoder.decode(""), parameterMap);

            if (IxriZaCore.getHttpEnvironment() == OneMTSDKHttpEnvironment.BETA) {
                purchaseCallback.onComplete(payInfo, 3, PayResultHelper.getMessage(3));
            }

        }
    }

    public void querySubs(List<String> subsCodeList, int channel, IxriZaPayment.SubscriptionsCallback subscriptionsCallback) {
        SubscriptionApi.getInstance().querySubs(subsCodeList, channel, subscriptionsCallback);
    }

    public void registerPurchaseCallback(InnerPurchaseCallback callback) {
        purchaseCallbacks.add(callback);
        if (isInit) {
            callback.onInit();
        }
    }

    public void requestBizInfo() {
        if (purchaseCallback != null) {
            purchaseCallback.requestBizInfo();
        }
    }

    public void requestProductList(List<String> currencyList, final IxriZaPayment.ProductCallback productCallback) {
        try {
            String channel = channels.get(defaultPayChannel);

            for (BaseBillingFlow billingFlow : billingFlowList) {
                if (channel != null && channel.equals(billingFlow.getClass().getName())) {
                    billingFlow.requestProductList(currencyList, productCallback);
                    break;
                }
            }
        } catch (Exception e) {
            IxriZaLogger.logError(StringDecoder.decode(""), e);
        }
    }

    public void requestSubscriptionList(List<String> currencyList, final IxriZaPayment.ProductCallback productCallback) {
        try {
            String channel = channels.get(defaultPayChannel);

            for (BaseBillingFlow billingFlow : billingFlowList) {
                if (channel != null && channel.equals(billingFlow.getClass().getName())) {
                    billingFlow.requestSubscriptionList(currencyList, productCallback);
                    break;
                }
            }
        } catch (Exception e) {
            IxriZaLogger.logError(StringDecoder.decode(""), e);
        }
    }

    public void restoreTransaction() {
        for (BaseBillingFlow billingFlow : billingFlowList) {
            billingFlow.doRestoreTransaction();
        }
    }

    public void setReview(boolean isReview) {
        this.isReview = isReview;
    }

    public void subscribe(PayInfo payInfo) {
        PayInfo targetInfo = payInfo == null ? PayInfo.empty() : payInfo;
        String channel = channels.get(targetInfo.getPayChannel());
        boolean purchased = false;
        if (!TextUtils.isEmpty(channel)) {
            for (BaseBillingFlow billingFlow : billingFlowList) {
                if (billingFlow.getClass().getName().equals(channel)) {
                    billingFlow.subscribe(payInfo);
                    purchased = true;
                    break;
                }
            }
        }
        if (!purchased || payInfo == null) {
            targetInfo.setProductType(1);
            // Report to billing service.
            Map<String, Object> parameterMap = BillingReporter.assembleBasicParams(targetInfo, String.valueOf(3), "", false);
            parameterMap.put(StringDecoder.decode(""), targetInfo.getProductId());
            parameterMap.put(StringDecoder.decode(""), GsonUtil.toJsonStr(payInfo));
            BillingReporter.reportFatal(StringDecoder.decode(""), parameterMap);

            if (IxriZaCore.getHttpEnvironment() == OneMTSDKHttpEnvironment.BETA) {
                purchaseCallback.onComplete(payInfo, 3, PayResultHelper.getMessage(3));
            }
        }
    }

    public void unregisterPurchaseCallback(InnerPurchaseCallback callback) {
        purchaseCallbacks.remove(callback);
    }

    private BillingManager() {
        EventBus.getDefault().register(this);
    }

    private static class SingletonHolder {
        private static final BillingManager instance = new BillingManager();
    }

    interface BizInfoCallback {
        void onBizInfoResponse(String bizInfo);
    }

    private class WasBackgroundCallbacks implements Application.ActivityLifecycleCallbacks {
        private boolean wasInBackground;

        private WasBackgroundCallbacks() {
            this.wasInBackground = IxriZaCore.isAppRunningOnBackground();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (this.wasInBackground && !IxriZaCore.isAppRunningOnBackground() && BillingManager.this.isOnline) {
                for (BaseBillingFlow billFlow : BillingManager.this.billingFlowList) {
                    if (billFlow.enableRestoreWhenBackground()) {
                        billFlow.doRestoreTransaction();
                    }
                }
            }
            this.wasInBackground = IxriZaCore.isAppRunningOnBackground();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            this.wasInBackground = IxriZaCore.isAppRunningOnBackground();
        }
    }
}
