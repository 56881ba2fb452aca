/*
 * Builds the Bluebird reader connector. It passes the application context rather than the caller's
 * context, plus any firmware versions offered for flashing, which default to none.
 */
package com.galneto.retail.drivers.bluebird

import android.content.Context
import com.galneto.retail.drivers.bluebird.firmware.BluebirdFlashableFirmwareVersion
import com.galneto.retail.drivers.bluebird.rfid.BluebirdReaderDeviceConnector
import com.galneto.retail.hal.DeviceConnector

object BluebirdRFIDReaderModule {
    fun createConnector(context: Context, suppliedFirmwares: Set<BluebirdFlashableFirmwareVersion> = emptySet()): DeviceConnector {
        val appContext = context.applicationContext
        return BluebirdReaderDeviceConnector(appContext, suppliedFirmwares)
    }
}
