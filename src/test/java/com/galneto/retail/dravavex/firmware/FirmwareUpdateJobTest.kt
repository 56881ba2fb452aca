package com.galneto.retail.dravavex.firmware

import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import app.dialogs.ReaderDisconnectDialog
import app.dialogs.ReaderReadyDialog
import app.dialogs.ReaderRestartDialog
import client.ApiClient
import com.galneto.retail.data.settings.storage.model.SetBy
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderFirmwareV2
import com.galneto.retail.dravavex.hal.DeviceManagerModule
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import storebackend.StoreBackend
import testsupport.awaitScreen
import testsupport.idleOn
import testsupport.openMainMenuAllowingPermissions
import testsupport.runReaderService
import testsupport.stopReaderLink

/**
 * The firmware update of a Bluebird sled on a Bluebird device that uses the hardware library's
 * Bluebird driver (from the start after the setting was turned on): the main menu's firmware check
 * finds the sled's firmware older than the one the app carries, the update screen flashes it and
 * ends ready, and the sled then reports the new version.
 */
@RunWith(RobolectricTestRunner::class)
// The firmware package among the instrumented ones gives this test a sandbox of its own, as a new
// process (see MoveJobTest); the application comes late, so that the stored settings come first.
@Config(application = DravaVexApp::class, instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.firmware"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class FirmwareUpdateJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private lateinit var service: ServiceController<RfidReaderConnectionService>

    /**
     * The next start of a device on which the driver setting was turned on: it is in the app's
     * settings file before the app starts (set on the device, so the store's settings leave it),
     * and the sled is attached.
     */
    @Before
    fun nextStartWithTheDriverSetting() {
        System.setProperty("dravavex.simulated.readers", "RFR900WX00042")
        System.setProperty("dravavex.simulated.sled.version", "RFR900 20180615")
        val setting = Settings.IsBluebirdHardwareLibraryDriverEnabled.apply { setBy = SetBy.USER }
        val prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.galneto.retail.dravavex-dataDir")
            .resolve("shared_prefs").toFile().apply { mkdirs() }
        prefs.resolve("SETTINGS_PREFERENCES_STORAGE.xml").writeText(
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n" +
                "<string name=\"${setting.key}\">${TextUtils.htmlEncode(setting.serialize(true))}</string>\n</map>\n")
    }

    @After
    fun tearDown() {
        // The sled goes, as when the app goes to the background: this process's reader rests.
        DeviceManagerModule.instance(RuntimeEnvironment.getApplication()).connectedRFIDReader.value?.disconnect()
        service.stopReaderLink()
        System.clearProperty("dravavex.simulated.sled.version")
        System.clearProperty("dravavex.simulated.battery")
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `the main menu's firmware check updates the sled, which then reports the new version`() {
        val menu = backend.openMainMenuAllowingPermissions()
        service = runReaderService()
        val app = RuntimeEnvironment.getApplication()
        val current = RfidReaderManagerModule.get(app).currentRfidReaderV2.apply { observeForever {} }
        idleOn { current.value != null }
        // The menu's first check bound before the service ran (Robolectric answers that bind with
        // no binder, a device once the service starts): the user comes back to the menu.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(menu); callActivityOnResume(menu) }

        val update = awaitScreen(FirmwareUpdateActivity::class.java)
        idleOn { update.dialog<ReaderDisconnectDialog>() != null }
        (update.dialog<ReaderDisconnectDialog>()!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleOn { update.dialog<ReaderReadyDialog>() != null }
        assertTrue(update.dialog<ReaderReadyDialog>() != null)

        // Rebooted, the sled comes back; the reader reads its version again once connected.
        val version = { runCatching { (current.value as RfidReaderFirmwareV2).softwareVersion.version }.getOrNull() }
        idleOn { version() == "v20190315" }
        assertEquals("v20190315", version())
    }

    // The dialogs package among the instrumented ones gives this test a sandbox of its own: the update
    // screen's in-progress flag and the sled's flashed version of an earlier test stay out of it.
    @Test
    @Config(instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.firmware", "app.dialogs"])
    fun `a sled at 27 percent battery, too low for it to flash, ends the update as failed, not ready`() {
        System.setProperty("dravavex.simulated.battery", "27")
        val menu = backend.openMainMenuAllowingPermissions()
        service = runReaderService()
        val current = RfidReaderManagerModule.get(RuntimeEnvironment.getApplication()).currentRfidReaderV2.apply { observeForever {} }
        idleOn { current.value != null }
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(menu); callActivityOnResume(menu) }

        val update = awaitScreen(FirmwareUpdateActivity::class.java)
        idleOn { update.dialog<ReaderDisconnectDialog>() != null }
        (update.dialog<ReaderDisconnectDialog>()!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleOn { update.dialog<ReaderRestartDialog>() != null || update.dialog<ReaderReadyDialog>() != null }
        assertTrue(update.dialog<ReaderRestartDialog>() != null)
    }

    private inline fun <reified T : DialogFragment> Activity.dialog(): T? =
        (this as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
}
