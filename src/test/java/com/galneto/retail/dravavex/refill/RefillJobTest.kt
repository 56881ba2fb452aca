package com.galneto.retail.dravavex.refill

import android.app.Activity
import app.databinding.MenuItemsBinding3
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.identify.IdentifyActivity
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import com.galneto.retail.dravavex.refill.article.RefillArticleActivity
import com.galneto.retail.dravavex.refill.filter.RefillStoreSelectFilterGroupActivity
import com.galneto.retail.dravavex.refill.menu.MenuActivity
import com.galneto.retail.dravavex.refill.selectsublocationfrom.SelectSublocationFromActivity
import com.galneto.retail.dravavex.refill.shipments.details.DetailsActivity
import com.galneto.retail.dravavex.refill.shipments.list.ListActivity
import com.galneto.retail.dravavex.refill.store.RefillStoreActivity
import com.galneto.retail.dravavex.scan.ScanActivity
import com.galneto.retail.dravavex.selectfilter.option.SelectFilterOptionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.awaitScreen
import testsupport.composeTexts
import testsupport.connectReader
import testsupport.idleOn
import testsupport.openMainMenu
import testsupport.openMainMenuAllowingPermissions
import testsupport.runReaderService
import testsupport.scanWithSled
import testsupport.scrollCompose
import testsupport.shownBinding
import testsupport.shownTexts
import testsupport.simulatedReader
import testsupport.stopReaderLink
import testsupport.tap
import testsupport.tapCompose
import testsupport.tapComposeBeside
import testsupport.tapText
import testsupport.tiles
import testsupport.waitForText

