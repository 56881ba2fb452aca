package com.galneto.retail.legacy.hal.rfid.driver

/**
 * Response that is emitted by the `performInventory` function of [LegacyRFIDReaderDeviceDriver].
 */
data class InventoryDriverResponse(
    /**
     * The EPC of the tag including the PC bytes if the driver supports including them
     */
    val epc: ByteArray,
    /**
     * The RSSI of the detected tag
     */
    val rssi: Short,
    /**
     * Whether the [epc] starts with the two PC bytes or not.
     */
    val ignorePC: Boolean,
)
