/*
 * Reports RFID readers connected over the direct transport, both on demand and as attach and
 * detach events. discover reads the device manager's current reader once. attachEvents returns a
 * LiveData that collects the connectedRFIDReader flow only while it has active observers. Both
 * paths turn a reader into a connector type by its manufacturer name, and every collector runs as
 * a child of one Default-dispatcher scope held by the instance.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters

import android.content.Context
import androidx.lifecycle.LiveData
import com.galneto.retail.hal.rfid.RFIDReader
import com.galneto.retail.hal.rfid.driver.Transport
import com.galneto.retail.dravavex.devices.domain.EventType
import com.galneto.retail.dravavex.devices.domain.SledAttachEvent
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnectorType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderSled
import com.galneto.retail.dravavex.hal.DeviceManagerModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class SledReaderDetection(context: Context) : RfidReaderSled {
    private val deviceManager = DeviceManagerModule.instance(context.applicationContext)
    private val scope = CoroutineScope(Dispatchers.Default)

    override suspend fun discover(): RfidReaderConnectorType {
        // We are only interested in direct connections here.
        val reader = deviceManager.connectedRFIDReader.value
        // Readers on any other transport, and no reader at all, give UNSUPPORTED.
        return if (reader != null && reader.transport == Transport.DIRECT) {
            connectorTypeFor(reader)
        } else {
            RfidReaderConnectorType.UNSUPPORTED
        }
    }

    @Suppress("DEPRECATION")
    override fun attachEvents(): LiveData<SledAttachEvent> {
        return object : LiveData<SledAttachEvent>() {
            override fun onActive() {
                super.onActive()
                observeReaders()
            }

            override fun onInactive() {
                cancelObserving()
                super.onInactive()
            }

            private fun observeReaders() {
                // This flag resets on each activation, so a null reader seen before any attach
                // posts nothing.
                var attached = false
                // Earlier collectors in the scope are cancelled first, so a reactivation does not
                // leave two running.
                cancelObserving()
                deviceManager
                    .connectedRFIDReader
                    .onEach { reader ->
                        if (reader == null && attached) {
                            // The detached reader is no longer known, so a default connector type is reported
                            postValue(SledAttachEvent(RfidReaderConnectorType.BLUEBIRD_RFR90X, EventType.DETACHED))
                            attached = false
                        } else if (reader != null && reader.transport == Transport.DIRECT) {
                            // postValue is used because collection runs off the main thread. A
                            // repeated direct reader posts ATTACHED again.
                            postValue(SledAttachEvent(connectorTypeFor(reader), EventType.ATTACHED))
                            attached = true
                        }
                    }
                    .launchIn(scope)
            }

            private fun cancelObserving() {
                // This cancels every child of the instance-wide scope, including collectors
                // started by other LiveData objects returned from attachEvents.
                scope.coroutineContext.cancelChildren()
            }
        }
    }

    /**
     * The manufacturer must match exactly; any other name, even a different spelling, yields
     * UNSUPPORTED.
     */
    private fun connectorTypeFor(reader: RFIDReader): RfidReaderConnectorType =
        when (reader.manufacturer) {
            "Bluebird" -> RfidReaderConnectorType.BLUEBIRD_RFR90X
            "Zebra Tech Inc" -> RfidReaderConnectorType.ZEBRA_SDK_RFDXXXX
            else -> RfidReaderConnectorType.UNSUPPORTED
        }
}
