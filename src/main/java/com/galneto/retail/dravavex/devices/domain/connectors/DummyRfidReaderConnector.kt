package com.galneto.retail.dravavex.devices.domain.connectors

import com.galneto.retail.dravavex.devices.domain.ConnectionError
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader
import rx.Observable
import timber.log.Timber

@Deprecated(message = "Use DummyRfidReaderConnectorV2 when possible")
abstract class DummyRfidReaderConnector : RfidReaderConnector {

    override fun getConnectionState(): Observable<Boolean> {
        return Observable.just(false)
    }

    override fun getConnectionError(): Observable<ConnectionError>? {
        return Observable.empty()
    }

    override fun getCurrentRfidReader(): Observable<RfidReader> {
        // never() neither emits nor completes, so subscribers simply wait, whereas empty() would
        // end their streams at once.
        return Observable.never()
    }

    override fun setCurrentRfidReader(reader: RfidReader) {
        Timber.w(javaClass.simpleName, "Cannot set reader")
    }
}
