package com.galneto.retail.dravavex.printer.sato

import com.galneto.retail.dravavex.printer.sato.model.ErrorCode
import com.galneto.retail.dravavex.printer.sato.model.Model
import com.galneto.retail.dravavex.printer.sato.model.PrinterStatus
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * A printer listening on the loopback address at the SBPL port: it answers status requests with
 * the given status line and keeps every other request it receives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SatoPrinterTest {

    private val loopback = InetAddress.getLoopbackAddress()
    private lateinit var server: ServerSocket
    private val received = CopyOnWriteArrayList<ByteArray>()
    @Volatile private var statusLine = "PS0,RS0,RE0,PE0,EN00,BT0,Q000000"

    @Before
    fun startPrinter() {
        server = ServerSocket(SatoConfig.SBPL_PORT_TCP, 5, loopback)
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: Exception) { break }
                socket.use {
                    val input = it.getInputStream()
                    val request = ByteArrayOutputStream()
                    val head = ByteArray(3)
                    val n = input.readNBytes(head, 0, 3)
                    request.write(head, 0, n)
                    if (head.contentEquals(byteArrayOf(0x12, 0x50, 0x47))) {
                        it.getOutputStream().write("\u0002$statusLine\u0003".toByteArray())
                        it.getOutputStream().flush()
                    } else {
                        input.transferTo(request)
                        received.add(request.toByteArray())
                    }
                }
            }
        }
    }

    @After
    fun stopPrinter() {
        server.close()
    }

    @Test
    fun printChecksStatusThenSendsTheLabelOverTheSocket() {
        val printer = SatoPrinter(model = Model.CL4NX, address = loopback, executeRequestDelay = 0)
        val label = "\u001bA\u001bV100\u001bH100\u001bL0202\u001bXMWool coat\u001bQ1\u001bZ"

        printer.print(label)
        val deadline = System.currentTimeMillis() + 2000
        while (received.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)

        assertEquals(PrinterStatus.Standby, printer.statusChanges().value)
        assertEquals(1, received.size)
        assertArrayEquals(label.toByteArray(Charsets.UTF_8), received[0])
    }

    @Test
    fun printerInErrorGetsNoLabel() {
        statusLine = "PS5,RS0,RE0,PE0,EN06,BT0,Q000000"
        val printer = SatoPrinter(model = Model.CL4NX, address = loopback, executeRequestDelay = 0)

        try {
            printer.print("\u001bA\u001bQ1\u001bZ")
            fail("a printer in error must refuse the label")
        } catch (e: SatoException) {
            assertTrue(printer.statusChanges().value is PrinterStatus.Error)
        }
        Thread.sleep(200)
        assertTrue(received.isEmpty())
    }
}
