package com.galneto.retail.legacy.hal.rfid.driver

/**
 * An enum representing the memory banks on an RFID tag.
 * A tag consists of four memory banks:
 * - RESERVED: Access and kill passwords
 * - EPC: identifying the tag, like a serial number
 * - TID: containing a unique ID for identifying tag data and manufacturer details
 * - USER: extra memory, for storing arbitrary amounts and types of data
 */
enum class MemoryBank {
    /**
     * The ordinals follow declaration order (RESERVED is 0, USER is 3), so reordering changes
     * them.
     */
    RESERVED,
    EPC,
    TID,
    USER
}
