/*
 * Opens the shared sub-location picker from the main menu's presentation tile and the displays
 * menu's first item, against a local StoreBackend. One test checks that the picker finishes by
 * itself and starts LoadActivity with a ChangeStatusLoadPayload naming st-0101-sf. The other test
 * checks that the picker shows the add-display header title. Teardown stops the backend and resets
 * ApiClient.
 */
package com.galneto.retail.dravavex.selectsublocation

import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.changestatus.load.ChangeStatusLoadPayload
import com.galneto.retail.dravavex.load.LoadActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.follow
import testsupport.idleUntil
import testsupport.menuItems
import testsupport.openMainMenuAllowingPermissions
import testsupport.runPendingJobs
import testsupport.shownTexts
import testsupport.tap
import testsupport.tiles

/** The shared sub-location picker: it lists the store's sub-locations of the asked types and hands the one picked on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"])
class SubLocationPickerJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun addingADisplayPicksTheStoresOnlySalesFloor() {
        val menu = backend.openMainMenuAllowingPermissions()
        // Queued jobs run before the menu is used.
        runPendingJobs()
        tap(menu.tiles().presentation)
        val displays = follow()
        // The first item of the displays menu adds a display.
        tap(menuItems(displays).first())
        val picker = follow()
        // No row is tapped: the picker must finish on its own.
        idleUntil { picker.isFinishing }

        // nextStartedActivity takes the queued start request, expected to be LoadActivity.
        val next = shadowOf(picker.application).nextStartedActivity
        assertEquals(LoadActivity::class.java.name, next.component?.className)
        // Uses the getParcelableExtra overload that takes the payload's class.
        assertEquals("st-0101-sf", next.getParcelableExtra("EXTRA_LOADABLE_PAYLOAD", ChangeStatusLoadPayload::class.java)!!.selectedSubLocationId)
    }

    @Test
    fun thePickerShowsTheTitleOfTheJobThatOpenedIt() {
        val menu = backend.openMainMenuAllowingPermissions()
        runPendingJobs()
        tap(menu.tiles().presentation)
        tap(menuItems(follow()).first())
        val picker = follow()

        val title = picker.getString(R.string.display_add_display_header_title)
        // On failure the message lists every text the picker shows.
        assertTrue(shownTexts(picker.window.decorView).toString(), title in shownTexts(picker.window.decorView))
    }
}
