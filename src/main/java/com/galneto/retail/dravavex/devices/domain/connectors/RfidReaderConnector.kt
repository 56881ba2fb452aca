package com.galneto.retail.dravavex.devices.domain.connectors

import com.galneto.retail.dravavex.devices.domain.ConnectionError
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader
import rx.Observable

/**
 * The RxJava 1 API of a reader connector. v2() is the same connector with the LiveData API.
 */
@Deprecated("Use RfidReaderConnectorV2 when possible")
interface RfidReaderConnector {

    fun getConnectionState(): Observable<Boolean>

    fun getConnectionError(): Observable<ConnectionError>?

    fun getCurrentRfidReader(): Observable<RfidReader>

    fun setCurrentRfidReader(reader: RfidReader)

    fun close()

    fun v2(): RfidReaderConnectorV2
}
