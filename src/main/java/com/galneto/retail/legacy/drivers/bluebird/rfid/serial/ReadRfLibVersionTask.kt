/*
 * Suspendable task that asks the reader for its RF library version and returns the string
 * checkSDResult makes of that result.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid.serial

import com.galneto.retail.legacy.drivers.bluebird.rfid.internal.checkSDResult

class ReadRfLibVersionTask(private val driver: LegacySerialReaderDeviceDriver) {

    suspend operator fun invoke(): String {
        val rfResult = driver.getReader().RF_GetLibVersion()
        return checkSDResult(rfResult)
    }
}
