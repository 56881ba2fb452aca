/*
 * Turns reader button packets into trigger events in a channel: start registers a listener on the
 * connection and stop removes it, and each packet that maps to an event is sent into the channel
 * from a coroutine.
 */
package app.reader.bluetooth

import com.galneto.retail.idreader.Device
import com.galneto.retail.idreader.listeners.ButtonEventPacketListener
import com.galneto.retail.idreader.packets.ButtonEventPacket
import events.TriggerEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import reader.rfid.convert.ButtonEventMapper

class ButtonEventBridge(
    private val connection: DeviceConnection,
    private val events: Channel<TriggerEvent>,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
) {
    /**
     * Kept in one field so that stop removes the same listener instance that start added.
     */
    private val eventListener = ButtonEventPacketListener { _: Device?, packet: ButtonEventPacket? ->
        if (packet != null) {
            // Null mappings are dropped; UNDISPATCHED starts the send at once on the listener's
            // thread, and only a full channel defers it to the scope.
            with(ButtonEventMapper) { packet.toButtonEvent() }?.let { event ->
                scope.launch(start = CoroutineStart.UNDISPATCHED) { events.send(event) }
            }
        }
    }

    fun start() {
        connection.addListener(eventListener)
    }

    fun stop() {
        connection.removeListener(eventListener)
    }
}
