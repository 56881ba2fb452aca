package com.galneto.retail.dravavex.print

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.print.PrintServiceFactory
import app.printtask.SettingsModelFactory
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.PrintArticleFragmentBinding
import com.galneto.retail.dravavex.databinding.PrintMenuFragmentBinding
import com.galneto.retail.dravavex.databinding.PrintSelectQuantitiesFragmentBinding
import com.galneto.retail.domain.settings.model.Settings
import com.zebra.sdk.comm.TcpConnection
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import labelpreview.LabelPreviewServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import storebackend.epcUri
import testsupport.boxInTransit
import testsupport.connectFirstPrinter
import testsupport.followNext
import testsupport.fragmentBinding
import testsupport.idleUntil
import testsupport.openMainMenu
import testsupport.openThroughLoad
import testsupport.runPendingJobs
import testsupport.shownBinding
import testsupport.shownTexts
import testsupport.tap
import testsupport.tiles
import testsupport.tapText
import testsupport.viewWithText
import testsupport.waitForText

/** Printing with simulated printers: the printer chosen on the status screen, then labels of an article or of a shipping notice. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"]
)
class PrintArticleJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val renderer = LabelPreviewServer().apply { start(0) }

    @Before
    fun printers() {
        // the print queue an earlier test's printer service left in its static, on that test's database
        PrintServiceFactory.getPrintService(RuntimeEnvironment.getApplication()).stop()
        System.setProperty("dravavex.simulated.printers", "ZT411-203dpi@10.0.0.41,ZD621R@10.0.0.42")
        System.setProperty("dravavex.simulated.sgd.head.resolution.in_dpi", "203")
        System.setProperty("dravavex.labelpreview.url", renderer.url("/").toString().trimEnd('/'))
    }

    @After
    fun tearDown() {
        System.clearProperty("dravavex.simulated.printers")
        System.clearProperty("dravavex.simulated.sgd.head.resolution.in_dpi")
        System.clearProperty("dravavex.simulated.sgd.rfid.tag.read.result_line1")
        System.clearProperty("dravavex.labelpreview.url")
        renderer.stop()
        backend.stop()
        ApiClient.setInstance(null)
    }

    /** The list row under [root] that shows [text]. */
    private fun rowWithText(root: View, text: String): View {
        var row: View = viewWithText(root, text)
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    @Test
    fun `the status screen's printer selection lists the printers, connects the one tapped and names its tag's maker and model`() {
        // the TID of the tag on the encoder: mask designer 1, model 170 of the MDID list
        System.setProperty("dravavex.simulated.sgd.rfid.tag.read.result_line1", "E2801170")
        val (listed, status) = backend.openMainMenu().connectFirstPrinter()
        assertEquals(listOf("Zebra ZT411", "10.0.0.41", "9100", "Zebra ZD621R", "10.0.0.42", "9100"), listed)
        idleUntil { shownTexts(status.window.decorView).containsAll(listOf("Printer status ready", "Impinj, Monza R6-P (1.170)")) }
        assertTrue(shownTexts(status.window.decorView).containsAll(listOf("Printer description: Zebra ZT411, 203", "Printer status ready", "Impinj, Monza R6-P (1.170)")))
    }

    @Test
    fun `print by manual entry sends the labels of the article to the printer, shows them in the queue and uploads them`() {
        // the store shows the label preview in the print queue
        backend.store.settings.addProperty(Settings.IsPrintPreviewEnabled.key, true)
        val menu = backend.openMainMenu()
        menu.connectFirstPrinter().second.finish()
        val print = menu.openThroughLoad(menu.tiles().print) as FragmentActivity
        assertTrue(shownTexts(print.window.decorView).containsAll(listOf("Scan barcode", "Article list", "Manual entry")))
        tap(print.fragmentBinding<PrintMenuFragmentBinding>().printManual)

        // the sub-location the labels are for, then the article's code
        val subLocation = followNext()
        idleUntil { "Sales floor" in shownTexts(subLocation.window.decorView) }
        tap(rowWithText(subLocation.window.decorView, "Sales floor"))
        val manual = followNext()
        val code = manual.findViewById<EditText>(R.id.barcode_input_et)
        code.setText("2012345000117")
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)

        val article = followNext() as FragmentActivity
        idleUntil { "OPT-TEE-NAVY-S" in shownTexts(article.window.decorView) }
        article.findViewById<EditText>(R.id.tag_quantity_input).setText("2")
        val button = article.fragmentBinding<PrintArticleFragmentBinding>().printLabelButton
        idleUntil { button.isEnabled }
        assertEquals("Print", button.text.toString())
        tap(button)
        val queue = followNext()

        val tasks = SettingsModelFactory.createSettingsModel(article)
        idleUntil { runBlocking { tasks.observeTasksByStatus().first() }.isNotEmpty() }
        val task = runBlocking { tasks.observeTasksByStatus().first() }.single()
        assertEquals(listOf("02012345000117", "st-0101-sf"), listOf(task.identifier, task.locationId))
        assertEquals(2, task.jobs.size)

        // each label: the article's name and an RFID write of its EPC
        idleUntil { TcpConnection.received("10.0.0.41").split("^RFW,H,,,A").size == 3 }
        val sent = TcpConnection.received("10.0.0.41")
        assertEquals(listOf(2, 2), listOf("^FDBasic tee navy S^FS", "^RFW,H,,,A").map { sent.split(it).size - 1 })

        // the queue lists the task among the finished ones; its details show both labels printed
        idleUntil { "Basic tee navy" in shownTexts(queue.window.decorView) }
        tapText(queue, "Finished")
        tap(rowWithText(queue.window.decorView, "Basic tee navy"))
        val details = followNext()
        idleUntil { "2/2" in shownTexts(details.window.decorView) }
        assertTrue(shownTexts(details.window.decorView).containsAll(listOf("Print job state completed", "OPT-TEE-NAVY-S", "2/2")))
        // its label preview draws the last label
        tapText(details, "Label preview")
        val preview = followNext()
        idleUntil { renderer.rendered.isNotEmpty() }
        waitForText(preview, "Basic tee navy S - 203DPI")
        assertTrue("Basic tee navy S - 203DPI" in shownTexts(preview.window.decorView))

        // the printed EPCs' transactions reach the backend: commissioned at the sales floor (two labels
        // printed within one millisecond share one upload, so only one of them may arrive)
        val epcs = Regex("""\^RFW,H,,,A\s*\^FD(\w+)\^FS""").findAll(sent).map { epcUri(it.groupValues[1]) }.toList()
        val commissioned = { epcs.mapNotNull { runCatching { backend.store.epcState(it) }.getOrNull()?.let { s -> s["biz_location"] to s["disposition"] } } }
        idleUntil { runPendingJobs(); commissioned().isNotEmpty() }
        assertEquals(setOf("st-0101-sf" to "urn:epcglobal:cbv:disp:active"), commissioned().toSet())
    }

    // A screen as tall as the notice's list with its header and both rows, so that both rows show at once.
    @Test
    @Config(qualifiers = "h1200dp")
    fun `print by shipping notice lists the notice's articles with their amounts and sends their labels to the printer`() {
        // a box in transit to this store: two red caps and a navy tee M
        backend.boxInTransit("BOX-0102-43", "urn:epc:id:sgtin:2012345.000031.4106", "urn:epc:id:sgtin:2012345.000031.4107",
            "urn:epc:id:sgtin:2012345.000012.4108")
        val menu = backend.openMainMenu()
        menu.connectFirstPrinter().second.finish()
        val print = menu.openThroughLoad(menu.tiles().print) as FragmentActivity
        tap(print.fragmentBinding<PrintMenuFragmentBinding>().printShipments)
        val subLocation = followNext()
        idleUntil { "Sales floor" in shownTexts(subLocation.window.decorView) }
        tap(rowWithText(subLocation.window.decorView, "Sales floor"))

        followNext()
        val notices = followNext()
        waitForText(notices, "010-243")
        tapText(notices, "010-243")
        tapText(notices, "General print")

        // the box's articles, each with its amount, then their labels at the printer
        val quantities = followNext()
        waitForText(quantities, "2x")
        assertTrue(shownTexts(quantities.window.decorView).containsAll(listOf("Basic tee navy M navy (OPT-TEE-NAVY-M)", "1x",
            "Cotton cap red ONE SIZE red (OPT-CAP-RED-ONE SIZE)", "2x")))
        // the screen's no-articles and failure texts, hidden while the list shows
        quantities.shownBinding<PrintSelectQuantitiesFragmentBinding>().run { assertEquals(listOf("No articles", "Loading failed"),
            listOf(printSelectQuantityNoArticlesTv, printSelectQuantityErrorTv).map { it.text.toString() }) }
        val before = TcpConnection.received("10.0.0.41").length
        tapText(quantities, "Print")
        val sent = { TcpConnection.received("10.0.0.41").drop(before) }
        val labels = { listOf("^FDBasic tee navy M^FS", "^FDCotton cap red ONE SIZE^FS").map { sent().split(it).size - 1 } }
        idleUntil { labels() == listOf(1, 2) }
        assertEquals(sent(), listOf(1, 2), labels())
    }
}
