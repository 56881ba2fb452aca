/*
 * Polls the reader's power state every 20 seconds and publishes each reply as a BatteryState on
 * the shared flow. start registers the reply listener and launches the polling loop on the given
 * scope. stop cancels the loop and removes the listener.
 */
package app.reader.bluetooth

import com.galneto.retail.idreader.listeners.PowerStatePacketListener
import com.galneto.retail.idreader.packets.GetPowerStatePacket
import reader.rfid.convert.PowerStateMapper
import events.BatteryState
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class PowerStateMonitor(
    private val connection: DeviceConnection,
    private val events: MutableSharedFlow<BatteryState>,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
) {
    private var job: Job? = null

    /**
     * Each packet launches a coroutine because emit suspends and the callback cannot. On
     * Dispatchers.Default, two close packets are not guaranteed to emit in arrival order.
     */
    private val listener = PowerStatePacketListener { _, packet ->
        scope.launch {
            events.emit(
                with(PowerStateMapper) { packet.toPowerState() }
            )
        }
    }

    fun start() {
        connection.addListener(listener)
        // The first request goes out at once, then once every 20 seconds until the job is
        // cancelled.
        job = scope.launch {
            while (isActive) {
                connection.send(GetPowerStatePacket())
                delay(20.seconds)
            }
        }
    }

    fun stop() {
        job?.cancel()
        connection.removeListener(listener)
    }
}
