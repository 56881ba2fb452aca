package com.galneto.retail.legacy.hal.rfid.driver

/**
 * An event that can happen on a device.
 */
open class DeviceEvent
