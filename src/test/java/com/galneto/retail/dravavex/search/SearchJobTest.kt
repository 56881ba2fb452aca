package com.galneto.retail.dravavex.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import client.ApiClient
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.articlelookup.manual.ManualBarcodeActivity
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import com.galneto.retail.dravavex.search.list.ListActivity
import com.galneto.retail.dravavex.search.radar.RadarActivity
import com.galneto.retail.dravavex.search.radar.RadarFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.connectReader
import testsupport.followNext
import testsupport.forgetArticles
import testsupport.pullUntil
import testsupport.idleUntil
import testsupport.menuItems
import testsupport.openMainMenuAllowingPermissions
import testsupport.openThroughLoad
import testsupport.runPendingJobs
import testsupport.runReaderService
import testsupport.shownTexts
import testsupport.simulatedReader
import testsupport.stopReaderLink
import testsupport.tap
import testsupport.tiles

/**
 * Search from the main menu with the simulated reader connected: all labels lists every label in the
 * reader's field and empty labels the empty one, and an article typed by barcode opens the radar,
 * which shows that article's label by its signal.
 */
@RunWith(RobolectricTestRunner::class)
// The search package among the instrumented ones gives this test a sandbox of its own, as a new process
// (see MoveJobTest): in the shared one, reader singletons an earlier test's app built take the reads.
@Config(
    application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.search"]
)
class SearchJobTest {
    private val backend = StoreBackend.start(arrayOf("0")).also { forgetArticles() }
    private lateinit var service: ServiceController<RfidReaderConnectionService>

    @After
    fun tearDown() {
        service.stopReaderLink()
        backend.stop()
        ApiClient.setInstance(null)
    }

    // A phone's height, so that the all-labels list's three rows with their article photos show at once.
    @Test
    @Config(qualifiers = "h800dp")
    fun `search lists the reader's labels and the radar shows a typed article's label by its signal`() {
        // Basic tee navy S at -45 dBm, the red cap and an empty label.
        val tee = "30347AD2E40002C0000003E9"
        val empty = "E28011600000000000000001"
        simulatedReader("$tee:-45", "30347AD2E40007C0000003EC:-55", "$empty:-50")
        val menu = backend.openMainMenuAllowingPermissions()
        service = runReaderService()
        menu.connectReader()
        runPendingJobs()
        val search = menu.openThroughLoad(menu.tiles().search)
        val items = menuItems(search)
        assertEquals(listOf("Scan barcode", "Choose from list", "Enter barcode", "Search empty labels", "Search all labels"), items.flatMap { shownTexts(it) })

        tap(items[4])
        followNext()
        val all = followNext() as ListActivity
        val rows = listOf("02012345000117", "02012345000315", "Search empty labels", empty)
        pullUntil { shownTexts(all.window.decorView).containsAll(rows) }
        // Every label of the field is listed: the tee's and the cap's rows name their articles by GTIN (the store's
        // articles have no sizes); an empty label's row shows its EPC.
        assertTrue(shownTexts(all.window.decorView).toString(), shownTexts(all.window.decorView).containsAll(rows))

        tap(items[3])
        followNext()
        val emptyList = followNext() as ListActivity
        pullUntil { empty in shownTexts(emptyList.window.decorView) }
        assertEquals(listOf("Search empty labels", empty), shownTexts(emptyList.window.decorView).takeLast(2))
        assertFalse("02012345000117" in shownTexts(emptyList.window.decorView))

        tap(items[2])
        val manual = followNext() as ManualBarcodeActivity
        val field = manual.findViewById<EditText>(R.id.barcode_input_et)
        field.setText("2012345000117")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        followNext()
        val radar = followNext() as RadarActivity
        idleUntil { radar.supportFragmentManager.fragments.any { it is RadarFragment && it.view != null } }
        assertEquals(listOf("Basic tee navy S", "navy", "OPT-TEE-NAVY-S"), shownTexts(radar.window.decorView))
        val animation = radar.findViewById<LottieAnimationView>(R.id.radar_animation)
        // -45 dBm is the "even closer" level at intensity 0.75: the radar pulses at 1 + 4 x 0.75.
        pullUntil { animation.speed == 4f }
        assertEquals(4f, animation.speed)
        val texts = (animation.drawable as LottieDrawable).textDelegate!!
        assertEquals("1", texts.getTextInternal("", "search.radar.nearby.value"))
        assertEquals("1", texts.getTextInternal("", "search.radar.seen.value"))
    }
}
