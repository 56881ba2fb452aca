/*
 * Bundles one tag write: memory bank, bytes to write, bit offset, and an access password that
 * falls back to the shared default.
 */
package com.galneto.retail.legacy.hal.rfid.driver

data class TagWriteDeviceParameters(
        val memoryBank: MemoryBank,
        val data: ByteArray,
        val offsetBits: Int,
        val accessPassword: ByteArray = DEFAULT_ACCESS_PASSWORD
)
