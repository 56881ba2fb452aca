/*
 * Polls the reader for its battery state every 20 seconds and emits the result as a BatteryState
 * onto the shared event flow. start launches one loop in the scope; while the reader reports
 * connected, it builds a fresh command, sends it and maps that command's channel and percent to a
 * state. stop cancels the whole scope, so a later start launches nothing. It also closes the
 * executor dispatcher, but only when the scope's name is BatteryEventHandler, as the default
 * scope's is.
 */
package app.torrara

import app.device4.BlTag
import app.region.RadarFragmentHelper
import app.settings3.AccessResponseThread
import events.BatteryState
import io.Logger
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlin.coroutines.ContinuationInterceptor

/**
 * Monitors the battery status of the device.
 * Sends out [BatteryState] events to the flow.
 */
internal class BatteryStatusMonitor(
    private val asciiCommander: RadarFragmentHelper,
    private val events: MutableSharedFlow<Any>,
    private val createBatteryStatusCommand: () -> BlTag = { BlTag.synchronousCommand() },
    private val scope: CoroutineScope = CoroutineScope(newSingleThreadContext("BatteryEventHandler") + CoroutineName("BatteryEventHandler")),
) {
    fun start() {
        scope.launch {
            while (isActive) {
                // While disconnected, nothing is sent or emitted, but the loop still waits the
                // full interval before it checks again.
                if (asciiCommander.isConnected) {
                    try {
                        val status = createBatteryStatusCommand()
                        asciiCommander.send(status)
                        // The state is read from the same command object after send returns.
                        events.emit(status.toBatteryStatus())
                    } catch (e: UnsupportedOperationException) {
                        // Log and keep polling.
                        Logger.error(e)
                    }
                }
                // The 20000 ms delay can be cancelled, so stop ends the loop here or at the
                // isActive check.
                delay(20000L)
            }
        }
    }

    fun stop() {
        scope.coroutineContext.cancel()
        if (scope.coroutineContext[CoroutineName]?.name == "BatteryEventHandler") {
            (scope.coroutineContext[ContinuationInterceptor] as? ExecutorCoroutineDispatcher)?.close()
        }
    }

    // FULL_CHARGING is reported as Charging, and NOT_PRESENT or any unlisted channel becomes
    // Unknown, which carries no percent.
    private fun BlTag.toBatteryStatus(): BatteryState {
        return when (batteryChannel) {
            AccessResponseThread.DISCHARGING -> BatteryState.Discharging(batteryPercent = batteryPercent)
            AccessResponseThread.CHARGING -> BatteryState.Charging(batteryPercent)
            AccessResponseThread.FULL_CHARGING -> BatteryState.Charging(batteryPercent)
            AccessResponseThread.UNKNOWN -> BatteryState.Unknown
            AccessResponseThread.NOT_PRESENT -> BatteryState.Unknown
            else -> BatteryState.Unknown
        }
    }

    companion object
}
