package com.galneto.retail.dravavex

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import client.ApiClient
import com.galneto.retail.dravavex.mainmenu.MainMenuActivity
import com.galneto.retail.dravavex.register.onboarding.step1.OnboardingStep1Activity
import org.junit.After
import testsupport.startLikeDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import site.selection.SiteSelectionPreferencesFactory
import storebackend.StoreBackend
import storebackend.registerApp

/**
 * The app's start: DravaVexApp (named in the manifest) is created, and MainActivity sends a
 * registered device with a selected site to the main menu and an unregistered one to the first
 * onboarding screen, whose texts it prints.
 */
@RunWith(RobolectricTestRunner::class)
// The iD Hand connector's package is instrumented so that Robolectric skips its JNI library load (a
// device library this JVM doesn't have); NativeAIDC's comes with its stand-in from robolectric.properties.
@Config(
    application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"]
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
        val app = startLikeDevice() as DravaVexApp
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
        val app = startLikeDevice() as DravaVexApp
        assertEquals(app.packageManager.getApplicationInfo(app.packageName, 0).className, DravaVexApp::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(100)
        }

        assertTrue(activity.isFinishing)
        val routed = shadowOf(app).nextStartedActivity
        assertEquals(OnboardingStep1Activity::class.java.name, routed.component?.className)

        val onboarding = Robolectric.buildActivity(OnboardingStep1Activity::class.java, routed).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = shownTexts(onboarding.window.decorView)
        println("The start routes to ${onboarding.javaClass.simpleName}, which shows: $texts")
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.status_app_version_android, "2024.2.1", "", "1074872")))
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.continueButtonText)))
    }

    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
