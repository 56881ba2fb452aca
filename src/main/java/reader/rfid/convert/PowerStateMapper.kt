/*
 * Derives a battery state from an SDK power packet's power source.
 */
package reader.rfid.convert;

import com.galneto.retail.idreader.packets.PowerStatePacket;
import com.galneto.retail.idreader.power.PowerSource;

import events.BatteryState;

/** Maps SDK [PowerStatePacket] to events [BatteryState]. */
public object PowerStateMapper {

    public fun PowerStatePacket.toPowerState(): BatteryState {
        // No power source, or an unlisted one, yields Unknown.
        val source = powerSource ?: return BatteryState.Unknown.INSTANCE
        return when (source) {
            PowerSource.BATTERY -> BatteryState.Discharging(batteryLevel)
            // USB and WIRELESS both count as charging; the battery level passes through unchanged.
            PowerSource.USB,
            PowerSource.WIRELESS -> BatteryState.Charging(batteryLevel)
            else -> BatteryState.Unknown.INSTANCE
        }
    }
}
