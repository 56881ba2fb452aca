/*
 * Checks how ReaderPowerConfig turns an inventory type and RfidReaderSettings into a read power
 * fraction, and how RfidUtil maps that fraction onto an output power range.
 */
package com.galneto.retail.dravavex.devices.util

import com.galneto.retail.dravavex.devices.domain.RfidReaderSettings
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import org.junit.Assert.assertEquals
import org.junit.Test

class ReaderPowerConfigTest {

    /**
     * Only the maximum percentage and the move power change between tests; every other setting is
     * fixed, and the incoming-shipment power is 1.0.
     */
    private class Settings(private val maxPercentage: Int, private val movePower: Double) : RfidReaderSettings {
        override fun inventoryPowerForMove() = movePower
        override fun inventoryPowerForIncomingShipments() = 1.0
        override fun shouldUseHighVolumeSession() = false
        override fun maxReaderPowerPercentage() = maxPercentage
        override fun maxReaderPowerChangeAllowed() = false
        override fun isDebugMode() = false
        override fun shouldSearchWithSelect() = false
        override fun shouldOverrideRegulation() = false
        override fun shouldBeep() = false
        override fun shouldVibrate() = false
    }

    @Test
    fun moveReadsAtItsFeaturePowerAndCountAtTheMaximumPercentage() {
        val settings = Settings(maxPercentage = 50, movePower = 0.1)
        val util = RfidUtil()

        // The expected values fit min + fraction × (max − min). MOVE uses its own power of 0.1,
        // which gives 10 + 0.1 × 200 = 30. COUNT uses the 50 % maximum as 0.5, which gives 10 +
        // 0.5 × 200 = 110.
        assertEquals(30, util.outputPowerForFraction(10, 210, ReaderPowerConfig.provideReadPowerFractionForType(RfidInventoryType.MOVE, settings)))
        assertEquals(110, util.outputPowerForFraction(10, 210, ReaderPowerConfig.provideReadPowerFractionForType(RfidInventoryType.COUNT, settings)))
    }

    @Test
    fun theMaximumPercentageCapsAFeaturePowerAboveIt() {
        val settings = Settings(maxPercentage = 20, movePower = 0.9)

        // A move power of 0.9 is above the 20 % maximum, so the fraction returned is 0.2.
        assertEquals(0.2, ReaderPowerConfig.provideReadPowerFractionForType(RfidInventoryType.MOVE, settings), 1e-9)
    }
}
