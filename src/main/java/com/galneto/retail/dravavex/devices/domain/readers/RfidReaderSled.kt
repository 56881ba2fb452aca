/*
 * Describes a sled that reports attach events and detects which reader connector is present, with
 * an RxJava wrapper around the suspending discovery for non-suspending callers.
 */
package com.galneto.retail.dravavex.devices.domain.readers

import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.devices.domain.SledAttachEvent
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnectorType
import kotlinx.coroutines.runBlocking
import rx.Observable
import rx.schedulers.Schedulers

interface RfidReaderSled {

    fun attachEvents(): LiveData<SledAttachEvent>

    suspend fun discover(): RfidReaderConnectorType

    /**
     * Note that this call is blocking when subscribed!
     *
     */
    @Deprecated("Temporary java usage only", replaceWith = ReplaceWith("discover()"))
    fun discoverObservable(): Observable<RfidReaderConnectorType> =
        Observable.fromCallable {
            // runBlocking holds an io thread until discover() finishes, so the Observable emits
            // one value and completes.
            runBlocking { discover() }
        }.subscribeOn(Schedulers.io())
}