/**
 * Refill from the main menu: the refill menu, the sub-locations to refill from and to, and the
 * suggestion list the backend gives for them, with an article's details and the filters; refill for
 * the option of an article the sled scans.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class, instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"])
class RefillJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private var service: ServiceController<RfidReaderConnectionService>? = null

    @After
    fun tearDown() {
        service?.stopReaderLink()
        backend.stop()
        ApiClient.setInstance(null)
    }

    private fun Activity.texts() = composeTexts(this)

    /** Picks the sub-location to refill from where the store has more than one. */
    private fun fromStockRoom() {
        val from = awaitScreen(SelectSublocationFromActivity::class.java)
        waitForText(from, "Stock room")
        tapText(from, "Stock room")
    }

    /** Ticks (or unticks) [category] in the list's filter, applies it and goes back to the list by the button labelled [done]. */
    private fun RefillStoreActivity.filterCategory(category: String, done: Int) {
        tapComposeBeside(this, getString(R.string.refill_store_title).uppercase())
        val groups = awaitScreen(RefillStoreSelectFilterGroupActivity::class.java)
        waitForText(groups, getString(R.string.filterCategory))
        tapText(groups, getString(R.string.filterCategory))
        val options = awaitScreen(SelectFilterOptionActivity::class.java)
        waitForText(options, category)
        tapText(options, category)
        tapText(options, getString(R.string.apply))
        idleOn { options.isFinishing }
        waitForText(groups, getString(done))
        tapText(groups, getString(done))
        idleOn { groups.isFinishing }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun `refill in store lists the backend's suggestions, narrowed by the filter, with an article's details`() {
        val menu = backend.openMainMenu()
        tap(menu.tiles().refill)
        val refillMenu = awaitScreen(MenuActivity::class.java)
        assertEquals(listOf("In store", "For option", "From shipments"), shownTexts(refillMenu.window.decorView))

        tap(refillMenu.shownBinding<MenuItemsBinding3>().firstItemView)
        fromStockRoom()
        val store = awaitScreen(RefillStoreActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        val suggested = (backend.store.refill("st-0101-sr", "st-0101-sf", emptyList())["options"] as List<Map<String, Any?>>)
            .map { it["option_code"] as String }
        val shows = { option: String -> store.texts().any { option in it } }
        idleOn { suggested.all(shows) }
        assertTrue(store.texts().toString(), suggested.size == 2 && suggested.all(shows))

        // The category picked in the filter narrows the list to its option (the tee is a T-shirt); cleared, both are back.
        store.filterCategory("Jeans", R.string.refillFilterNoResults)
        idleOn { suggested.filter(shows) == listOf("OPT-JEAN-32") }
        assertEquals(store.texts().toString(), listOf("OPT-JEAN-32"), suggested.filter(shows))
        store.filterCategory("Jeans", R.string.filterApply)
        idleOn { suggested.all(shows) }
        assertTrue(store.texts().toString(), suggested.all(shows))

        // The first row's details: the jeans, listed first.
        tapCompose(store, "article info icon")
        assertTrue(shownTexts(awaitScreen(IdentifyActivity::class.java).window.decorView).any { "OPT-JEAN-32" in it })
    }

    @Test
    fun `refill from shipments lists the received shipments with the refill quantities of their details, whose suggestions name their article`() {
        tap(backend.openMainMenu().tiles().refill)
        tapText(awaitScreen(MenuActivity::class.java), "From shipments")
        fromStockRoom()
        // The stand-in's received boxes: BOX-0002, two tees navy M, now in the stock room, and
        // ASN-55001's BOX-0001, red caps and a tee navy S; both hold the tee's option.
        val shipments = awaitScreen(ListActivity::class.java)
        idleOn { listOf("BOX-0001", "BOX-0002").all { it in shipments.texts() } }
        val quantities = shipments.texts().filter { it.startsWith("Refill quantity") }
        tapCompose(shipments, "BOX-0002")
        val details = awaitScreen(DetailsActivity::class.java)
        idleOn { details.texts().any { "OPT-TEE-NAVY" in it } }
        assertTrue(details.texts().toString(), details.texts().any { "OPT-TEE-NAVY" in it })
        // The list showed the box with the refill quantity its details' header shows.
        val header = details.texts().first { it.startsWith("Refill quantity") }
        assertTrue("$quantities, $header", header in quantities)

        // The suggestion's info icon opens the identify screen of the tee.
        tapCompose(details, "article info icon")
        assertTrue(shownTexts(awaitScreen(IdentifyActivity::class.java).window.decorView).any { "OPT-TEE-NAVY" in it })
    }

    // The refill package among the instrumented ones gives this test a sandbox of its own, as a new
    // process (see MoveJobTest): after an earlier test in the same one, the sled's trigger scanned nothing.
    @Test
    @Config(instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.refill"])
    fun `refill for option opens the refill screen of each article the sled scans, named`() {
        simulatedReader()
        val menu = backend.openMainMenuAllowingPermissions()
        service = runReaderService()
        menu.connectReader()
        tap(menu.tiles().refill)
        tapText(awaitScreen(MenuActivity::class.java), "For option")
        fromStockRoom()
        awaitScreen(ScanActivity::class.java)
        scanWithSled("2012345000216")

        // The screen names the scanned jeans (as the backend's articles do) above the refill of
        // their option: two in the stock room, two on the sales floor, further down.
        val article = awaitScreen(RefillArticleActivity::class.java)
        val names = { screen: Activity, name: String -> shownTexts(screen.window.decorView).any { name in it } }
        idleOn { names(article, "Straight jeans 30") }
        assertTrue(shownTexts(article.window.decorView).toString(), names(article, "Straight jeans 30"))
        val jeans = listOf("REFILL LOCATION: STOCK ROOM, 2", "REFILL LOCATION: SALES FLOOR, 2")
        idleOn { scrollCompose(article, 3); shownTexts(article.window.decorView).containsAll(jeans) }
        assertEquals(jeans, shownTexts(article.window.decorView).filter { it.startsWith("REFILL LOCATION") })
        assertTrue(article.texts().toString(), "Move article" in article.texts())

        // The next scan, the tee's: its screen names the tee.
        scanWithSled("2012345000117")
        val tee = awaitScreen(RefillArticleActivity::class.java)
        idleOn { names(tee, "Basic tee navy S") }
        assertTrue(shownTexts(tee.window.decorView).toString(), names(tee, "Basic tee navy S"))
    }
}
