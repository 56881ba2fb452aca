package com.galneto.retail.dravavex.printstation

import android.view.View
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import com.zebra.sdk.comm.TcpConnection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import storebackend.epcUri
import testsupport.connectFirstPrinter
import testsupport.connectReader
import testsupport.idleOn
import testsupport.idleUntil
import testsupport.openMainMenu
import testsupport.openThroughLoad
import testsupport.runPendingJobs
import testsupport.runReaderService
import testsupport.scanWithSled
import testsupport.shownTexts
import testsupport.simulatedReader
import testsupport.stopReaderLink
import testsupport.tap
import testsupport.tiles

/** The print station with a simulated printer and sled: an article scanned with the sled's scanner, its labels printed in the amount chosen. */
// The printstation package among the instrumented ones gives this test a sandbox of its own, as a new
// process (see MoveJobTest): in a shared one, the device layer that an earlier test's app built also
// connects the sled, and its connection's settings and disconnect reach this test's sled.
@RunWith(RobolectricTestRunner::class)
@Config(
    application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.printstation"]
)
class PrintStationJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private lateinit var service: ServiceController<RfidReaderConnectionService>

    @Before
    fun printers() {
        System.setProperty("dravavex.simulated.printers", "ZT411-203dpi@10.0.0.41,ZD621R@10.0.0.42")
        System.setProperty("dravavex.simulated.sgd.head.resolution.in_dpi", "203")
    }

    @After
    fun tearDown() {
        service.stopReaderLink()
        System.clearProperty("dravavex.simulated.printers")
        System.clearProperty("dravavex.simulated.sgd.head.resolution.in_dpi")
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `the print station prints the labels of the article scanned with the sled, in the amount chosen, and uploads each, and names an unknown barcode`() {
        simulatedReader()
        val menu = backend.openMainMenu()
        service = runReaderService()
        menu.connectReader()
        menu.connectFirstPrinter().second.finish()
        val station = menu.openThroughLoad(menu.tiles().printStation)
        val shown = listOf(
            "Print station organization: Northwind Retail, Central Store", "Printstation status articles: 7", "Printer status ready", "Printstation status labels", "1"
        )
        idleUntil { shownTexts(station.window.decorView).containsAll(shown) }
        assertEquals(shown, shownTexts(station.window.decorView).filter { it in shown })

        // a barcode of no article: the screen says so in words
        val states = { shownTexts(station.window.decorView).filter { it in listOf("Scan an article", "Unknown article") } }
        assertEquals(listOf("Scan an article"), states())
        scanWithSled("2099999999992")
        idleUntil { states() == listOf("Unknown article") }
        assertEquals(listOf("Unknown article"), states())

        // two labels (the amount's +1), then the article's barcode read by the sled's scanner on its trigger
        tap(station.findViewById<View>(R.id.printStationLabelAmount).findViewWithTag("1"))
        scanWithSled("2012345000117")
        idleOn { TcpConnection.received("10.0.0.41").split("^RFW,H,,,A").size == 3 }
        val sent = TcpConnection.received("10.0.0.41")
        assertEquals(listOf(2, 2), listOf("^FDBasic tee navy S^FS", "^RFW,H,,,A").map { sent.split(it).size - 1 })
        idleUntil { "02012345000117" in shownTexts(station.window.decorView) }
        assertTrue(shownTexts(station.window.decorView).containsAll(listOf("Basic tee navy S", "02012345000117")))

        // every printed EPC's transaction reaches the backend, commissioned at the store
        val epcs = Regex("""\^RFW,H,,,A\s*\^FD(\w+)\^FS""").findAll(sent).map { epcUri(it.groupValues[1]) }.toList()
        val commissioned = { epcs.mapNotNull { runCatching { backend.store.epcState(it) }.getOrNull()?.let { s -> s["biz_location"] to s["disposition"] } } }
        idleUntil { runPendingJobs(); commissioned().size == epcs.size }
        assertEquals(List(2) { "st-0101" to "urn:epcglobal:cbv:disp:active" }, commissioned())
    }
}
