/*
 * Declares the Retrofit call that posts a prepared request body to the report path and emits the
 * parsed response envelope as an RxJava Observable.
 */
package com.ixriza.sdk.report.base.http;

import com.ixriza.sdk.report.base.KafkaReportHttpResultModel;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service of the data-report and Kafka-report hosts.
 */
public interface SdkBusinessDataReportApiService {

    @POST("report")
    Observable<KafkaReportHttpResultModel> reportToKafka(@Body RequestBody body);
}
