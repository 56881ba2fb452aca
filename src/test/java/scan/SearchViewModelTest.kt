/*
 * Tests a search session driven by trigger releases from a proxy reader. The reader proxy logs
 * configure and search calls in `calls`. The test emits into `buttons` to simulate each trigger
 * release. Once search is enabled, a release configures the reader for SEARCH and starts a search
 * for the GTIN set. Only EPCs the post filter accepts are published on observationState.
 * Everything runs on Dispatchers.Unconfined, so each emit finishes its reaction before the next
 * assertion. The settingsOf helper supplies settings whose backend fails on any call.
 */
package scan

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.article6.SyncController
import app.rfid.filter.ArticleFilter2
import app.scanner.EpcObservationBuffer
import app.scanner.NoValueLabelSearch
import app.settings2.SettingsRepository
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferencesFactory
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reader2.ReaderConstants.LabelFilter
import app.result2.SearchViewModel as LoadingCoordinator

/** Once search is requested, each trigger release toggles a reader search; only tags the post filter passes are published. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchViewModelTest {

    /**
     * With one slot of extra buffer an emit need not wait for the collector; with no collector
     * yet, emitted values are dropped.
     */
    private val buttons = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val calls = mutableListOf<String>()

    /**
     * Methods other than those listed answer null.
     */
    private val reader = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RfidReaderV2::class.java)) { _, method, args ->
        when (method.name) {
            "buttonUp" -> buttons
            "isConnected" -> true
            "getConnectionStatus" -> flowOf(true)
            "configureForInventory" -> { calls += "configure ${args[0]}"; Unit }
            "search" -> {
                calls += "search ${args[0]} ${args[1]}"
                // Two observations: the one starting "30" passes the filter below, the one
                // starting "E2" is dropped.
                flowOf(EpcObservation("30340000000000000000AAAA", -400, 1), EpcObservation("E2800000000000000000BBBB", -500, 2))
            }
            else -> null
        }
    } as RfidReaderV2

    private val sgtinOnly = object : ArticleFilter2 {
        // Accepts only EPCs whose hex starts with "30".
        override suspend fun evaluate(epc: String) = epc.startsWith("30")
        override val state: ArticleFilter2.FilterState = ArticleFilter2.FilterState.LoadedState
        override fun stop() {}
    }

    @Test
    fun triggerReleasesToggleTheSearchOnlyAfterItWasRequested() = runBlocking {
        // Observers are registered directly only on the thread Android names "main".
        val testThreadName = Thread.currentThread().name
        Thread.currentThread().name = "main"
        val app = RuntimeEnvironment.getApplication()
        val settings = settingsOf(app)
        // Every SyncController call answers with an empty list.
        val articles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SyncController::class.java)) { _, _, _ -> emptyList<Any>() } as SyncController
        // The GTIN provider's single value appears in the logged search call as
        // "[00000000000017]", together with the GtinLabels filter.
        val session = SearchViewModel(
            MutableLiveData(reader),
            LoadingCoordinator(NoValueLabelSearch.AllLabels.INSTANCE, articles, settings, { sgtinOnly }),
            EpcObservationBuffer(),
            { sgtinOnly },
            { setOf("00000000000017") },
            LabelFilter.GtinLabels,
            ObservationTracker(settings, Handler(Looper.getMainLooper())),
            Dispatchers.Unconfined
        )
        val outputs = mutableListOf<List<String>>()
        // Collects on Unconfined, so each published list is recorded before emit returns to the
        // test.
        session.observationState.onEach { list -> outputs += list.map { it.epcHex } }.launchIn(CoroutineScope(Dispatchers.Unconfined))

        session.start()
        buttons.emit(Unit)
        // start() alone subscribes to releases, but a release before enableSearch() makes no
        // reader call.
        assertEquals("no search before one is requested", emptyList<String>(), calls)

        session.enableSearch()
        buttons.emit(Unit)
        assertEquals(listOf("configure ${RfidInventoryType.SEARCH}", "search GtinLabels [00000000000017]"), calls)
        // Trace: of the two EPCs the search yields, only "30340000000000000000AAAA" passes the
        // filter, so one list with one EPC is published.
        assertEquals(listOf(listOf("30340000000000000000AAAA")), outputs)

        buttons.emit(Unit) // stops the running search
        buttons.emit(Unit) // starts the next one
        // The second release after enabling stops the search and the third starts it again, giving
        // two search calls in total.
        assertEquals(2, calls.count { it.startsWith("search") })

        session.disableSearch()
        session.stop()
        // Runs any handler work still posted to the main looper before the thread name is
        // restored.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.currentThread().name = testThreadName
    }
}

/** Settings read from the local store only; the backend is never asked. */
private fun settingsOf(app: android.content.Context): SettingsRepository {
    // Any call to the settings API fails, so settings come only from the local stores.
    val api = Proxy.newProxyInstance(SettingsApi::class.java.classLoader, arrayOf(SettingsApi::class.java)) { _, method, _ ->
        error("unexpected call ${method.name}")
    } as SettingsApi
    return SettingsRepository(SiteSelectionPreferencesFactory.create(app), api, SettingsStoreProvider.create(app))
}
