/*
 * Turns the reader's battery notifications into BatteryEvent values on a shared events flow. A
 * battery-state message carries the level in arg2; the handler then queries the charge state and
 * emits an event for that level. update does the same on demand, reading the level itself after a
 * one-second wait.
 */
package com.galneto.retail.drivers.bluebird.rfid.handlers

import com.galneto.retail.hal.rfid.BatteryEvent
import com.galneto.retail.hal.rfid.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

internal class BatteryStateMessageHandler(

        private val events: MutableSharedFlow<Event>,
        private val getBatteryStatusCommand: GetBatteryStatusCommand,
        private val getChargeStateCommand: GetChargeStateCommand,
        private val scope: CoroutineScope
) : MessageHandler() {

    override fun onMessage1(arg1: Int, arg2: Int, obj: Any?) {
        when (arg1) {
            MSG_BATTERY_STATE -> {
                Timber.d("Battery message: $arg2")
                reportChargeState(arg2)
            }
        }
    }

    /**
     * Runs in its own coroutine. A charge state of 0 gives Discharging, 1 gives Charging and any
     * other value Unknown, so state 1 with level 80 emits Charging(80). A failing command is
     * logged and no event is sent.
     */
    private fun reportChargeState(level: Int): Job = scope.launch {
        try {
            val state = getChargeStateCommand.execute()
            val event = when (state) {
                CHARGING_DISCHARGING -> BatteryEvent.Discharging(level)
                CHARGING_CHARGING -> BatteryEvent.Charging(level)
                else -> BatteryEvent.Unknown
            }
            events.emit(event)
        } catch (e: Exception) {
            Timber.w(e.message)
        }


    }

    fun update(): Job = scope.launch {
        try {
            delay(1000)
            val level = getBatteryStatusCommand.execute()
            // This launches on scope rather than as a child, so update's job can finish before the
            // report, and its try does not see the report's errors.
            reportChargeState(level)
        } catch (e: Exception) {
            Timber.w(e.message)
        }

    }

    companion object {
        private const val MSG_BATTERY_STATE = 43

        private const val CHARGING_DISCHARGING = 0
        private const val CHARGING_CHARGING = 1

    }
}
