/*
 * Builds the Zebra RFID connector from the application context rather than the caller's context,
 * passing on any firmware images supplied for flashing.
 */
package com.galneto.retail.drivers.rfid.zebra

import android.content.Context
import com.galneto.retail.drivers.rfid.zebra.firmware.ZebraFlashableFirmwareVersion
import com.galneto.retail.hal.DeviceConnector

public object ZebraRFIDModule {
    public fun createConnector(
        context: Context,
        suppliedFirmwares: Set<ZebraFlashableFirmwareVersion> = emptySet(),
    ): DeviceConnector {
        return ZebraRFIDReaderDeviceConnector(context.applicationContext, suppliedFirmwares)
    }
}
