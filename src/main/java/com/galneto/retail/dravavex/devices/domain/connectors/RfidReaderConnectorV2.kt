/*
 * Contract for a connector that holds the current RFID reader. It offers LiveData for connection
 * status, errors and the reader itself, a setter and close(), plus a bridge to the older RxJava 1
 * connector API.
 */
package com.galneto.retail.dravavex.devices.domain.connectors

import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.devices.domain.ConnectionError
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2

interface RfidReaderConnectorV2 {

    @Deprecated("Use RfidReaderConnectorV2 when possible")
    fun v1(): RfidReaderConnector

    fun getConnectionStatus(): LiveData<Boolean>

    fun getConnectionError(): LiveData<ConnectionError>

    fun getCurrentRfidReader(): LiveData<RfidReaderV2>

    fun setCurrentRfidReader(reader: RfidReaderV2)

    fun close()

    companion object {
        const val TIME_OUT_MS = 1000L
    }
}
