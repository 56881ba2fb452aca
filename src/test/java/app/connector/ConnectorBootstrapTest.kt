/*
 * Registers the app with a local StoreBackend, initializes WorkManager once and builds a
 * FragmentActivity. It then gets the settings view model through
 * ConnectorBootstrap.provideViewModel. Saving an edited copy of the enabled features must persist
 * them and must enqueue work under the search-list sync tag.
 */
package app.connector

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.work.Configuration
import androidx.work.WorkManager
import app.settings2.SettingsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import storebackend.registerApp

/** The settings functionality screen's view model, as its fragment gets it from the activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectorBootstrapTest {

    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun savedFeaturesAreStoredAndSwitchingPrepareOnRestartsTheSearchListSync() {
        val app = RuntimeEnvironment.getApplication()
        backend.registerApp(app)
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val viewModel = ConnectorBootstrap.provideViewModel(activity)
        // Edits a copy of the current features; among the changes, prepare is switched on.
        val edited = viewModel.enabledFeatures.copy(
            isCountEnabled = false,
            isPrepareEnabled = true,
            isReservedForPeakEnabled = true,
            isPrintEnabled = true,
        )
        viewModel.saveEnabledFeatures(edited)

        // Read back through a new settings repository and mapper, so the values must come from
        // storage rather than the view model.
        assertEquals(edited, SettingsFeatureMapper(SettingsModule.createSettingsRepository(app)).enabledFeatures)
        // get() blocks until WorkManager answers; any work under the tag passes.
        val searchListWork = WorkManager.getInstance(app).getWorkInfosByTag("SYNC_SEARCH_LISTS_TAG").get()
        assertTrue(searchListWork.isNotEmpty())
    }
}
