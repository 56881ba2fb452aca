/*
 * Callback that removes the given RF result handler from the driver's handler registry; its body
 * matches the other RfResultUnregister classes.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid.serial

import com.galneto.retail.legacy.drivers.bluebird.rfid.handlers.RFResultMessageHandler

class RfResultUnregisterOnCancel(private val driver: LegacySerialReaderDeviceDriver, private val handler: RFResultMessageHandler) : () -> Unit {
    override fun invoke() {
        driver.handlerRegistry.unregisterHandler(handler)
    }
}
