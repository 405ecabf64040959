/*
 * Creates an RxJava Observable on demand; IxriZaHttp calls it at subscription time.
 */
package com.ixriza.sdk.component.http;

import io.reactivex.Observable;

public interface IAsyncObservableGenerator<T> {

    Observable<T> generateObservable();
}
