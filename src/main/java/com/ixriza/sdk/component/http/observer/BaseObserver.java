/*
 * Adapts an RxJava Observer to four abstract hooks that subclasses implement. Each Rx callback
 * forwards straight to its hook, so a subclass only writes the hooks.
 */
package com.ixriza.sdk.component.http.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Routes the Rx callbacks to protected hooks; an error does not call doOnComplete.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * doOnStart runs when the subscription begins, before any item arrives.
     */
    @Override
    public void onSubscribe(Disposable d) {
        doOnStart();
    }

    @Override
    public void onNext(T t) {
        doOnNext(t);
    }

    @Override
    public void onError(Throwable e) {
        doOnError(e);
    }

    @Override
    public void onComplete() {
        doOnComplete();
    }

    protected abstract void doOnStart();

    protected abstract void doOnNext(T t);

    protected abstract void doOnError(Throwable throwable);

    protected abstract void doOnComplete();
}
