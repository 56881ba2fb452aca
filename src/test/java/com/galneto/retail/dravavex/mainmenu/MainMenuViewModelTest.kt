/*
 * Tests MainMenuViewModel with a real SettingsRepository on local storage whose API throws, and a
 * fixed EnabledFeaturesModel that the view model gets from the lambda passed to it. Events are
 * observed with observeForever and recorded in order. The tutorials case checks that features stay
 * null until onSanityChecksFinished, and that tutorialsButtonVisible goes from false to true once
 * the checks have finished with the setting on.
 */
package com.galneto.retail.dravavex.mainmenu

import android.os.Looper
import com.galneto.retail.data.settings.api.SettingsApi
import com.galneto.retail.data.settings.storage.StorageModule
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepositoryModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response

/** The main menu view model: a tapped entry fires only its own event, and the tutorials entry waits for the sanity checks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainMenuViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val api = object : SettingsApi {
        override suspend fun retrieve(sections: Array<String>, locationId: String): Response<Map<String, String>> =
            error("no refresh in this test")
    }
    /**
     * Storage gets Dispatchers.Unconfined, so its coroutines start on the calling thread, and the
     * settings API throws if anything tries a refresh.
     */
    private val settings = SettingsRepository(
        SelectedSiteRepositoryModule.provideSelectSiteRepository(context), api,
        StorageModule.provideStorage(context, Dispatchers.Unconfined)
    )
    private val features = EnabledFeaturesModel(
        true, false, true, false, false, false, false, false, false, false, false, false, false, false, false, true, false
    )
    /**
     * The view model receives features only through this lambda, and the same instance is expected
     * back once the checks finish.
     */
    private val viewModel = MainMenuViewModel(settings) { features }

    @Test
    fun countTapOpensCountOnly() {
        val opened = mutableListOf<String>()
        viewModel.onCountTappedEvent.observeForever { opened += "count" }
        // The refill event is observed too, so a stray second event would show up in the list.
        viewModel.onRefillTappedEvent.observeForever { opened += "refill" }

        viewModel.onCountButtonTapped()

        assertEquals(listOf("count"), opened)
    }

    @Test
    fun tutorialsShowAfterSanityChecksWhileEnabled() = runBlocking {
        settings.set(Settings.IsTutorialsEnabled, true)
        val shown = mutableListOf<Boolean>()
        // The observer records the initial false before the checks, which is why two values are
        // expected.
        viewModel.tutorialsButtonVisible.observeForever { shown += it }
        assertNull(viewModel.features.value)

        viewModel.onSanityChecksFinished()
        // Idling the looper lets updates posted by onSanityChecksFinished reach the LiveData
        // before the checks below.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(features, viewModel.features.value)
        assertEquals(listOf(false, true), shown)
    }
}
