/*
 * Pins the exact bytes that BarcodePacketBuilder.buildBarcodePacket produces, checksum included,
 * for a plain command and for a negative command that carries extra bytes.
 */
package app.rfid5

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BarcodePacketBuilderTest {

    /**
     * Builds a ByteArray from ints, keeping the low eight bits of each, so unsigned values such as
     * 0xFF and 0xE8 can be written as they appear in a frame.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun framesCarryLengthAndTwosComplementChecksum() {
        val builder = BarcodePacketBuilder()
        // 6, length - 3, command, 4, 0, then 0x10000 minus the sum of bytes 1..4 (4+16+4+0 = 24)
        assertArrayEquals(bytes(6, 4, 16, 4, 0, 0xFF, 0xE8), builder.buildBarcodePacket(16))
        // command -40 (0xD8) carries 0xFF 0 0 0 more; 8+216+4+0+255 = 483 gives 0xFE1D
        assertArrayEquals(bytes(6, 8, 0xD8, 4, 0, 0xFF, 0, 0, 0, 0xFE, 0x1D), builder.buildBarcodePacket(-40))
    }
}
