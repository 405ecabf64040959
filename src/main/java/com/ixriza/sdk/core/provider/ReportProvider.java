/*
 * Posts business events to the Kafka report service through IxriZaHttp. Each report is a topic, an
 * event name and a context map, which ReportBaseApiServiceFactory turns into the request body.
 * reportLogin and reportRegister go through reportAccountEvent, which puts the current user id
 * under "userid" on the "sdk_account" topic. The response data is ignored.
 */
package com.ixriza.sdk.core.provider;

import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.report.base.http.KafkaReportHttpResultObserver;
import com.ixriza.sdk.report.base.http.ReportBaseApiServiceFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's business reports, posted to the Kafka report host.
 */
public class ReportProvider {
    private static final String ACCOUNT_TOPIC = "sdk_account";

    /**
     * @param param the event's context; may be null
     */
    public static void reportBusinessDataToKafka(String topic, String event, Map<String, ?> param) {
        // The copy also widens Map<String, ?> to the Map<String, Object> that the request builder
        // takes.
        final Map<String, Object> cxt = param == null ? null : new HashMap<String, Object>(param);
        IxriZaHttp.execute(() -> ReportBaseApiServiceFactory.getKafkaBusinessDataReportApiService()
                        .reportToKafka(ReportBaseApiServiceFactory.createReportToKafkaRequestBody(topic, event, cxt)),
                new KafkaReportHttpResultObserver() {
                    @Override
                    protected void onSuccess(String data) {
                    }
                });
    }

    public static void reportLogin() {
        reportAccountEvent("login");
    }

    public static void reportRegister() {
        reportAccountEvent("register");
    }

    private static void reportAccountEvent(String event) {
        Map<String, Object> cxt = new HashMap<>();
        cxt.put("userid", AccountProvider.getUserId());
        reportBusinessDataToKafka(ACCOUNT_TOPIC, event, cxt);
    }
}
