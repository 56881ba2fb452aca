package com.galneto.retail.hal.rfid

/**
 * A named event.
 *
 * All events extend this class.
 */
open class Event(val name: String)
