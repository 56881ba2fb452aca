package com.galneto.retail.dravavex.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.airbnb.lottie.LottieAnimationView
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.articlelookup.manual.ManualBarcodeActivity
import com.galneto.retail.dravavex.search.list.ListActivity
import com.galneto.retail.dravavex.search.list.ListFragment
import com.galneto.retail.dravavex.search.radar.RadarActivity
import com.galneto.retail.dravavex.search.radar.RadarFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.followNext
import testsupport.forgetArticles
import testsupport.idleUntil
import testsupport.menuItems
import testsupport.openMainMenu
import testsupport.openThroughLoad
import testsupport.shownTexts
import testsupport.tap
import testsupport.tiles

/**
 * Search from the main menu: the menu's tiles show their labels, all labels opens the result list,
 * and an article typed by barcode opens the radar on that article.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.dravavex.domain.epc", "com.galneto.retail.drivers.rfid.idhand"]
)
class SearchJobTest {
    private val backend = StoreBackend.start(arrayOf("0")).also { forgetArticles() }

    @After
    fun tearDown() {
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `search menu opens the label list and the radar for a typed article`() {
        val menu = backend.openMainMenu()
        val search = menu.openThroughLoad(menu.tiles().search)
        val items = menuItems(search)
        assertEquals(listOf("Scan barcode", "Choose from list", "Enter barcode", "Search empty labels", "Search all labels"), items.flatMap { shownTexts(it) })

        tap(items[4])
        followNext()
        val list = followNext() as ListActivity
        assertTrue(list.supportFragmentManager.fragments.any { it is ListFragment })
        assertEquals(listOf("Search all labels", "0"), shownTexts(list.window.decorView).take(2))

        tap(items[2])
        val manual = followNext() as ManualBarcodeActivity
        val field = manual.findViewById<EditText>(R.id.barcode_input_et)
        field.setText("2012345000117")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        followNext()
        val radar = followNext() as RadarActivity
        idleUntil { radar.supportFragmentManager.fragments.any { it is RadarFragment && it.view != null } }
        assertEquals(listOf("Basic tee navy S", "OPT-TEE-NAVY-S"), shownTexts(radar.window.decorView))
        assertTrue(radar.findViewById<LottieAnimationView>(R.id.radar_animation).composition != null)
    }
}
