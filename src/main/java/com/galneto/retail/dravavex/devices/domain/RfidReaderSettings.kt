package com.galneto.retail.dravavex.devices.domain

/**
 * Interface providing setting-related information that may determine different behaviour
 * for the reader throughout the application
 */
interface RfidReaderSettings {

    /**
     * Inventory power is set per flow, with one value for moves and one for incoming shipments.
     */
    fun inventoryPowerForMove(): Double

    fun inventoryPowerForIncomingShipments(): Double

    fun shouldUseHighVolumeSession(): Boolean

    fun maxReaderPowerPercentage(): Int

    fun maxReaderPowerChangeAllowed(): Boolean

    fun isDebugMode(): Boolean

    fun shouldSearchWithSelect(): Boolean

    fun shouldOverrideRegulation(): Boolean

    fun shouldBeep(): Boolean

    fun shouldVibrate(): Boolean
}
