/*
 * Builds a real SettingsRepository on Robolectric storage with a SettingsApi that fails if asked
 * to refresh. It sets the two hard-tag settings through the repository and checks which EPC hex
 * strings HardTagFilter lets through. The flag is switched off after the filter is built. The
 * final check therefore shows that the filter reads the setting at call time rather than only once
 * at construction.
 */
package com.galneto.retail.domain.filters

import com.galneto.retail.data.settings.api.SettingsApi
import com.galneto.retail.data.settings.storage.StorageModule
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepositoryModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response

/** Tags whose EPC starts with a configured hard-tag prefix are held back while ignoring hard tags is on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HardTagFilterTest {

    @Test
    fun hardTagsAreHeldBackOnlyWhileTheSettingIsOn() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val api = object : SettingsApi {
            override suspend fun retrieve(sections: Array<String>, locationId: String): Response<Map<String, String>> =
                error("no refresh in this test")
        }
        val repository = SettingsRepository(
            SelectedSiteRepositoryModule.provideSelectSiteRepository(context), api,
            StorageModule.provideStorage(context, Dispatchers.Unconfined)
        )
        repository.set(Settings.IsIgnoreHardTagsEnabled, true)
        repository.set(Settings.PrefixToIgnoreHardTagsWith, listOf("E2801170"))
        val filter = HardTagFilter(repository)

        // The candidate is lower case and the prefix is upper case, so the prefix match ignores
        // case.
        assertFalse(filter.isAllowedThrough("e28011700000020a1b2c3d4e"))
        // A tag that does not start with the prefix passes even while the setting is on.
        assertTrue(filter.isAllowedThrough("3034257BF7194E4000001A85"))

        repository.set(Settings.IsIgnoreHardTagsEnabled, false)
        assertTrue(filter.isAllowedThrough("E28011700000020A1B2C3D4E"))
    }
}
