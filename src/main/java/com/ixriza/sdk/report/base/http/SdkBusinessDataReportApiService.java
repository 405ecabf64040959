package com.ixriza.sdk.report.base.http;

/**
 * Retrofit service of the data-report and Kafka-report hosts.
 */
public interface SdkBusinessDataReportApiService {
}
