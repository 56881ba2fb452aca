/*
 * Converts SDK button packets into trigger press and release events.
 */
package reader.rfid.convert;

import events.TriggerEvent;

import com.galneto.retail.idreader.packets.ButtonEventPacket;
import com.galneto.retail.idreader.user.ButtonEventType;

/** Maps SDK button packets to [TriggerEvent]. */
public object ButtonEventMapper {

    /**
     * Returns null for any event type other than DOWN or UP, so callers must skip those packets.
     */
    public fun ButtonEventPacket.toButtonEvent(): TriggerEvent? =
        when (eventType) {
            ButtonEventType.DOWN -> TriggerEvent(TriggerEvent.TriggerState.PRESSED, 0)
            ButtonEventType.UP -> TriggerEvent(TriggerEvent.TriggerState.RELEASED, 0)
            else -> null
        }
}
