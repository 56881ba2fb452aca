/*
 * Battery states as events whose name shows the level; for example, Charging(80) is named "80%
 * (Charging)".
 */
package com.galneto.retail.hal.rfid

sealed class BatteryEvent(name: String) : Event(name) {
    object Unknown : BatteryEvent(name = "Unknown")
    data class Charging(val level: Int) : BatteryEvent(name = "$level% (Charging)")
    data class Discharging(val level: Int) : BatteryEvent(name = "$level% (Discharging)")
}
