package com.galneto.retail.hal.rfid

/**
 * An [Event] which is sent when the device disconnects.
 */
object DisconnectEvent : Event("Disconnect event")
