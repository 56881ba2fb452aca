/*
 * Exposes the shared Bluebird serial connector as an RFID reader sled. discover reports a
 * connector type from the current attach state, and attachEvents turns the connector's event flow
 * into LiveData. That flow is collected on an IO coroutine scope only while the LiveData has
 * active observers. Each activation starts a fresh scope and each deactivation cancels it, so
 * events are collected only between onActive and onInactive.
 */
package com.galneto.retail.legacy.dravavex.reader.bluebird

import android.content.Context
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.devices.domain.EventType
import com.galneto.retail.dravavex.devices.domain.SledAttachEvent
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnectorType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderSled
import com.galneto.retail.legacy.drivers.bluebird.rfid.serial.SerialReaderDeviceConnector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

@ExperimentalCoroutinesApi
class BluebirdRfidReaderSled(context: Context) : RfidReaderSled {

    /**
     * Uses the single connector from Bluebird, so every sled instance watches the same device.
     */
    private val connector = Bluebird.getSerialReaderDeviceConnector(context)

    override suspend fun discover(): RfidReaderConnectorType {
        Timber.d("BLUEBIRD-SLED: discover()")
        // Attachment is checked once, at call time; a reader attached later shows up through
        // attachEvents, not here.
        return if (connector.isAttached()) {
            Timber.d("BLUEBIRD-SLED: reader is attached")
            RfidReaderConnectorType.BLUEBIRD_RFR90X
        } else {
            RfidReaderConnectorType.UNSUPPORTED
        }
    }

    override fun attachEvents(): LiveData<SledAttachEvent> {
        return object : LiveData<SledAttachEvent>() {
            /**
             * The scope is replaced on each activation because a cancelled CoroutineScope cannot
             * launch new work.
             */
            private var scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
            private fun startCollecting() {
                // Cancels any earlier scope before making a new one, so at most one collection
                // runs per LiveData.
                scope.cancel()
                scope = CoroutineScope(Dispatchers.IO)
                connector.events.onEach { event ->
                    when (event.state) {
                        // postValue is used because the flow is collected on an IO thread, not the
                        // main thread.
                        SerialReaderDeviceConnector.Event.State.ATTACHED ->
                            postValue(
                                SledAttachEvent(
                                    RfidReaderConnectorType.BLUEBIRD_RFR90X,
                                    EventType.ATTACHED
                                )
                            )
                        SerialReaderDeviceConnector.Event.State.DETACHED ->
                            postValue(
                                SledAttachEvent(
                                    RfidReaderConnectorType.BLUEBIRD_RFR90X,
                                    EventType.DETACHED
                                )
                            )
                        else -> { /* NOP */
                        }
                    }
                }.launchIn(scope)
            }

            private fun stopCollecting() {
                scope.cancel()
            }

            override fun onActive() {
                Timber.d("BLUEBIRD-SLED:liveData: onActive()")
                super.onActive()
                startCollecting()
            }

            /**
             * Stops collection before the base class marks the LiveData inactive.
             */
            override fun onInactive() {
                Timber.d("BLUEBIRD-SLED:liveData: onInactive()")
                stopCollecting()
                super.onInactive()
            }
        }
    }

}
