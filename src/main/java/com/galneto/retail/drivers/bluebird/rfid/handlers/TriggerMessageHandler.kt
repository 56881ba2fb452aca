/*
 * Turns group 1 trigger messages into pressed or released TriggerEvent values on the shared event
 * flow. Each emit runs in its own coroutine on scope, so the message callback returns without
 * waiting for slow collectors.
 */
package com.galneto.retail.drivers.bluebird.rfid.handlers

import com.galneto.retail.hal.rfid.Event
import com.galneto.retail.hal.rfid.TriggerEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class TriggerMessageHandler(
    private val events: MutableSharedFlow<Event>,
    private val scope: CoroutineScope
) : MessageHandler() {

    override fun onMessage1(arg1: Int, arg2: Int, obj: Any?) {
        // 41: trigger pressed, 42: trigger released
        when (arg1) {
            41 -> sendEvent(TriggerEvent(TriggerEvent.State.PRESSED))
            42 -> sendEvent(TriggerEvent(TriggerEvent.State.RELEASED))
        }
    }

    private fun sendEvent(event: Event) =
        scope.launch {
            events.emit(event)
        }
}
