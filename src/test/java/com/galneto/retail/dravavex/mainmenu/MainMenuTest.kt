/*
 * Starts the app as a device would against the test backend and checks the main menu. It checks
 * which tiles show after the sanity checks, that a store with a flag off hides a tile, and that a
 * minimum version above the build keeps the tiles hidden behind a dialog. The testsupport helpers
 * do the startup (openMainMenu, startLikeDevice, follow), the waiting (idleUntil) and the
 * collection of visible texts (shownTexts). tearDown stops the backend and clears the shared
 * ApiClient instance.
 */
package com.galneto.retail.dravavex.mainmenu

import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.R
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import site.selection.SiteSelectionPreferencesFactory
import storebackend.StoreBackend
import storebackend.registerApp
import testsupport.follow
import testsupport.idleUntil
import testsupport.openMainMenu
import testsupport.shownTexts
import testsupport.startLikeDevice

/**
 * The main menu, opened from the start: its sanity checks (date, app version, settings sync) run
 * against the backend, and once they pass the tiles show as the store's feature flags say.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"]
)
class MainMenuTest {
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun tearDown() {
        backend.stop()
        ApiClient.setInstance(null)
    }

    /**
     * The !! fails if the sanity-checks fragment is missing; isShown is true only when the view
     * and all its ancestors are visible.
     */
    private fun MainMenuActivity.checksShown() =
        supportFragmentManager.findFragmentById(R.id.main_menu_sanity_checks_fragment)!!.requireView().isShown

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Labels are kept in the order the menu is expected to list them, so equality with the
     * filtered texts checks both order and membership.
     */
    private val jobTiles = listOf(R.string.main_menu_count, R.string.main_menu_offsite, R.string.main_menu_refill,
        R.string.main_menu_shipments, R.string.main_menu_prepare, R.string.main_menu_pickups, R.string.main_menu_move,
        R.string.main_menu_availability, R.string.main_menu_presentation, R.string.main_menu_identify,
        R.string.main_menu_search, R.string.main_menu_program, R.string.main_menu_destroy, R.string.main_menu_print,
        R.string.main_menu_print_station).map { app.getString(it) }

    @Test
    fun `after its sanity checks the menu shows every tile the store's flags turn on`() {
        val menu = backend.openMainMenu()

        val shown = shownTexts(menu.window.decorView)
        // Only texts starting with "Main menu " are compared, so other visible text in the window
        // is ignored.
        assertEquals(jobTiles, shown.filter { it.startsWith("Main menu ") })
        assertEquals(false, menu.checksShown())
    }

    @Test
    fun `a flag the store turns off hides its tile`() {
        val shown = shownTexts(backend.openMainMenu("st-0102").window.decorView)

        // List minus drops the offsite label and keeps the remaining order, matching a menu for
        // st-0102 with that tile hidden.
        assertEquals(jobTiles - app.getString(R.string.main_menu_offsite), shown.filter { it.startsWith("Main menu ") })
    }

    @Test
    fun `a minimum version above this build keeps the tiles hidden and says so`() {
        // Startup is done step by step instead of through openMainMenu, so the minimum version can
        // be stored before MainActivity starts.
        startLikeDevice(app)
        backend.registerApp(app)
        SiteSelectionPreferencesFactory.create(app).setSelectedSiteId("st-0101")
        SettingsRepositoryModule.provideRepository(app).set(Settings.MinimumAppVersion, "2099.1.1 (9999999)")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.isFinishing }
        // The cast fails the test if the next activity is not the main menu.
        val menu = follow() as MainMenuActivity

        val title = app.getString(R.string.startup_app_version_check_alert_old_version_title)
        // The safe call with == true treats "no dialog yet" as not done, so waiting continues
        // until a dialog shows the title.
        idleUntil { ShadowDialog.getLatestDialog()?.let { title in shownTexts(it.window!!.decorView) } == true }
        val message = app.getString(R.string.startup_app_version_check_alert_old_version_text, "2024.2.1 (1074872)", "2099.1.1 (9999999)")
        assertTrue(shownTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains(message))
        // No tile labels may be shown while the version dialog is up.
        assertEquals(emptyList<String>(), shownTexts(menu.window.decorView).filter { it.startsWith("Main menu ") })
    }
}
