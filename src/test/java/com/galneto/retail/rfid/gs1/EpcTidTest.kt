package com.galneto.retail.rfid.gs1

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EpcTidTest {

    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun epcLengthComesFromThePcWord() {
        // PC 0x1000: 2 words of EPC; the trailing bytes are not part of it.
        val epc = epc(bytes(0x10, 0x00, 0x30, 0x14, 0xAB, 0xCD, 0xEE, 0xFF), false)
        assertEquals(0x1000, epc.pc)
        assertArrayEquals(bytes(0x30, 0x14, 0xAB, 0xCD), epc.epc)
        // Without the PC the data is the EPC.
        assertArrayEquals(bytes(0x30, 0x14), epc(bytes(0x30, 0x14), true).epc)
    }

    @Test
    fun xtidHeaderGivesSerialLength() {
        // E2, XTID bit set; XTID header 0x2002: serialization 2 -> 48 + 16 bits.
        val tid = tid(bytes(0xE2, 0x80, 0x11, 0x30, 0x20, 0x02))
        assertTrue(tid.x)
        assertEquals(64, tid.xtid!!.serialLengthBits)
        // No XTID indicator: no XTID header is read.
        val short = tid(bytes(0xE2, 0x00, 0x11, 0x30, 0x20, 0x02))
        assertFalse(short.x)
        assertNull(short.xtid)
        assertEquals(0, tid(bytes(0xE2, 0x80, 0x11, 0x30, 0x20, 0x00)).xtid!!.serialLengthBits)
    }
}
