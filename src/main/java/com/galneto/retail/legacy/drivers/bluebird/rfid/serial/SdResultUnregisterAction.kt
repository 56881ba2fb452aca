/*
 * Callback that removes the given SD result handler from the driver's handler registry;
 * SdWakeUpTask passes it to its handler's invokeOnCompletion.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid.serial

import com.galneto.retail.legacy.drivers.bluebird.rfid.handlers.SDResultMessageHandler

class SdResultUnregisterAction(private val driver: LegacySerialReaderDeviceDriver, private val handler: SDResultMessageHandler) : () -> Unit {
    override fun invoke() {
        driver.handlerRegistry.unregisterHandler(handler)
    }
}
