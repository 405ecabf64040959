package com.ixriza.sdk.component.http;

import android.app.Activity;

import com.ixriza.sdk.component.http.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services and runs their calls: the request on an IO thread, the observer on the main thread.
 */
public class IxriZaHttp {

    /**
     * One client for all services, so they share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static <T> T getApiService(String baseUrl, Class<T> service) {
        // A new Retrofit is built on each call; Retrofit requires baseUrl to end with "/".
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    public static <T> void execute(IAsyncObservableGenerator<T> generator, BaseObserver<T> observer) {
        observable(generator).subscribe(observer);
    }

    /**
     * A result that arrives once the activity is finishing is dropped; the observer still completes.
     */
    public static <T> void execute(final Activity activity, IAsyncObservableGenerator<T> generator, BaseObserver<T> observer) {
        // The activity is checked on the main thread as each result arrives.
        observable(generator).takeWhile(result -> !activity.isFinishing()).subscribe(observer);
    }

    private static <T> Observable<T> observable(IAsyncObservableGenerator<T> generator) {
        // defer builds the request only at subscription, so building it runs on the IO thread too.
        return Observable.defer(generator::generateObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
