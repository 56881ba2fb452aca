/*
 * Builds SearchResultsViewModel for an all-labels search. Its factory lambda records its arguments
 * and returns a SearchViewModel wired to a stub article filter in a chosen state. After calling
 * release and idling the main looper, the test reads loadingState and listInputEvent. Settings
 * come from real site and store storage with an API proxy that fails on any call, and the
 * sync-controller proxy answers every call with an empty list. That leaves the filter state as the
 * only thing that differs between the two runs.
 */
package app.search3

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.article6.SyncController
import app.list.ListInputModel
import app.resources.AppIds
import app.rfid.filter.ArticleFilter2
import app.scanner.EpcObservationBuffer
import app.scanner.NoValueLabelSearch
import app.settings2.SettingsRepository
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reader2.ReaderConstants.LabelFilter
import scan.ObservationTracker
import scan.SearchViewModel
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferencesFactory
import sync.LoadingController
import sync.SyncState
import app.result2.SearchViewModel as LoadingCoordinator

/** An all-labels search opens the list once its filters load; filters that fail show the blocking error instead. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchResultsViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Any SettingsApi call throws, so the test fails if this flow tries to reach the server for
     * settings.
     */
    private val settings = SettingsRepository(SiteSelectionPreferencesFactory.create(app),
        Proxy.newProxyInstance(SettingsApi::class.java.classLoader, arrayOf(SettingsApi::class.java)) { _, method, _ ->
            error("unexpected call ${method.name}")
        } as SettingsApi,
        SettingsStoreProvider.create(app))
    /**
     * Answers every SyncController call with an empty list.
     */
    private val articles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SyncController::class.java)) { _, _, _ -> emptyList<Any>() } as SyncController
    /**
     * Records the label filter and the single-tag flag each time the factory runs.
     */
    private val requested = mutableListOf<String>()

    /**
     * A stub filter that accepts every EPC, does nothing on stop and reports a fixed state. That
     * state is what the test varies.
     */
    private fun filterIn(state: ArticleFilter2.FilterState) = object : ArticleFilter2 {
        override suspend fun evaluate(epc: String) = true
        override val state = state
        override fun stop() {}
    }

    /**
     * The lambda is the factory the view model uses to create its SearchViewModel. The same stub
     * filter is given to both the loading coordinator and the search model.
     */
    private fun searchWith(filterState: ArticleFilter2.FilterState) = SearchResultsViewModel(
        NoValueLabelSearch.AllLabels.INSTANCE, settings, LoadingController(ArrayDeque())
    ) { labelFilter, singleTag ->
        requested += "$labelFilter $singleTag"
        val filter = filterIn(filterState)
        // Dispatchers.Unconfined runs coroutines inline on the calling thread, so their work
        // happens inside the test's own calls and the looper idle.
        SearchViewModel(
            MutableLiveData<RfidReaderV2>(),
            LoadingCoordinator(NoValueLabelSearch.AllLabels.INSTANCE, articles, settings, { filter }, 1, Dispatchers.Unconfined),
            EpcObservationBuffer(), { filter }, { emptySet() }, labelFilter,
            ObservationTracker(settings, Handler(Looper.getMainLooper())), Dispatchers.Unconfined
        )
    }

    @Test
    fun loadedFiltersOpenTheListAndFailedFiltersShowTheBlockingError() {
        val loaded = searchWith(ArticleFilter2.FilterState.LoadedState)
        // Observed with a no-op so that loadingState stays active while the test runs.
        loaded.loadingState.observeForever { }
        val lists = mutableListOf<ListInputModel>()
        loaded.listInputEvent.observeForever { lists += it }
        loaded.release()
        // Runs the main-looper work queued so far before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        // The factory ran exactly once, for all labels and without single-tag mode.
        assertEquals(listOf("${LabelFilter.AllLabels} false"), requested)
        // Loaded filters produce exactly one list event, and its title is the fixed resource id.
        assertEquals(AppIds.ResourceIds2.resourceId2131887685, lists.single().title)

        val failing = searchWith(ArticleFilter2.FilterState.ErrorState)
        failing.loadingState.observeForever { }
        // Adds to the same lists, so its size shows whether the failing model added an event.
        failing.listInputEvent.observeForever { lists += it }
        failing.release()
        shadowOf(Looper.getMainLooper()).idle()
        val state = failing.loadingState.value
        // The message includes the actual state when the assertion fails.
        assertTrue("was $state", state is SyncState.Failed)
        assertEquals(AppIds.ResourceIds2.errorBlocking, state!!.messageId)
        // Still one list: only the loaded model produced a list event.
        assertEquals(1, lists.size)
    }
}
