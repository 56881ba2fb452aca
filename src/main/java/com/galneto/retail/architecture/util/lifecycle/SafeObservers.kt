package com.galneto.retail.architecture.util.lifecycle

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/*
 * LiveData registrations that any thread may make: LiveData accepts them on the main thread only,
 * so from another thread they are posted there.
 */

private val mainHandler = Handler(Looper.getMainLooper())

internal fun runOnMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        mainHandler.post(block)
    }
}

fun <T> LiveData<T>.safeObserveForever(observer: Observer<in T>) = runOnMain { observeForever(observer) }

fun <T> LiveData<T>.safeRemoveObserver(observer: Observer<in T>) = runOnMain { removeObserver(observer) }

@JvmName("safeObserveForeverOf")
fun <T> safeObserveForever(liveData: LiveData<T>, observer: Observer<in T>) = liveData.safeObserveForever(observer)

@JvmName("safeRemoveObserverOf")
fun <T> safeRemoveObserver(liveData: LiveData<T>, observer: Observer<in T>) = liveData.safeRemoveObserver(observer)

/**
 * Feeds source into this mediator through onChanged, replacing an earlier registration of the same
 * source.
 */
fun <T, S> MediatorLiveData<T>.safeAddSource(source: LiveData<S>, onChanged: (S) -> Unit) = runOnMain {
    removeSource(source)
    addSource(source) { onChanged(it) }
}

fun <T, S> MediatorLiveData<T>.safeRemoveSource(source: LiveData<S>) = runOnMain { removeSource(source) }
