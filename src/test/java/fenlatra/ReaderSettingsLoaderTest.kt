/*
 * Stores three reader settings through a SettingsRepository and checks that ReaderSettingsLoader
 * copies each one into its own model slot. The repository is built from the app's site
 * preferences, a Retrofit SettingsApi, the settings store and Dispatchers.Unconfined, which runs
 * coroutine work on the calling thread until it first suspends.
 */
package fenlatra

import app.settings2.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferences

/** The reader settings model carries each stored value in its own slot. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReaderSettingsLoaderTest {

    @Test
    fun loadsStoredReaderSettings() {
        val context = RuntimeEnvironment.getApplication()
        // Retrofit's builder refuses to build without a base URL, so one is given even though the
        // checks only read stored values.
        val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(SettingsApi::class.java)
        val repository = SettingsRepository(SiteSelectionPreferences(context), api, SettingsStoreProvider.create(context), Dispatchers.Unconfined)
        // Beep is false and vibrate is true, so a swap of the two slots fails a check, and 42
        // differs from both booleans.
        repository.setSettingValue(Settings.IsBeepOnReadEnabled, false)
        repository.setSettingValue(Settings.IsVibrateOnReadEnabled, true)
        repository.setSettingValue(Settings.RfidReaderMaxPowerPercentage, 42)

        val model = ReaderSettingsLoader(repository).loadSettings()
        assertFalse(model.isBeepChecked)
        assertTrue(model.isVibrateChecked)
        assertEquals(42, model.readerMaxPowerPercentage)
    }
}
