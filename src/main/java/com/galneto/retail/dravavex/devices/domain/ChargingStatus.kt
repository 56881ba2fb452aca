package com.galneto.retail.dravavex.devices.domain

/**
 * Charging mode of a reader with its battery level in percent.
 */
data class ChargingStatus(val mode: Mode, val percentage: Int) {

    enum class Mode {
        NotCharging,
        ChargingUsb,
        ChargingWireless
    }
}
