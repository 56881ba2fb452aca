/*
 * Feeds SledController.parseE710Response one raw inventory frame and records every message it
 * posts to a main-looper Handler. The messages are queued, so the looper must be idled before the
 * recorded events are checked. Only events whose arg1 is 5 are compared, which leaves out any
 * other messages the controller sends.
 */
package app.rfid5

import android.os.Handler
import android.os.Looper
import android.os.Message
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SledControllerTest {

    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun e710InventoryFrameIsReportedAsPcEpcWithRssi() {
        // Each message is recorded as (what, arg1, obj) in arrival order.
        val events = mutableListOf<Triple<Int, Int, Any?>>()
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                events.add(Triple(msg.what, msg.arg1, msg.obj))
            }
        }
        val controller = SledController(RuntimeEnvironment.getApplication(), handler)

        // notification 2, code 3 (inventory data), 4 EPC bytes after the PC word 0x1000; RSSI in
        // tenths of dBm, little endian (-455 = 0xFE39); phase, 4 frequency bytes, TID length 0
        val frame = bytes(
            2, 3, 4,
            0x10, 0x00, 0xE2, 0x80, 0x11, 0x60,
            0x39, 0xFE, 0, 0, 0, 0, 0, 0, 0, 0
        )
        controller.parseE710Response(frame)
        // Runs the queued messages. Without this step, events would still be empty at the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()

        // The object is the PC word and EPC in upper-case hex, then ";rssi:" followed by -455
        // tenths written as -45.5.
        assertEquals(listOf(Triple(0, 5, "1000E2801160;rssi:-45.5")), events.filter { it.second == 5 })
    }
}
