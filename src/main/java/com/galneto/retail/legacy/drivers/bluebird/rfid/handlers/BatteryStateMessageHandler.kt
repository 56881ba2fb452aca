/*
 * Turns reader battery messages and explicit update requests into BatteryState values on a shared
 * MutableStateFlow. A message whose arg1 equals LOW_BATTERY_MESSAGE carries the level in arg2,
 * while update reads the level after a one-second delay. Both paths then query the charge state
 * and emit on the given scope, logging any failure instead of emitting.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid.handlers

import com.galneto.retail.legacy.hal.BatteryState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

internal class BatteryStateMessageHandler(
    private val battery: MutableStateFlow<BatteryState>,
    private val getBatteryStatusCommand: GetBatteryStatusCommand,
    private val getChargeStateCommand: GetChargeStateCommand,
    private val scope: CoroutineScope,
) : MessageHandler() {

    override fun handleMessage(arg1: Int, arg2: Int, obj: Any?) {
        when (arg1) {
            LOW_BATTERY_MESSAGE -> {
                Timber.d("Battery message: $arg2")
                emitBatteryState(arg2)
            }
        }
    }

    private fun emitBatteryState(level: Int) = scope.launch {
        try {
            val chargeStatus = getChargeStateCommand.execute()
            battery.emit(
                BatteryState(
                    level,
                    when (chargeStatus) {
                        // A charge state of 1 means charging, 0 means discharging, and any other
                        // value gives UNKNOWN. Because the flow is a StateFlow, a state equal to
                        // the current one does not reach collectors.
                        1 -> {
                            BatteryState.Status.CHARGING
                        }
                        0 -> {
                            BatteryState.Status.DISCHARGING
                        }
                        else -> {
                            BatteryState.Status.UNKNOWN
                        }
                    },
                ),
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * emitBatteryState launches its own coroutine, so this try only covers the delay and the
     * battery status read.
     */
    fun update() = scope.launch {
        try {
            delay(1_000)
            emitBatteryState(getBatteryStatusCommand.execute())
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    companion object {

        private const val LOW_BATTERY_MESSAGE = 0x2b
    }

}
