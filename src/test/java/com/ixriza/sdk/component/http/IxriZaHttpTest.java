package com.ixriza.sdk.component.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.net.Uri;

import com.ixriza.sdk.MainLooper;
import com.ixriza.sdk.component.http.observer.BaseObserver;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.OneMTSDKHttpEnvironment;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.core.http.SdkRequestBodyFactory;
import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.report.base.KafkaReportHttpResultModel;
import com.ixriza.sdk.report.base.http.KafkaReportHttpResultObserver;
import com.ixriza.sdk.stub.BackendStandIn;
import com.ixriza.sdk.user.base.http.UserBaseApiService;
import com.ixriza.sdk.user.base.http.UserBaseApiServiceFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

@RunWith(RobolectricTestRunner.class)
public class IxriZaHttpTest {

    /** The Kafka service's paths are not in the code; any path the user services lack is a report to the stand-in. */
    public interface KafkaService {
        @POST("report")
        Observable<KafkaReportHttpResultModel> report(@Body RequestBody body);
    }

    private static final String REPORT = "{\"topic\":\"t\"}";

    /**
     * Shared by both observer factories and filled on the main looper as hooks fire.
     */
    private final List<String> events = new ArrayList<>();
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        IxriZaCore.init(Robolectric.buildActivity(Activity.class).setup().get(), OneMTSDKHttpEnvironment.DEBUG);
        backend = new BackendStandIn(Uri.parse(SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.USER_CENTER)).getPort());
        backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void successHandsTheDecodedDataToOnSuccess() throws Exception {
        // The first event is "success " followed by the data, the second is complete.
        List<String> register = run(() -> users().visitorRegister(ucBody("device-1")), sdkObserver());
        assertEquals("complete", register.get(1));
        // Stripping the prefix leaves the data, which must parse as JSON with a non-empty userId.
        assertFalse(new JSONObject(register.get(0).replace("success ", "")).getString("userId").isEmpty());

        // A report success hands an empty string to onSuccess, so the event is "success " with
        // only the trailing space.
        assertEquals(Arrays.asList("success ", "complete"), run(() -> kafka().report(json(REPORT)), kafkaObserver()));
        assertEquals(Collections.singletonList(REPORT), backend.getReports());
    }

    @Test
    public void serverCodeReachesHandleServerErrorThenOnFailed() throws Exception {
        // A server code goes first to handleServerError; since that returns false it falls through
        // to onFailed as a ServerError, then completion.
        assertEquals(Arrays.asList("server " + BackendStandIn.NO_ACCOUNT, "failed ServerError", "complete"),
                run(() -> users().getInfo(ucBody("no-such-user")), sdkObserver()));
        assertEquals(Arrays.asList("server " + BackendStandIn.BAD_REPORT, "failed ServerError", "complete"),
                run(() -> kafka().report(json("not json")), kafkaObserver()));
    }

    @Test
    public void refusedConnectionReachesTheNetworkErrorPath() throws Exception {
        backend.stop();
        List<String> expected = Arrays.asList("network ConnectException", "failed ConnectException", "complete");
        assertEquals(expected, run(() -> users().autoLogin(ucBody("device-1")), sdkObserver()));
        assertEquals(expected, run(() -> kafka().report(json(REPORT)), kafkaObserver()));
    }

    private static UserBaseApiService users() {
        return UserBaseApiServiceFactory.getUserBaseApiService();
    }

    private static KafkaService kafka() {
        return IxriZaHttp.getApiService(SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.KAFKA_REPORT), KafkaService.class);
    }

    /** A request map as the SDK builds it: its keys are hidden strings, all "". */
    private static RequestBody ucBody(String value) {
        return SdkRequestBodyFactory.createRequestBodyForUC(Collections.<String, Object>singletonMap("", value));
    }

    private static RequestBody json(String text) {
        return RequestBody.create(text, MediaType.parse("application/json"));
    }

    /** Runs the call and lets the main looper deliver the result; returns the hooks reached, in order. */
    private <T> List<String> run(IAsyncObservableGenerator<T> generator, BaseObserver<T> observer) throws InterruptedException {
        // Cleared first because events is an instance field reused by every run call in one test.
        events.clear();
        IxriZaHttp.execute(generator, observer);
        // Returns after ten seconds even if complete never arrives; the assertion on the copy then
        // shows the hooks reached so far.
        MainLooper.await(() -> events.contains("complete"));
        // A copy, so the next run's clear does not empty a list already returned.
        return new ArrayList<>(events);
    }

    private SdkHttpResultObserver sdkObserver() {
        return new SdkHttpResultObserver() {
            @Override
            protected void onSuccess(String data) {
                events.add("success " + data);
            }

            @Override
            protected boolean handleServerError(String code, String msg) {
                events.add("server " + code);
                // Returning false lets the error go on to onFailed; the expected sequences in both
                // error tests depend on it.
                return false;
            }

            @Override
            protected boolean handleNetworkUnavailableError(Throwable throwable) {
                events.add("network " + throwable.getClass().getSimpleName());
                return false;
            }

            @Override
            protected void onFailed(Throwable throwable) {
                events.add("failed " + throwable.getClass().getSimpleName());
            }

            @Override
            protected void doOnComplete() {
                events.add("complete");
            }
        };
    }

    private KafkaReportHttpResultObserver kafkaObserver() {
        return new KafkaReportHttpResultObserver() {
            @Override
            protected void onSuccess(String data) {
                events.add("success " + data);
            }

            @Override
            protected boolean handleServerError(String code) {
                events.add("server " + code);
                return false;
            }

            @Override
            protected boolean handleNetworkUnavailableError(Throwable throwable) {
                events.add("network " + throwable.getClass().getSimpleName());
                return false;
            }

            @Override
            protected void onFailed(Throwable throwable) {
                events.add("failed " + throwable.getClass().getSimpleName());
            }

            @Override
            protected void doOnComplete() {
                events.add("complete");
            }
        };
    }
}
