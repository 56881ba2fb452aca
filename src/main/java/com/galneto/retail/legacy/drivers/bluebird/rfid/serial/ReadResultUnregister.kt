/*
 * Callback that removes one read message handler from the driver's handler registry when invoked,
 * and does nothing else.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid.serial

import com.galneto.retail.legacy.drivers.bluebird.rfid.handlers.ReadMessageHandler

class ReadResultUnregister(private val driver: LegacySerialReaderDeviceDriver, private val handler: ReadMessageHandler) : () -> Unit {
    override fun invoke() {
        driver.handlerRegistry.unregisterHandler(handler)


    }
}
