package com.galneto.retail.dravavex.devices.util

import com.galneto.retail.dravavex.devices.domain.RfidReaderSettings
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType

/**
 * The read power, as a fraction of the reader's range, that an inventory of a given type uses.
 */
object ReaderPowerConfig {

    /**
     * Moves and incoming shipments use their own feature power; a destroy reads at the lowest
     * power; everything else reads at the maximum power percentage. The maximum percentage caps
     * every type.
     */
    @JvmStatic
    fun provideReadPowerFractionForType(type: RfidInventoryType, settings: RfidReaderSettings): Double {
        val maxFraction = settings.maxReaderPowerPercentage() / 100.0
        val fraction = when (type) {
            RfidInventoryType.MOVE -> settings.inventoryPowerForMove()
            RfidInventoryType.RECEIVE_SHIPMENT -> settings.inventoryPowerForIncomingShipments()
            RfidInventoryType.DESTROY -> 0.0
            else -> maxFraction
        }
        return minOf(fraction, maxFraction)
    }
}
