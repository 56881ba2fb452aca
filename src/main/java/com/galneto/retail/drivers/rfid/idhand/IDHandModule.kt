package com.galneto.retail.drivers.rfid.idhand

import android.content.Context
import com.galneto.retail.drivers.rfid.idhand.firmware.IDHandFlashableFirmwareVersion
import com.galneto.retail.hal.DeviceConnector

/**
 * This module is used to create connectors for bluetooth IDHand devices.
 */
object IDHandModule {
    /**
     * Creates a connector for all connected IDHand devices.
     * @param context [Context] used to access lower level service APIs
     */
    fun createConnector(
        context: Context,
        suppliedFirmwares: Set<IDHandFlashableFirmwareVersion> = emptySet()
    ): DeviceConnector = IDHandDeviceConnector(context.applicationContext, suppliedFirmwares)
}
