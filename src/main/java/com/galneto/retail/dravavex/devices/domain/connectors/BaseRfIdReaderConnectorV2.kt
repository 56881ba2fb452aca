/*
 * Keeps the currently selected RFID reader in a subject that replays the latest reader to new
 * subscribers, and exposes it to two APIs: LiveData built from that subject, and RxJava 1
 * Observables through the adapter returned by v1(). Both APIs share the one subject, so a reader
 * set through either is seen by the other. Setting a new reader cleans up the old one, and close()
 * cleans up the current reader and then completes the stream. Connection status follows whichever
 * reader is newest, while connection errors are never reported by either API.
 */
package com.galneto.retail.dravavex.devices.domain.connectors

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.dravavex.devices.domain.ConnectionError
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Flowable
import rx.Observable
import rx.subjects.BehaviorSubject

open class BaseRfIdReaderConnectorV2 : RfidReaderConnectorV2 {

    /**
     * Holds no value until the first reader is set, so value reads below may be null.
     */
    private val readerSubject: BehaviorSubject<RfidReaderV2> = BehaviorSubject.create()

    override fun close() {
        // Cleans up the reader before completing, so subscribers still get the last reader while
        // it is being released.
        readerSubject.value?.cleanupReader()
        readerSubject.onCompleted()
    }

    override fun getConnectionError(): LiveData<ConnectionError> {
        // Returns a new LiveData on every call, and it never gets a value.
        return MutableLiveData()
    }

    override fun getConnectionStatus(): LiveData<Boolean> {
        // switchMap drops the previous reader's state stream when a new reader arrives, so the
        // status follows only the newest reader; the RxJava 1 stream is turned into a Flowable
        // because LiveDataReactiveStreams needs a Publisher.
        val flowable: Flowable<Boolean> = RxJavaInterop.toV2Flowable(readerSubject.switchMap(ConnectionStateSelector))
        return LiveDataReactiveStreams.fromPublisher(flowable)
    }

    override fun getCurrentRfidReader(): LiveData<RfidReaderV2> {
        // Each call builds a separate LiveData over the same subject.
        val flowable: Flowable<RfidReaderV2> = RxJavaInterop.toV2Flowable(readerSubject)
        return LiveDataReactiveStreams.fromPublisher(flowable)
    }

    /**
     * The outgoing reader is cleaned up before the new one is published. Passing the reader that
     * is already current does not clean it up.
     */
    override fun setCurrentRfidReader(reader: RfidReaderV2) {
        val current = readerSubject.value
        if (current !== reader) current?.cleanupReader()
        readerSubject.onNext(reader)
    }

    @Deprecated("Use RfidReaderConnectorV2 when possible")
    @Suppress("DEPRECATION")
    override fun v1(): RfidReaderConnector {
        // A new adapter is made on each call, but every adapter reads and writes the same
        // readerSubject.
        return object : RfidReaderConnector {

            override fun getConnectionError(): Observable<ConnectionError> {
                return Observable.empty()
            }

            override fun getConnectionState(): Observable<Boolean> {
                return readerSubject.switchMap(V1ConnectionStateSelector)
            }

            override fun getCurrentRfidReader(): Observable<RfidReader> {
                return readerSubject.switchMap(V1ConnectorSelector)
            }

            override fun setCurrentRfidReader(reader: RfidReader) {
                // Passes the reader's v2 view through the V2 setter, so the same cleanup rule
                // applies to readers set through the v1 API.
                this@BaseRfIdReaderConnectorV2.setCurrentRfidReader(reader.v2())
            }

            override fun close() {
                this@BaseRfIdReaderConnectorV2.close()
            }

            override fun v2(): RfidReaderConnectorV2 {
                return this@BaseRfIdReaderConnectorV2
            }
        }
    }

    private object ConnectionStateSelector: (RfidReaderV2) -> Observable<Boolean> {
        override fun invoke(value: RfidReaderV2): Observable<Boolean> {
            return value.v1().connectionState
        }
    }

    private object V1ConnectionStateSelector: (RfidReaderV2) -> Observable<Boolean> {
        override fun invoke(value: RfidReaderV2): Observable<Boolean> {
            return value.v1().connectionState
        }
    }

    private object V1ConnectorSelector: (RfidReaderV2) -> Observable<RfidReader> {
        override fun invoke(value: RfidReaderV2): Observable<RfidReader> {
            // Emits the reader's v1 view once for each reader set.
            return Observable.just(value.v1())
        }
    }
}
