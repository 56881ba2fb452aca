/*
 * Suspends until the reader answers an SD wake-up request, resuming with the Int that the wake-up
 * handler delivers.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid.serial

import com.galneto.retail.legacy.drivers.bluebird.rfid.handlers.sdWakeUpMessageHandler
import com.galneto.retail.legacy.drivers.bluebird.rfid.internal.checkSDResult

import kotlinx.coroutines.suspendCancellableCoroutine

import timber.log.Timber

class SdWakeUpTask(private val driver: LegacySerialReaderDeviceDriver) {

    suspend operator fun invoke() = suspendCancellableCoroutine<Int> {
        val sdResultMessageHandler = sdWakeUpMessageHandler(it)
        // Set before registering, so the handler removes itself from the registry on completion.
        sdResultMessageHandler.invokeOnCompletion(SdResultUnregisterAction(driver, sdResultMessageHandler))
        driver.handlerRegistry.registerHandler(sdResultMessageHandler)
        val sdResult = driver.getReader().SD_Wakeup()
        Timber.v("SD_Wakeup sdResult=$sdResult")
        // The return value is discarded; the Int result comes only through the handler's
        // continuation.
        checkSDResult(sdResult)
    }
}
