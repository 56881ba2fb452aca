package com.galneto.retail.hal.rfid

/**
 * A button event.
 *
 * All button events extend this class.
 */
open class ButtonEvent(name: String) : Event(name)
