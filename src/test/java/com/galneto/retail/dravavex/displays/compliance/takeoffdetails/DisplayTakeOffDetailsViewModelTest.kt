/*
 * Checks that DisplayTakeOffDetailsViewModel, given one option code, lists the take-off
 * suggestions stored under that put-on suggestion, highest priority first. The data comes from a
 * real GardaVioRepository over an in-memory Room database. The network, location and article
 * dependencies are proxies that throw, so the list comes from the stored rows alone. The option is
 * ticked before the view model is made, and the view model is then idled on the main looper
 * without a start call.
 */
package com.galneto.retail.dravavex.displays.compliance.takeoffdetails

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.compliance.GardaVioConverter
import app.compliance3.ComplianceApi
import app.location.LocationRepository
import com.galneto.retail.data.gardavio.db.GardaVioDatabase
import com.galneto.retail.data.gardavio.db.entity.GardaVioListEntity
import com.galneto.retail.data.gardavio.db.entity.PutOnSuggestionDbModel
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.displays.compliance.GardaVioRepository
import com.galneto.retail.domain.site.legacy.SiteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import takeoff.TakeOffSuggestion
import java.lang.reflect.Proxy
import java.util.Date

/** The details of a chosen put-on suggestion list what to take off for it, highest priority first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DisplayTakeOffDetailsViewModelTest {

    /**
     * Allows queries on the main thread, which is where the test and the Unconfined coroutines
     * run.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GardaVioDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    /**
     * Any call on the returned proxy throws IllegalStateException, so no test data can come from
     * these dependencies.
     */
    private inline fun <reified T> failing(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ ->
        throw IllegalStateException("offline")
    } as T

    private val repository = GardaVioRepository(SiteRepository(failing<LocationRepository>()), failing<ComplianceApi>(), db.dao(), GardaVioConverter(), Dispatchers.Unconfined)

    @After
    fun close() = db.close()

    @Test
    fun theChosenOptionsTakeOffSuggestionsAreListedByPriority() {
        runBlocking {
            // OPT-A holds OLD-1 with 2 and OLD-2 with 7, while OLD-3 belongs to OPT-B and must not
            // show up in OPT-A's details.
            db.dao().insert(GardaVioListEntity(time = Date(2_000L), recordTime = Date(1_000L), location = "STORE-1", putOnSuggestions = listOf(
                PutOnSuggestionDbModel("OPT-A", 3, 1, false, "front table", listOf(TakeOffSuggestion("OLD-1", 2), TakeOffSuggestion("OLD-2", 7))),
                PutOnSuggestionDbModel("OPT-B", 5, 2, false, "window", listOf(TakeOffSuggestion("OLD-3", 1)))
            )))
            // Ticks OPT-A, so its details are read for a chosen suggestion.
            repository.toggleSuggestion("OPT-A")
        }

        // No start call follows: whatever the view model loads is triggered by its construction
        // with the option code, and the looper idle after it delivers the state.
        val viewModel = DisplayTakeOffDetailsViewModel(repository, failing<ArticleRepository>(), "OPT-A", Dispatchers.Unconfined)
        shadowOf(Looper.getMainLooper()).idle()

        val items = (viewModel.viewState.value as DisplayTakeOffDetailsViewState.Success).takeOffSuggestions
        // OLD-2, with priority 7, precedes OLD-1, with priority 2.
        assertEquals(listOf("OLD-2", "OLD-1"), items.map { it.optionCode })
    }
}
