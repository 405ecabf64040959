/*
 * Gives a one-item Observable that emits 0 on the main thread, for switching threads before UI
 * work.
 */
package com.ixriza.sdk.social.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MainThreadObservables {

    /** Emits once, on the main thread. */
    public static Observable<Integer> mainThread() {
        return Observable.just(0).observeOn(AndroidSchedulers.mainThread());
    }
}
