/*
 * Describes one tag read by memory bank, a bit offset and a bit length, plus an access password.
 */
package com.galneto.retail.legacy.hal.rfid.read

import com.galneto.retail.legacy.hal.rfid.driver.DEFAULT_ACCESS_PASSWORD
import com.galneto.retail.legacy.hal.rfid.driver.MemoryBank

/**
 * Offset and length are both in bits; without a password, the shared default is used.
 */
data class TagReadParameters(
        val memoryBank: MemoryBank,
        val offsetBits: Int,
        val lengthBits: Int,
        val accessPassword: ByteArray = DEFAULT_ACCESS_PASSWORD
)
