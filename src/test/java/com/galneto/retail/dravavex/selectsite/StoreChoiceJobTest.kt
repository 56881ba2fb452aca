/*
 * Runs the app's registration flow against a local StoreBackend to reach the store list. It covers
 * the successful pick and three failures, each made by changing the backend after the list is
 * shown: the backend stopped, the settings endpoint answering 500, and the location endpoint
 * answering 401. Each failure must show a dialog holding exactly its title, message and button,
 * and must start no activity. Two failures also check that no site was saved. openStoreList and
 * pickStore chain so that one pick's result, the main menu, is where the next change of store
 * begins.
 */
package com.galneto.retail.dravavex.selectsite

import android.app.Activity
import app.account.AccountRepositoryFactory
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.MainActivity
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.mainmenu.MainMenuActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import site.selection.SiteSelectionPreferencesFactory
import storebackend.StoreBackend
import testsupport.follow
import testsupport.followNext
import testsupport.idleUntil
import testsupport.openRegistration
import testsupport.openSettings
import testsupport.runPendingJobs
import testsupport.scanQrCode
import testsupport.shownTexts
import testsupport.tap
import testsupport.tapText
import testsupport.viewWithText
import testsupport.waitForText

/**
 * Store choice right after registration, as a new device meets it: the store picked on the list is
 * saved and the app restarts at the main menu, which shows its tiles once its sanity checks pass.
 * Settings' "Change store" leads through the same list, again and again in one process, and the
 * device stays registered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"]
)
class StoreChoiceJobTest {
    /**
     * A new backend is started for each test, since JUnit builds a new instance per test.
     */
    private val backend = StoreBackend.start(arrayOf("0"))
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read after each change of store, to check that the device's client secret is still held.
     */
    private val accounts = AccountRepositoryFactory.create(app, "com.galneto.retail.dravavex.provider", false)

    @After
    fun tearDown() {
        backend.stop()
        ApiClient.setInstance(null)
    }

    private fun openStoreList(): Activity {
        // Scans the registration code through the registration screen against this backend.
        openRegistration().scanQrCode(backend, "REG-0101-7QK4M2")
        // The list counts as shown once "Central Store" appears.
        return followNext().also { waitForText(it, "Central Store") }
    }

    /** Taps [store] on the store list and follows the app's restart to the main menu, whose tiles show. */
    private fun pickStore(stores: Activity, store: String): MainMenuActivity {
        tapText(stores, store)
        // Waits until the app has asked to start MainActivity. peek leaves that request queued for
        // follow() below.
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        val main = follow()
        // MainActivity must finish before the activity it started, the main menu, is followed.
        idleUntil { main.isFinishing }
        val menu = follow() as MainMenuActivity
        // Runs queued jobs, such as the main menu's checks, before waiting for a tile's text.
        runPendingJobs()
        waitForText(menu, app.getString(R.string.main_menu_count))
        return menu
    }

    @Test
    fun `the picked store is saved, the main menu opens with its tiles, and settings change the store again and again`() {
        var menu = pickStore(openStoreList(), "Central Store")
        // Central Store is saved as st-0101.
        assertEquals("st-0101", SiteSelectionPreferencesFactory.create(app).selectedSiteId)
        assertTrue(app.getString(R.string.main_menu_count) in shownTexts(menu.window.decorView))

        // Goes to Riverside and then back to Central, so the list is walked twice more in one
        // process and a return to the first store is saved as well.
        for ((store, id) in listOf("Riverside Store" to "st-0102", "Central Store" to "st-0101")) {
            tap(viewWithText(menu.openSettings().window.decorView, app.getString(R.string.settings_change_store)))
            menu = pickStore(follow().also { waitForText(it, store) }, store)
            assertEquals(id, SiteSelectionPreferencesFactory.create(app).selectedSiteId)
            assertTrue(store in shownTexts(menu.window.decorView))
            assertTrue(accounts.hasClientSecret())
        }
    }

    @Test
    fun `a store the backend cannot be reached for shows the sync error and is not saved`() {
        val stores = openStoreList()
        // Stopped only after the list is shown, so only the requests made by the tap fail.
        backend.stop()

        tapText(stores, "Central Store")

        assertDialog(R.string.select_site_sync_error_title, R.string.select_site_sync_error_message, R.string.select_site_error_confirm)
        assertNull(SiteSelectionPreferencesFactory.create(app).selectedSiteId)
        // No restart to MainActivity was asked for.
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun `a store whose settings the backend fails to send shows the settings error and opens nothing`() {
        val stores = openStoreList()
        // Only settings retrieval fails. This test checks the dialog and that nothing is started.
        backend.store.failing["/settings/v1/retrieve"] = 500

        tapText(stores, "Central Store")

        assertDialog(R.string.select_site_settings_error_title, R.string.select_site_settings_error_message, R.string.select_site_error_confirm)
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun `a store whose location the backend refuses the device's token for shows the clear error and is not saved`() {
        val stores = openStoreList()
        // Only the location request is refused, with 401.
        backend.store.failing["/organization/v1a/location"] = 401

        tapText(stores, "Central Store")

        assertDialog(R.string.select_site_clear_error_title, R.string.select_site_clear_error_message, R.string.select_site_clear_error_confirm)
        assertNull(SiteSelectionPreferencesFactory.create(app).selectedSiteId)
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    /** Waits for the dialog with the title [title] and checks that it shows just its title, message and button. */
    private fun assertDialog(title: Int, message: Int, button: Int) {
        // Before any dialog exists the let gives null, and null == true is false, so the wait goes
        // on until a dialog shows the title.
        idleUntil { ShadowDialog.getLatestDialog()?.let { app.getString(title) in shownTexts(it.window!!.decorView) } == true }
        // List equality checks the order and that no other text is shown.
        assertEquals(listOf(title, message, button).map { app.getString(it) }, shownTexts(ShadowDialog.getLatestDialog().window!!.decorView))
    }
}
