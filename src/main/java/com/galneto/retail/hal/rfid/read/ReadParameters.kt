package com.galneto.retail.hal.rfid.read

import com.galneto.retail.hal.rfid.driver.DEFAULT_ACCESS_PASSWORD
import com.galneto.retail.hal.rfid.driver.MemoryBank

/**
 * Parameters needed for a Gen2 read command
 */
data class ReadParameters(
        val memoryBank: MemoryBank,
        val offsetBits: Int,
        val lengthBits: Int,
        val accessPassword: ByteArray = DEFAULT_ACCESS_PASSWORD,
)
