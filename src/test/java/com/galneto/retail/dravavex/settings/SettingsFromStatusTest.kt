/*
 * Drives the settings screen as the user reaches it from the main menu, against a backend started
 * for each test and stopped after it. One test types a device name, opens each sub-screen by its
 * button text and looks for a word it shows. It then changes reader fields and finds them again
 * after a pause and reopen, and reads the saved name back once the screen stops. The other test
 * taps store change, then reset with two confirmations, and follows the app to onboarding step
 * one.
 */
package com.galneto.retail.dravavex.settings

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.DialogFragment
import androidx.test.platform.app.InstrumentationRegistry
import app.databinding.ToggleRowBindingBase
import app.settings2.SettingsModule
import client.ApiClient
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.databinding.ActivitySettingsBinding
import com.galneto.retail.dravavex.databinding.SettingsReaderFragmentBinding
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
import testsupport.fragmentBinding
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
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"]
)
class SettingsFromStatusTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own backend, which tearDown
     * stops.
     */
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun tearDown() {
        backend.stop()
        // Sets the shared API client to null, so the next test does not start with one that points
        // at this stopped backend.
        ApiClient.setInstance(null)
    }

    private fun openSettings(): SettingsActivity = backend.openMainMenu().openSettings()

    @Test
    fun `settings saves the device name and the reader settings and opens each settings screen with its texts`() {
        val settings = openSettings()
        val root = settings.window.decorView
        // The first child of the content view is the data-bound layout. getBinding gives null if
        // that layout was not inflated through data binding, and the !! then fails the test.
        DataBindingUtil.getBinding<ActivitySettingsBinding>(settings.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!
            .activitySettingsSelectDeviceNameEt.setText("Till 3")

        // Each button text maps to a word expected on the screen it opens. The check is a
        // substring match over all shown texts, so a label only has to appear inside one of them.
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
        // what the user types and flips in the reader settings is there when the screen is opened again
        tap(viewWithText(root, "Reader"))
        val reader = follow() as FragmentActivity
        val fields = reader.fragmentBinding<SettingsReaderFragmentBinding>()
        fields.activitySettingsMaxReaderPowerEt.setText("65")
        // The first child of the beep row carries the toggle row binding, and its switch is the
        // one the user flips.
        val beep = DataBindingUtil.getBinding<ToggleRowBindingBase>(fields.beepSwitch.getChildAt(0))!!.toggleSwitch
        val beeps = beep.isChecked
        tap(beep)
        // The pause is driven by hand before finish, so the fields have passed through onPause
        // before the screen is opened again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(reader)
        reader.finish()
        tap(viewWithText(root, "Reader"))
        val again = (follow() as FragmentActivity).fragmentBinding<SettingsReaderFragmentBinding>()
        assertEquals("65", again.activitySettingsMaxReaderPowerEt.text.toString())
        // The switch is compared with its state before the tap, so the assertion holds whatever
        // the stored default is.
        assertEquals(!beeps, again.beepSwitch.isChecked)
        // leaving the screen saves the name
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(settings)
        // The name is read through a fresh settings repository, so the test checks what was
        // stored, not what the field shows.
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
        // The first confirmation opens a second dialog. The wait ends only once the latest dialog
        // is a different one and is showing, so the tap below does not hit the first dialog again.
        idleUntil { ShadowDialog.getLatestDialog() !== confirm && (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

        val main = follow() as MainActivity
        // Reset finishes the main activity, and the next screen started after that must be
        // onboarding step one.
        idleUntil { main.isFinishing }
        assertTrue(follow() is OnboardingStep1Activity)
    }
}
