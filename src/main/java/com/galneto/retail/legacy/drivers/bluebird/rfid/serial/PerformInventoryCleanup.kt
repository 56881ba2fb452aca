/*
 * Callback that ends an inventory run by stopping the reader's inventory and removing its handler
 * from the driver's registry.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid.serial

import com.galneto.retail.legacy.drivers.bluebird.rfid.handlers.InventoryMessageHandler

import timber.log.Timber

class PerformInventoryCleanup(private val driver: LegacySerialReaderDeviceDriver, private val handler: InventoryMessageHandler) : () -> Unit {
    override fun invoke() {
        driver.getReader().RF_StopInventory()
        driver.handlerRegistry.unregisterHandler(handler)
        // Released last, so another run can't lock it before cleanup finishes.
        driver.inventoryMutex.unlock()
        Timber.d("performInventory: DONE")
    }
}
