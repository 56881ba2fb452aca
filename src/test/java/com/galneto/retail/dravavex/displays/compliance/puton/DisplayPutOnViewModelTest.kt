/*
 * Checks that DisplayPutOnViewModel lists the put-on suggestions stored in an in-memory Room
 * database through a real GardaVioRepository, in sorted order and with their ticks. The location
 * repository, the compliance API and the article repository are proxies that throw on every call.
 * The test therefore passes only if the shown state comes from the stored rows alone. The rows are
 * inserted and one is toggled before the view model is made and started. The main looper is then
 * idled so that posted state reaches the LiveData.
 */
package com.galneto.retail.dravavex.displays.compliance.puton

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
import java.lang.reflect.Proxy
import java.util.Date

/** The put-on screen lists the stored suggestions, most stars first, and keeps the user's ticks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DisplayPutOnViewModelTest {

    /**
     * Main-thread queries are allowed because the DAO is called from the test thread and, through
     * Dispatchers.Unconfined, from the view model's coroutines on that same thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GardaVioDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    /**
     * Builds a dynamic proxy of interface T whose every method throws
     * IllegalStateException("offline"); T must be an interface, since Proxy implements only
     * interfaces, and reified is what makes T::class.java reachable.
     */
    private inline fun <reified T> failing(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ ->
        throw IllegalStateException("offline")
    } as T

    /**
     * Dispatchers.Unconfined runs the repository's coroutines on the calling thread, so there are
     * no worker threads for the test to wait on.
     */
    private val repository = GardaVioRepository(SiteRepository(failing<LocationRepository>()), failing<ComplianceApi>(), db.dao(), GardaVioConverter(), Dispatchers.Unconfined)

    @After
    fun close() = db.close()

    @Test
    fun storedSuggestionsAreListedByStarsThenPriorityWithTheirTicks() {
        // runBlocking gives the setup calls a coroutine to run in, and it returns only when the
        // row is stored and the toggle is done.
        runBlocking {
            // The expected order bears out that the first number ranks as stars and the second as
            // priority: B and C tie at 5 and C's 9 beats B's 2, while A's 1 star puts it last.
            db.dao().insert(GardaVioListEntity(time = Date(2_000L), recordTime = Date(1_000L), location = "STORE-1", putOnSuggestions = listOf(
                PutOnSuggestionDbModel("OPT-A", 1, 3, false, "front table", emptyList()),
                PutOnSuggestionDbModel("OPT-B", 5, 2, false, "window", emptyList()),
                PutOnSuggestionDbModel("OPT-C", 5, 9, false, "entrance", emptyList())
            )))
            // Only OPT-B is toggled, so in the sorted order C, B, A the ticks read false, true,
            // false, and hasCheckedItems is true.
            repository.toggleSuggestion("OPT-B")
        }

        val viewModel = DisplayPutOnViewModel(repository, failing<ArticleRepository>(), Dispatchers.Unconfined)
        viewModel.start()
        shadowOf(Looper.getMainLooper()).idle()

        // The cast throws if the state is not Success, for example when a path reached one of the
        // throwing proxies.
        val state = viewModel.viewState.value as DisplayPutOnViewState.Success
        assertEquals(listOf("OPT-C", "OPT-B", "OPT-A"), state.suggestionList.map { it.optionCode })
        assertEquals(listOf(false, true, false), state.suggestionList.map { it.checked })
        // The timestamp shown is the entity's time of 2000 ms, not its recordTime of 1000 ms.
        assertEquals(Date(2_000L), state.updatedTimestamp)
        assertEquals(true, viewModel.hasCheckedItems.value)
    }
}
