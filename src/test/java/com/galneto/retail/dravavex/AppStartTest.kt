package com.galneto.retail.dravavex

import android.os.Looper
import client.ApiClient
import com.galneto.retail.dravavex.mainmenu.MainMenuActivity
import com.galneto.retail.dravavex.register.onboarding.step1.OnboardingStep1Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import site.selection.SiteSelectionPreferencesFactory
import storebackend.StoreBackend
import storebackend.registerApp

/**
 * The app's start: DravaVexApp (named in the manifest) is created, and MainActivity sends a
 * registered device with a selected site to the main menu.
 */
@RunWith(RobolectricTestRunner::class)
// The packages of NativeAIDC and the iD Hand connector are instrumented so that Robolectric skips
// their JNI library loads (device libraries this JVM doesn't have).
@Config(
    application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.dravavex.domain.epc", "com.galneto.retail.drivers.rfid.idhand"]
)
class AppStartTest {
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun tearDown() {
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `a registered device with a selected site starts at the main menu`() {
        val app = RuntimeEnvironment.getApplication() as DravaVexApp
        backend.registerApp(app)
        SiteSelectionPreferencesFactory.create(app).setSelectedSiteId("st-0101")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity routes on Dispatchers.IO
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(100)
        }

        assertTrue(activity.isFinishing)
        assertEquals(MainMenuActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun `an unregistered device starts at the first onboarding screen`() {
        val app = RuntimeEnvironment.getApplication() as DravaVexApp
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(100)
        }

        assertTrue(activity.isFinishing)
        assertEquals(OnboardingStep1Activity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
