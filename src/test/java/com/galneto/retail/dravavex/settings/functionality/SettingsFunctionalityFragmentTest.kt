/*
 * Checks the functionality settings screen against the settings repository in two ways. The first
 * test stores two feature flags, builds the screen directly, and checks that the third and ninth
 * toggles show them and that opening the screen changes neither. The second test reaches the
 * screen through the settings menu button and taps the switch inside the ninth toggle. It then
 * runs the screen through pause, stop and destroy, and reads the flag back as on.
 */
package com.galneto.retail.dravavex.settings.functionality

import android.app.Application
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.work.Configuration
import androidx.work.WorkManager
import app.databinding.SettingTogglesBinding
import com.galneto.retail.dravavex.R
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.settings.SettingsActivity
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
import testsupport.tap
import testsupport.viewWithText
import testsupport.viewsBelow

/** The functionality settings screen (SettingsActivity opens it) shows the stored features and, when left, saves what its toggles show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsFunctionalityFragmentTest {

    @Test
    fun togglesShowTheStoredFeatures() {
        val app = RuntimeEnvironment.getApplication()
        StoreBackend.start(arrayOf("0")).let { it.registerApp(app); it.stop() }
        // An earlier test in the same process may already have set up WorkManager, and
        // initializing it a second time throws, hence the check.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val settings = SettingsRepositoryModule.provideRepository(app)
        settings.set(Settings.IsCountEnabled, true)
        settings.set(Settings.IsMoveEnabled, false)

        val activity = Robolectric.buildActivity(SettingsFunctionalityActivity::class.java).setup().get()
        // The fragment sits in a slot of the layout. The !! fails the test if the activity did not
        // put it there.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.settings_functionality_fragment)!!
        val binding = DataBindingUtil.getBinding<SettingTogglesBinding>(fragment.requireView())!!

        assertEquals(true, binding.toggleSetting3.isChecked) // count
        assertEquals(false, binding.toggleSetting9.isChecked) // move
        // opening the screen leaves them as stored
        assertEquals(true, settings[Settings.IsCountEnabled])
        assertEquals(false, settings[Settings.IsMoveEnabled])
    }

    @Test
    fun aToggleSwitchedOnIsSavedWhenTheScreenIsLeft() {
        val app = RuntimeEnvironment.getApplication()
        StoreBackend.start(arrayOf("0")).let { it.registerApp(app); it.stop() }
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val settings = SettingsRepositoryModule.provideRepository(app)
        settings.set(Settings.IsMoveEnabled, false)
        val menu = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        viewWithText(menu.findViewById(android.R.id.content), menu.getString(R.string.settings_functionality)).performClick()
        // The screen is built from the intent the menu click fired, so it gets the same extras the
        // menu passes.
        val screen = Robolectric.buildActivity(SettingsFunctionalityActivity::class.java, shadowOf(menu).nextStartedActivity).setup()
        val fragment = screen.get().supportFragmentManager.findFragmentById(R.id.settings_functionality_fragment)!!
        val binding = DataBindingUtil.getBinding<SettingTogglesBinding>(fragment.requireView())!!

        // The toggle row wraps its switch. Exactly one compound button must sit below it, or
        // single() fails.
        tap(viewsBelow(binding.toggleSetting9).filterIsInstance<CompoundButton>().single()) // move
        // All three lifecycle steps are run, so the check below holds whichever of them does the
        // save.
        screen.pause().stop().destroy()

        assertEquals(true, settings[Settings.IsMoveEnabled])
    }
}
