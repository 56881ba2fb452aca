/*
 * Converts a reader button packet into a trigger event: DOWN becomes PRESSED, UP becomes RELEASED,
 * and any other event type yields null, which callers must skip.
 */
package com.galneto.retail.drivers.rfid.idhand.util

import com.galneto.retail.hal.rfid.TriggerEvent
import com.galneto.retail.idreader.packets.ButtonEventPacket
import com.galneto.retail.idreader.user.ButtonEventType

object TriggerEventExtensions {
    fun ButtonEventPacket.toTriggerEvent(): TriggerEvent? {
        return when (eventType) {
            ButtonEventType.DOWN -> TriggerEvent(TriggerEvent.State.PRESSED)
            ButtonEventType.UP -> TriggerEvent(TriggerEvent.State.RELEASED)
            else -> null
        }
    }

}
