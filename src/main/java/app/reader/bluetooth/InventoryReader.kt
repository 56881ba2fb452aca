/*
 * Runs a smart inventory on the reader and streams each tag observation as a QueryResponse through
 * a callbackFlow. startInventory registers observation, completion and error listeners, then sets
 * the LED blinking and starts the inventory. The flow ends normally on the completion packet, and
 * with an exception on an error packet or a failed send. Every way out goes through the overridden
 * removeListeners, which turns the LED on and sends a stop command before deregistering.
 */
package app.reader.bluetooth

import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.idreader.listeners.BaseListener
import com.galneto.retail.idreader.listeners.ErrorPacketListener
import com.galneto.retail.idreader.listeners.InventoryCompletedPacketListener
import com.galneto.retail.idreader.listeners.InventoryObservationPacketListener
import com.galneto.retail.idreader.packets.SetUserLedModePacket
import com.galneto.retail.idreader.packets.StartInventorySmartPacket
import com.galneto.retail.idreader.packets.StopInventoryPacket
import com.galneto.retail.idreader.user.LedMode
import io.Logger
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import rfid.reader.QueryResponse
import java.io.IOException

/**
 * Helper class that will handle inventories for the reader
 */
class InventoryReader(connection: DeviceConnection) : CommandDriver(connection) {

    /**
     * Override the standard listeners removal method so that we:
     * - always stop the inventory
     * - turn on the LED
     */
    override fun removeListeners(listeners: List<BaseListener>) {
        // These commands go out on every teardown, including after the reader has reported
        // completion itself.
        connection.send(SetUserLedModePacket(LedMode.ON))
        connection.send(StopInventoryPacket())

        super.removeListeners(listeners)
    }

    fun startInventory() = callbackFlow<QueryResponse> {
        lateinit var listeners: List<BaseListener>
        val observationListener = InventoryObservationPacketListener { _, inventoryObservationPacket ->
            inventoryObservationPacket.observations.forEach {
                Logger.log("observations ${it.epcAsHexString} with ${it.rssi}dBm")
                // One QueryResponse per observation in the packet, with RSSI narrowed to Short.
                trySend(QueryResponse(it.epc, it.rssi.toShort(), true))
            }
        }
        val completeListener = InventoryCompletedPacketListener { _, _ ->
            removeListeners(listeners)
            close()
        }
        val errorListener = ErrorPacketListener { _, errorPacket ->
            removeListeners(listeners)
            close(RFIDReaderDeviceDriverException(errorPacket.toString()))
        }

        listeners = addListeners(observationListener, completeListener, errorListener)
        try {
            connection.send(SetUserLedModePacket(LedMode.BLINKING))
            connection.send(StartInventorySmartPacket())
        } catch (e: IOException) {
            // Listeners are removed before closing so the LED is reset and a stop is attempted
            // after the failed start.
            removeListeners(listeners)
            close(e)
        }

        // Also covers a collector that cancels before completion, so the inventory is stopped and
        // the LED reset.
        awaitClose {
            removeListeners(listeners)
        }
    }


}
