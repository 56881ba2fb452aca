package com.galneto.retail.drivers.rfid.idhand.internal

import com.galneto.retail.drivers.rfid.idhand.util.BatteryStateExtensions.toBatteryEvent
import com.galneto.retail.hal.rfid.Event
import com.galneto.retail.idreader.listeners.PowerStatePacketListener
import com.galneto.retail.idreader.packets.GetPowerStatePacket
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Handles battery events from the IDHand.
 *
 * Two sources of events:
 *   * Notification packets from the IDHand.
 *   * Actively requesting a packet every [BATTERY_UPDATE_INTERVAL] ms.
 */
internal class BatteryStatusHandler(
    private val connection: Connection,
    private val events: MutableSharedFlow<Event>,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
) {
    private var job: Job? = null

    /**
     * Fires for polled replies and for unsolicited notifications alike. Emitting is suspending, so
     * it runs in scope rather than on the listener's thread.
     */
    private val powerStateListener = PowerStatePacketListener { _, powerState ->
        // get power sources and send as event
        scope.launch {
            powerState.toBatteryEvent().let {
                events.emit(it)
            }
        }
    }

    /**
     * Start listening for battery events.
     */
    fun start() {
        connection.addListener(powerStateListener)

        // The first request goes out right away on start, then one every 60000 ms (once a minute).
        job = scope.launch {
            while (isActive) {
                try {
                    connection.sendPacket(GetPowerStatePacket())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Request not sent (e.g. disconnected); the next interval sends it again.
                }
                delay(BATTERY_UPDATE_INTERVAL)
            }
        }
    }

    /**
     * Stop listening for battery events.
     */
    fun stop() {
        // Cancelling the job breaks the loop at delay. Replies already in flight are still emitted
        // until the listener is removed.
        job?.cancel()
        connection.removeListener(powerStateListener)
    }

    companion object {
        private const val BATTERY_UPDATE_INTERVAL = 60000L
    }
}
