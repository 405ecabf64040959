package com.ixriza.sdk.user.base.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData that gives an observer only the values set after it started observing, never the one held before.
 */
class NoStickyLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val startVersion = version
        // Example: an observer that starts at version 3 drops the held value; only values from
        // version 4 on reach it.
        super.observe(owner, Observer<T> { if (version > startVersion) observer.onChanged(it) })
    }
}
