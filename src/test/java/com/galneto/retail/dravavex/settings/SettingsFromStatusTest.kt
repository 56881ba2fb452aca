package com.galneto.retail.dravavex.settings

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.platform.app.InstrumentationRegistry
import app.settings2.SettingsModule
import client.ApiClient
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.databinding.ActivitySettingsBinding
import com.galneto.retail.dravavex.MainActivity
import com.galneto.retail.dravavex.register.onboarding.step1.OnboardingStep1Activity
import com.galneto.retail.dravavex.selectsite.SelectSiteActivity
import org.junit.After
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.follow
import testsupport.idleUntil
import testsupport.openMainMenu
import testsupport.openSettings
import testsupport.shownTexts
import testsupport.tap
import testsupport.viewWithText

/** Settings, opened from the status screen's settings button. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.dravavex.domain.epc", "com.galneto.retail.drivers.rfid.idhand"]
)
class SettingsFromStatusTest {
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun tearDown() {
        backend.stop()
        ApiClient.setInstance(null)
    }

    private fun openSettings(): SettingsActivity = backend.openMainMenu().openSettings()

    @Test
    fun `settings saves the device name and opens each settings screen with its texts`() {
        val settings = openSettings()
        val root = settings.window.decorView
        androidx.databinding.DataBindingUtil.getBinding<ActivitySettingsBinding>(settings.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!
            .activitySettingsSelectDeviceNameEt.setText("Till 3")

        val screens = mapOf(
            "Functionality" to "Print station", "Reader" to "Vibrate", "Printer" to "Lock labels",
            "RFID" to "Ignore hard tags", "Scan" to "Ignore unknown labels", "Legal" to "Open source licenses"
        )
        screens.forEach { (button, label) ->
            tap(viewWithText(root, button))
            val screen = follow()
            assertTrue("$button: ${shownTexts(screen.window.decorView)}", shownTexts(screen.window.decorView).any { label in it })
            screen.finish()
        }
        // leaving the screen saves the name
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(settings)
        assertEquals("Till 3", SettingsModule.createSettingsRepository(settings).getSettingValue(Settings.DeviceName))
    }

    @Test
    fun `settings changes the store and resets the app to onboarding`() {
        val settings = openSettings()
        tap(viewWithText(settings.window.decorView, "Change store"))
        assertEquals(SelectSiteActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)

        tap(viewWithText(settings.window.decorView, "Reset app"))
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE))
        idleUntil { ShadowDialog.getLatestDialog() !== confirm && (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

        val main = follow() as MainActivity
        idleUntil { main.isFinishing }
        assertTrue(follow() is OnboardingStep1Activity)
    }
}
