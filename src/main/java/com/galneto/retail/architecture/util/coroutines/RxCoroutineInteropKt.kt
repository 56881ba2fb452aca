package com.galneto.retail.architecture.util.coroutines

import hu.akarnokd.rxjava.interop.RxJavaInterop
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.rx2.rxFlowable
import rx.Observable

/**
 * Wraps a flow in a rx 1 observable on demand, with lazy subscription.
 */
fun <T> rx1Observable(flowProducer: () -> Flow<T>): Observable<T> {
    val producedFlow = AtomicReference<Flow<T>>()

    // doOnSubscribe runs before the flowable body, so each subscription gets a fresh flow from
    // flowProducer.
    return RxJavaInterop.toV1Observable(rxFlowable {
        try {
            producedFlow.get().collect { send(it) }
        } catch (e: Exception) {
            // Failures after cancellation, such as an unsubscribed observer, are dropped instead
            // of reported.
            if (isActive) {
                // if the producer is not cancelled yet, rethrow the exception
                throw e
            }
            // else just return, the producer is closed because we are not active
        }
    }).doOnSubscribe { producedFlow.set(flowProducer()) } as Observable<T>
}
