/*
 * Bytes to write at a bit offset in a memory bank, with an access password.
 */
package com.galneto.retail.hal.rfid.driver

data class WriteParameters(
    val memoryBank: MemoryBank,
    val data: ByteArray,
    val offsetBits: Int,
    val accessPassword: ByteArray = DEFAULT_ACCESS_PASSWORD,
)
