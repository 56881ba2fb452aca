package com.galneto.retail.hal.rfid

/**
 * A [TriggerEvent] for press/release of the reader's trigger button.
 *
 * An id may be provided in case your reader provides different types of triggers.
 */
open class TriggerEvent(val state: State, id: Int = 0) : ButtonEvent("TRIGGER/$id/$state") {

    /**
     * The state is part of the event name, e.g. "TRIGGER/0/PRESSED" for the default id.
     */
    enum class State {
        PRESSED,
        RELEASED
    }
}
