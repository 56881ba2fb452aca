package com.galneto.retail.dravavex.reader.zebra.barcode

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class SsiPacketTest {

    @Test
    fun anAckIsItsHeaderFollowedByTheTwosComplementOfTheHeaderSum() {
        // 0x04 + 0xD0 + 0x04 + 0x00 = 0xD8; 0x10000 - 0xD8 = 0xFF28, sent high byte first.
        assertArrayEquals(
            byteArrayOf(0x04, 0xD0.toByte(), 0x04, 0x00, 0xFF.toByte(), 0x28),
            AckPacket().bytes
        )
    }
}
