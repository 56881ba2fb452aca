/*
 * Builds a SettingsRepository over a real settings store, a Retrofit SettingsApi at localhost and
 * Dispatchers.Unconfined. It stores two scoped values under the label password key and reads the
 * list state of SettingsListViewModel. The kill password must show as three dots followed by its
 * last five characters, while the type value shows in full. The list must hold exactly those two
 * entries.
 */
package com.galneto.retail.dravavex.status.debug.settings.list

import android.os.Looper
import app.settings2.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferences

/** The diagnostics settings list shows every stored setting, with label access/kill passwords cut to their last five characters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsListViewModelTest {

    @Test
    fun labelPasswordsShowOnlyTheirLastFiveCharacters() {
        val context = RuntimeEnvironment.getApplication()
        val api = Retrofit.Builder().baseUrl("http://localhost/")
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(SettingsApi::class.java)
        val store = SettingsStoreProvider.create(context)
        // Unconfined runs the repository's coroutines on the calling thread, so idling the main
        // looper is enough for the state to arrive.
        val repository = SettingsRepository(SiteSelectionPreferences(context), api, store, Dispatchers.Unconfined)
        val killKey = Settings.RfidLabelsPassword.key + ".kill"
        val typeKey = Settings.RfidLabelsPassword.key + ".type"
        // Both values are the ten characters 1234567890; cutting the kill value to its last five
        // gives the expected ...67890.
        store.putScoped(killKey, Settings.RfidLabelsPassword, "1234567890")
        store.putScoped(typeKey, Settings.RfidLabelsPassword, "1234567890")

        val viewModel = SettingsListViewModel(repository)
        shadowOf(Looper.getMainLooper()).idle()

        val items = (viewModel.viewState.value as SettingsListViewState.Success).items.associate { it.key to it.value }
        assertEquals("...67890", items[killKey])
        // The .type key keeps its full value.
        assertEquals("1234567890", items[typeKey])
        assertEquals(2, items.size)
    }
}
