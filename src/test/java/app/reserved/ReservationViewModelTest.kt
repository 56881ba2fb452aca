/*
 * Builds a real settings repository over local preferences and storage, with a Retrofit settings
 * API pointed at localhost. It writes the peak and customer flags before constructing the view
 * model. It then reads the derived properties and fires one trigger.
 */
package app.reserved

import android.os.Looper
import app.settings2.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlinx.coroutines.Dispatchers
import retrofit2.Retrofit
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferences

/** The reserved menu counts the enabled reservation kinds from settings; firing a trigger reaches its observer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReservationViewModelTest {

    @Test
    fun countsEnabledKindsAndFiresPeakTrigger() {
        val context = RuntimeEnvironment.getApplication()
        val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(SettingsApi::class.java)
        val repository = SettingsRepository(SiteSelectionPreferences(context), api, SettingsStoreProvider.create(context), Dispatchers.Unconfined)
        // The flags are written before the view model is built, so its properties are expected to
        // reflect them from construction.
        repository.setSettingValue(Settings.IsReservedForPeakEnabled, true)
        repository.setSettingValue(Settings.IsReservedForCustomerEnabled, false)

        val viewModel = ReservationViewModel(repository)
        assertTrue(viewModel.isPeakEnabled)
        assertFalse(viewModel.isCustomerEnabled)
        // One of the two kinds is on, so the count is 1.
        assertEquals(1, viewModel.enabledCount)

        var peakFired = 0
        var customerFired = 0
        // Each trigger gets its own counter, so a fire that reached the wrong observer would show
        // as customerFired 1.
        viewModel.peakTrigger.observeForever { peakFired++ }
        viewModel.customerTrigger.observeForever { customerFired++ }
        viewModel.firePeakTrigger()
        // Idling the main looper delivers whatever the trigger posted before the counts are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, peakFired)
        assertEquals(0, customerFired)
    }
}
