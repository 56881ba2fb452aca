/*
 * Checks that CompositePrinterDiscovery sends findPrinter only to a discoverer whose supports
 * accepts the printer. The Zebra-only discoverer fails any lookup it receives. A SIMULATED lookup
 * that passes therefore proves the composite chose another source, and a SATO lookup with no
 * supporter yields an empty stream.
 */
package com.galneto.retail.dravavex.printer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import printing.PrinterDiscoverer
import rx.Observable

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CompositePrinterDiscoveryTest {

    // Fails the test when asked, so findPrinter must not reach a discoverer that does not claim the printer.
    private val zebraOnly = object : PrinterDiscoverer {
        override fun supports(printer: Printer) = printer.connectionType == Printer.ConnectionType.ZEBRA
        override fun discover(): Observable<RfidPrinter> = Observable.empty()
        override fun findPrinter(printer: Printer): Observable<RfidPrinter> =
            Observable.error(AssertionError("asked for a ${printer.connectionType} printer"))
    }

    private val composite = CompositePrinterDiscovery(zebraOnly, SimulatedPrinterPolicy())

    private fun printer(type: Printer.ConnectionType) = PrinterDetails(type.prefix, "localhost", 0, 0, type)

    @Test
    fun findPrinterAsksTheDiscovererThatSupportsThePrinter() {
        // toList gathers every emission into one list and toBlocking().single() waits for it,
        // rethrowing any error, so the Zebra discoverer's AssertionError would fail here.
        val found = composite.findPrinter(printer(Printer.ConnectionType.SIMULATED)).toList().toBlocking().single()

        assertEquals(listOf<RfidPrinter>(SimulatedRfidPrinter()), found)
    }

    @Test
    fun findPrinterIsEmptyWhenNoDiscovererSupportsThePrinter() {
        val found = composite.findPrinter(printer(Printer.ConnectionType.SATO)).toList().toBlocking().single()

        assertTrue(found.isEmpty())
    }
}
