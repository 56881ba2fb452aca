/*
 * Maps a power state packet to a battery event. Battery power reports discharging and USB or
 * wireless reports charging, each with the level, while other sources give Unknown.
 */
package com.galneto.retail.drivers.rfid.idhand.util

import com.galneto.retail.hal.rfid.BatteryEvent
import com.galneto.retail.idreader.packets.PowerStatePacket
import com.galneto.retail.idreader.power.PowerSource

internal object BatteryStateExtensions {
    fun PowerStatePacket.toBatteryEvent(): BatteryEvent = when (powerSource) {
        PowerSource.BATTERY -> BatteryEvent.Discharging(batteryLevel)
        PowerSource.USB,
        PowerSource.WIRELESS -> BatteryEvent.Charging(batteryLevel)
        else -> BatteryEvent.Unknown
    }
}
