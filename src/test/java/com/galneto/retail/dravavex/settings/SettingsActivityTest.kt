/*
 * Registers the app with a backend that is started and stopped at once. Then it builds the
 * settings activity, clicks the view that shows the functionality string, and checks that the next
 * activity started is the functionality settings screen.
 */
package com.galneto.retail.dravavex.settings

import android.app.Application
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.settings.functionality.SettingsFunctionalityActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import storebackend.registerApp
import testsupport.viewWithText

/** The settings screen opens with its layout, and its functionality button opens the functionality settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsActivityTest {

    @Test
    fun functionalityButtonOpensFunctionalitySettings() {
        // registerApp runs while the backend is up, and the backend is stopped before the activity
        // is built, so nothing later in this test can reach it.
        StoreBackend.start(arrayOf("0")).let { it.registerApp(RuntimeEnvironment.getApplication()); it.stop() }
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        // the functionality button, found by its word
        viewWithText(activity.findViewById(android.R.id.content), activity.getString(R.string.settings_functionality)).performClick()

        // This is the intent the click fired. If the click started nothing, the intent is null and
        // reading its component fails the test.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SettingsFunctionalityActivity::class.java.name, started.component!!.className)
    }
}
