/*
 * Suspendable task that reads the SD version from the reader and returns the string checkSDResult
 * makes of that result.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid.serial

import com.galneto.retail.legacy.drivers.bluebird.rfid.internal.checkSDResult

class ReadSdVersionTask(private val driver: LegacySerialReaderDeviceDriver) {
    suspend operator fun invoke(): String {
        val sdResult = driver.getReader().SD_GetVersion()
        return checkSDResult(sdResult)
    }
}
