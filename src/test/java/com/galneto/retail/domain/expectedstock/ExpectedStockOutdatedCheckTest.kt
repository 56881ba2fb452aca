/*
 * Builds a real SettingsRepository on Robolectric storage with a stub SettingsApi that fails if
 * asked to refresh. It then checks ExpectedStockOutdatedCheck at the edge of the default maximum
 * age, using a clock fixed by the lambda passed to the check.
 */
package com.galneto.retail.domain.expectedstock

import com.galneto.retail.data.settings.api.SettingsApi
import com.galneto.retail.data.settings.storage.StorageModule
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepositoryModule
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response

/** The maximum age is stored in seconds (24 hours unless the store sets it); stock exactly that old still counts as current. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExpectedStockOutdatedCheckTest {

    @Test
    fun stockOlderThanTheMaximumAgeIsOutdated() {
        val context = RuntimeEnvironment.getApplication()
        val api = object : SettingsApi {
            override suspend fun retrieve(sections: Array<String>, locationId: String): Response<Map<String, String>> =
                error("no refresh in this test")
        }
        val repository = SettingsRepository(
            SelectedSiteRepositoryModule.provideSelectSiteRepository(context), api,
            StorageModule.provideStorage(context, Dispatchers.Unconfined)
        )
        val now = 1_700_000_000_000L
        // The clock lambda always returns now, so every age is measured from the same instant.
        val check = ExpectedStockOutdatedCheck(repository) { now }
        val dayInMillis = 24L * 60 * 60 * 1000

        // 86,400,000 ms old is exactly the limit and still current. One millisecond more is
        // outdated, so only an age strictly greater than the limit counts as outdated.
        assertFalse(check.isExpectedStockOutdated(now - dayInMillis))
        assertTrue(check.isExpectedStockOutdated(now - dayInMillis - 1))
    }
}
