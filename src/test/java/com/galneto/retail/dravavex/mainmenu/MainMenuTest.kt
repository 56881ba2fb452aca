package com.galneto.retail.dravavex.mainmenu

import android.view.View
import androidx.databinding.DataBindingUtil
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.MainMenuFragmentBinding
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
    instrumentedPackages = ["com.galneto.retail.dravavex.domain.epc", "com.galneto.retail.drivers.rfid.idhand"]
)
class MainMenuTest {
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun tearDown() {
        backend.stop()
        ApiClient.setInstance(null)
    }

    private fun MainMenuActivity.tiles() = DataBindingUtil.getBinding<MainMenuFragmentBinding>(
        supportFragmentManager.findFragmentById(R.id.main_menu_fragment)!!.requireView()
    )!!

    private fun MainMenuActivity.checksShown() =
        supportFragmentManager.findFragmentById(R.id.main_menu_sanity_checks_fragment)!!.requireView().isShown

    @Test
    fun `after its sanity checks the menu shows every tile the store's flags turn on`() {
        val menu = backend.openMainMenu()

        val tiles = menu.tiles()
        val jobs = listOf(tiles.count, tiles.offsite, tiles.refill, tiles.search, tiles.program, tiles.identify,
            tiles.availability, tiles.destroy, tiles.shipments, tiles.printStation, tiles.print, tiles.presentation,
            tiles.prepare, tiles.pickups, tiles.move)
        assertEquals(List(jobs.size) { View.VISIBLE }, jobs.map { it.visibility })
        assertEquals(View.GONE, tiles.rfidTools.visibility)
        assertEquals(false, menu.checksShown())
    }

    @Test
    fun `a flag the store turns off hides its tile`() {
        val tiles = backend.openMainMenu("st-0102").tiles()

        assertEquals(View.VISIBLE, tiles.count.visibility)
        assertEquals(View.GONE, tiles.offsite.visibility)
    }

    @Test
    fun `a minimum version above this build keeps the tiles hidden and says so`() {
        val app = startLikeDevice()
        backend.registerApp(app)
        SiteSelectionPreferencesFactory.create(app).setSelectedSiteId("st-0101")
        SettingsRepositoryModule.provideRepository(app).set(Settings.MinimumAppVersion, "2099.1.1 (9999999)")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.isFinishing }
        val menu = follow() as MainMenuActivity

        val title = app.getString(R.string.startup_app_version_check_alert_old_version_title)
        idleUntil { ShadowDialog.getLatestDialog()?.let { title in shownTexts(it.window!!.decorView) } == true }
        val message = app.getString(R.string.startup_app_version_check_alert_old_version_text, "2024.2.1 (1074872)", "2099.1.1 (9999999)")
        assertTrue(shownTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains(message))
        assertEquals(View.GONE, menu.tiles().count.visibility)
    }
}
