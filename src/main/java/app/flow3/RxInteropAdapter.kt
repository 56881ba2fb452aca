/*
 * Exposes a Flow as an RxJava 1 Observable: on subscribe a fresh flow from flowProducer is stored,
 * and the published coroutine then collects that stored flow and sends each item downstream.
 */
package app.flow3

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.reactive.publish

import rx.Observable

import app.rx.RxBridge

fun <T> rx1Observable(flowProducer: () -> Flow<T>): Observable<T> {
    // Shared across subscriptions; set in doOnSubscribe before publish reads it.
    val producedFlowReference = AtomicReference<Flow<T>>()
    val observable = RxBridge.toFlowable(publish<T> {
        try {
            producedFlowReference.get().collect { send(it) }
        } catch (e: Exception) {
            // errors after cancellation are swallowed
            if (currentCoroutineContext().isActive) {
                throw e
            }
        }
    })
    return observable.doOnSubscribe { producedFlowReference.set(flowProducer()) } as Observable<T>
}
