/*
 * Drives SatoPrinter against a LoopbackSatoPrinter that is started fresh for each test and closed
 * after it, which frees the fixed port again. One test checks that print ends in Standby and sends
 * the label bytes unchanged. The other sets an error status first, then checks that print throws
 * SatoException and nothing is sent.
 */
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

/**
 * A printer listening on the loopback address at the SBPL port: it answers status requests with
 * the given status line and keeps every other request it receives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SatoPrinterTest {

    private lateinit var loopbackPrinter: LoopbackSatoPrinter

    @Before
    fun startPrinter() {
        loopbackPrinter = LoopbackSatoPrinter()
    }

    @After
    fun stopPrinter() {
        loopbackPrinter.close()
    }

    @Test
    fun printChecksStatusThenSendsTheLabelOverTheSocket() {
        val printer = SatoPrinter(model = Model.CL4NX, address = loopbackPrinter.address, executeRequestDelay = 0)
        val label = "\u001bA\u001bV100\u001bH100\u001bL0202\u001bXMWool coat\u001bQ1\u001bZ"

        printer.print(label)
        val deadline = System.currentTimeMillis() + 2000
        // The server thread stores requests on its own schedule, so the test polls for up to two
        // seconds before asserting.
        while (loopbackPrinter.received.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)

        assertEquals(PrinterStatus.Standby, printer.statusChanges().value)
        assertEquals(1, loopbackPrinter.received.size)
        assertArrayEquals(label.toByteArray(Charsets.UTF_8), loopbackPrinter.received[0])
    }

    @Test
    fun printerInErrorGetsNoLabel() {
        // Set before the printer is built, so every status reply the printer gets carries this
        // line.
        loopbackPrinter.statusLine = "PS5,RS0,RE0,PE0,EN06,BT0,Q000000"
        val printer = SatoPrinter(model = Model.CL4NX, address = loopbackPrinter.address, executeRequestDelay = 0)

        try {
            printer.print("\u001bA\u001bQ1\u001bZ")
            fail("a printer in error must refuse the label")
        } catch (e: SatoException) {
            assertTrue(printer.statusChanges().value is PrinterStatus.Error)
        }
        // Gives any label that slipped through time to reach the server before the emptiness
        // check.
        Thread.sleep(200)
        assertTrue(loopbackPrinter.received.isEmpty())
    }
}
