/*
 * Runs one tag inventory on the reader and exposes its results as a Flow of responses.
 * performInventory registers listeners for observations, completion and errors, then sets the LED
 * blinking and starts the inventory. Each observation packet is turned into responses. A
 * completion packet ends the flow normally and an error packet ends it with an exception. Every
 * ending path goes through removeListeners, which restores the LED and stops the inventory before
 * detaching the listeners.
 */
package com.galneto.retail.drivers.rfid.idhand.internal

import com.galneto.retail.hal.rfid.driver.QueryDriverResponse
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.idreader.listeners.BaseListener
import com.galneto.retail.idreader.listeners.ErrorPacketListener
import com.galneto.retail.idreader.listeners.InventoryCompletedPacketListener
import com.galneto.retail.idreader.listeners.InventoryObservationPacketListener
import com.galneto.retail.idreader.packets.ErrorPacket
import com.galneto.retail.idreader.packets.InventoryCompletedPacket
import com.galneto.retail.idreader.packets.InventoryObservationPacket
import com.galneto.retail.idreader.packets.SetUserLedModePacket
import com.galneto.retail.idreader.packets.StartInventorySmartPacket
import com.galneto.retail.idreader.packets.StopInventoryPacket
import com.galneto.retail.idreader.user.LedMode
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber
import java.io.IOException

internal class InventoryHandler(connection: Connection) : BasePacketHandler(connection) {

    /**
     * Sends LED on and stop-inventory before detaching; a send failure is only logged, and the
     * finally block still removes the listeners.
     */
    override fun removeListeners(listeners: List<BaseListener>) {
        try {
            connection.sendPacket(SetUserLedModePacket(LedMode.ON))
            connection.sendPacket(StopInventoryPacket())
        } catch (e: IOException) {
            Timber.w(e, "could not stop inventory")
        } finally {
            super.removeListeners(listeners)
        }
    }

    /**
     * The flow stays open until a completion or error packet arrives or the collector cancels, and
     * awaitClose stops the reader in every one of these cases.
     */
    fun performInventory(): Flow<QueryDriverResponse> = callbackFlow {
        lateinit var listeners: List<BaseListener>
        val inventoryObservationListener = InventoryObservationPacketListener { _, packet ->
            onObservation(packet)
        }
        val inventoryCompletedListener = InventoryCompletedPacketListener { _, packet ->
            onCompleted(packet, listeners)
        }
        val errorListener = ErrorPacketListener { _, packet ->
            onError(packet, listeners)
        }

        // Listeners are registered before the start packet so early observations are not lost.
        listeners = addListeners(
            inventoryObservationListener,
            inventoryCompletedListener,
            errorListener
        )
        try {
            connection.sendPacket(SetUserLedModePacket(LedMode.BLINKING))
            connection.sendPacket(StartInventorySmartPacket())
        } catch (e: IOException) {
            // Stops the reader and fails the flow with the original IOException.
            removeListeners(listeners)
            close(e)
        }

        awaitClose {
            removeListeners(listeners)
        }
    }

    private fun ProducerScope<QueryDriverResponse>.onObservation(
        packet: InventoryObservationPacket,
    ) {
        packet.observations.forEach { observation ->
            Timber.i("observations ${observation.epcAsHexString} with ${observation.rssi}dBm")
            // Emits one response per observation in the packet; trySend does not suspend inside
            // the callback, and its result is ignored.
            trySend(
                QueryDriverResponse(
                    observation.epc,
                    observation.rssi.toShort(),
                    true
                )
            )
        }
    }

    private fun ProducerScope<QueryDriverResponse>.onCompleted(
        packet: InventoryCompletedPacket,
        listeners: List<BaseListener>,
    ) {
        // Normal end: the flow completes without an exception.
        removeListeners(listeners)
        close()
    }

    private fun ProducerScope<QueryDriverResponse>.onError(
        packet: ErrorPacket,
        listeners: List<BaseListener>,
    ) {
        removeListeners(listeners)
        // The exception message is the error packet's text.
        close(RFIDReaderDeviceDriverException(packet.toString()))
    }
}
