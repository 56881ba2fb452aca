package com.galneto.retail.dravavex.selectsite

import android.app.Activity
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
import testsupport.runPendingJobs
import testsupport.scanQrCode
import testsupport.shownTexts
import testsupport.tapText
import testsupport.waitForText

/**
 * Store choice right after registration, as a new device meets it: the store picked on the list is
 * saved and the app restarts at the main menu, which shows its tiles once its sanity checks pass.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.dravavex.domain.epc", "com.galneto.retail.drivers.rfid.idhand"]
)
class StoreChoiceJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        backend.stop()
        ApiClient.setInstance(null)
    }

    private fun openStoreList(): Activity {
        openRegistration().scanQrCode(backend, "REG-0101-7QK4M2")
        return followNext().also { waitForText(it, "Central Store") }
    }

    @Test
    fun `the picked store is saved and the main menu opens with its tiles`() {
        val stores = openStoreList()

        tapText(stores, "Central Store")

        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        assertEquals("st-0101", SiteSelectionPreferencesFactory.create(app).selectedSiteId)
        val main = follow()
        idleUntil { main.isFinishing }
        val menu = follow() as MainMenuActivity
        runPendingJobs()
        val count = app.getString(R.string.main_menu_count)
        waitForText(menu, count)
        assertTrue(count in shownTexts(menu.window.decorView))
    }

    @Test
    fun `a store the backend cannot be reached for shows the sync error and is not saved`() {
        val stores = openStoreList()
        backend.stop()

        tapText(stores, "Central Store")

        assertDialog(R.string.select_site_sync_error_title, R.string.select_site_sync_error_message, R.string.select_site_error_confirm)
        assertNull(SiteSelectionPreferencesFactory.create(app).selectedSiteId)
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun `a store whose settings the backend fails to send shows the settings error and opens nothing`() {
        val stores = openStoreList()
        backend.store.failing["/settings/v1/retrieve"] = 500

        tapText(stores, "Central Store")

        assertDialog(R.string.select_site_settings_error_title, R.string.select_site_settings_error_message, R.string.select_site_error_confirm)
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun `a store whose location the backend refuses the device's token for shows the clear error and is not saved`() {
        val stores = openStoreList()
        backend.store.failing["/organization/v1a/location"] = 401

        tapText(stores, "Central Store")

        assertDialog(R.string.select_site_clear_error_title, R.string.select_site_clear_error_message, R.string.select_site_clear_error_confirm)
        assertNull(SiteSelectionPreferencesFactory.create(app).selectedSiteId)
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    /** Waits for the dialog with the title [title] and checks that it shows just its title, message and button. */
    private fun assertDialog(title: Int, message: Int, button: Int) {
        idleUntil { ShadowDialog.getLatestDialog()?.let { app.getString(title) in shownTexts(it.window!!.decorView) } == true }
        assertEquals(listOf(title, message, button).map { app.getString(it) }, shownTexts(ShadowDialog.getLatestDialog().window!!.decorView))
    }
}
