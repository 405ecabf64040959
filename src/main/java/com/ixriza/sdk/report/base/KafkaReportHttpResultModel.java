package com.ixriza.sdk.report.base;

import com.ixriza.sdk.core.http.model.SdkHttpResult;

/**
 * The Kafka report host's response: the SDK's envelope.
 */
public class KafkaReportHttpResultModel extends SdkHttpResult {
}
