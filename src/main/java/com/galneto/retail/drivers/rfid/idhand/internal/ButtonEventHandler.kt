/*
 * Forwards IDHand button presses as trigger events: start registers a listener on the connection,
 * each received packet is converted and emitted into the shared event flow, and stop unregisters
 * it.
 */
package com.galneto.retail.drivers.rfid.idhand.internal

import com.galneto.retail.drivers.rfid.idhand.util.TriggerEventExtensions.toTriggerEvent
import com.galneto.retail.hal.rfid.Event
import com.galneto.retail.idreader.Device
import com.galneto.retail.idreader.listeners.ButtonEventPacketListener
import com.galneto.retail.idreader.packets.ButtonEventPacket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/*
* Listener for button events of the ID-hand
*
*/
internal class ButtonEventHandler(
    private val connection: Connection,
    private val events : MutableSharedFlow<Event>,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
) {
    /**
     * A null packet, or one whose conversion yields null, is dropped without emitting anything.
     */
    private val buttonEventListener = ButtonEventPacketListener{ _: Device, packet: ButtonEventPacket? ->
        packet?.toTriggerEvent()?.let {
            // Emitting happens in a launched coroutine because emit suspends, while this listener
            // callback is not a suspending function.
            scope.launch {
                events.emit(it)
            }
        }
    }

    fun start() {
        connection.addListener(buttonEventListener)
    }

    fun stop() {
        connection.removeListener(buttonEventListener)
    }
}
