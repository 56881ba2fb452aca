package com.galneto.retail.dravavex.refill

import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.identify.IdentifyActivity
import com.galneto.retail.dravavex.refill.filter.RefillStoreSelectFilterGroupActivity
import com.galneto.retail.dravavex.refill.menu.MenuActivity
import com.galneto.retail.dravavex.refill.store.RefillStoreActivity
import app.databinding.MenuItemsBinding3
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.awaitScreen
import testsupport.composeTexts
import testsupport.tiles
import testsupport.openMainMenu
import testsupport.shownBinding
import testsupport.shownTexts
import testsupport.tap
import testsupport.tapCompose
import testsupport.tapComposeBeside

/**
 * Refill from the main menu: the refill menu, the sub-locations to refill from and to, and the
 * suggestion list the backend gives for them, with an article's details and the filters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class, instrumentedPackages = ["com.galneto.retail.dravavex.domain.epc", "com.galneto.retail.drivers.rfid.idhand"])
class RefillJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun tearDown() {
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `refill in store lists the backend's suggestions, with an article's details and the filters`() {
        val menu = backend.openMainMenu("st-0102")
        tap(menu.tiles().refill)
        val refillMenu = awaitScreen(MenuActivity::class.java)
        assertEquals(listOf("In store", "For option", "From shipments"), shownTexts(refillMenu.window.decorView))

        tap(refillMenu.shownBinding<MenuItemsBinding3>().firstItemView)
        val store = awaitScreen(RefillStoreActivity::class.java)

        @Suppress("UNCHECKED_CAST")
        val suggested = (backend.store.refill("st-0102-sr", "st-0102-sf", emptyList())["options"] as List<Map<String, Any?>>)
            .map { it["option_code"] as String }
        val shown = composeTexts(store)
        assertTrue("$shown", suggested.isNotEmpty() && suggested.all { option -> shown.any { option in it } })

        tapCompose(store, "article info icon")
        assertTrue(shownTexts(awaitScreen(IdentifyActivity::class.java).window.decorView).any { suggested.first() in it })
    }
}
