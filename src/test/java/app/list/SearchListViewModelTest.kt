/*
 * Builds the list side of search v1. It uses settings whose SettingsApi fails on any call, an
 * article source that returns an empty list for every call and a filter that accepts every EPC. It
 * also creates a SearchViewModel session, a LabelSearchEmitter and a SearchListViewModel whose
 * EpcTagFilter has "E280" in its second list. After `release` runs under the thread name "main",
 * two tags are pushed through the emitter on the main looper. The test checks the list names, the
 * result types, the in-range quantity and the text that SearchResultAdapter binds for the second
 * row.
 */
package app.list

import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import app.article6.SyncController
import app.databinding.CardBinding2
import app.resources.ResourceIds
import app.resources5.StringResources
import app.scanner.EpcObservationBuffer
import app.scanner.NoValueLabelSearch
import app.search.LabelSearchEmitter
import app.search.ProximityMapper
import app.settings2.SettingsRepository
import app.tags.EpcTagFilter
import app.tdt.TdtModuleImpl
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reader2.EpcTag
import reader2.ReaderConstants.LabelFilter
import scan.ObservationTracker
import scan.SearchViewModel
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferencesFactory
import app.result2.SearchViewModel as LoadingCoordinator
import app.rfid.filter.ArticleFilter2

/** Search v1 list: a tag with an unknown GTIN is listed by its GTIN, a tag with an empty-label prefix as an empty label. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchListViewModelTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun tagsAreListedByGtinOrAsEmptyLabelsAndTheAdapterShowsThem() {
        // Every SettingsApi method of the proxy throws, so the test fails if the settings ever
        // reach the remote API.
        val settings = SettingsRepository(SiteSelectionPreferencesFactory.create(app),
            Proxy.newProxyInstance(SettingsApi::class.java.classLoader, arrayOf(SettingsApi::class.java)) { _, method, _ ->
                error("unexpected call ${method.name}")
            } as SettingsApi,
            SettingsStoreProvider.create(app))
        // No article is known.
        val articles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SyncController::class.java)) { _, _, _ -> emptyList<Any>() } as SyncController
        // Accepts every EPC, reports itself as loaded and has nothing to stop.
        val filter = object : ArticleFilter2 {
            override suspend fun evaluate(epc: String) = true
            override val state = ArticleFilter2.FilterState.LoadedState
            override fun stop() {}
        }
        val session = SearchViewModel(
            MutableLiveData<RfidReaderV2>(),
            LoadingCoordinator(NoValueLabelSearch.AllLabels.INSTANCE, articles, settings, { filter }, 1, Dispatchers.Unconfined),
            EpcObservationBuffer(), { filter }, { emptySet() }, LabelFilter.AllLabels,
            ObservationTracker(settings, Handler(Looper.getMainLooper())), Dispatchers.Unconfined
        )
        // Unconfined lets each mapping step run straight away on the calling thread.
        val emitter = LabelSearchEmitter(ProximityMapper(), 60_000, Dispatchers.Unconfined)
        val tdt = TdtModuleImpl()
        // The second tag below begins with "E280", the prefix given in the second list, and is
        // expected to be an EMPTY row.
        val viewModel = SearchListViewModel(NoValueLabelSearch.AllLabels.INSTANCE, session, emitter, articles,
            EpcTagFilter(emptyList(), listOf("E280"), emptyList(), articles, tdt), StringResources(app), tdt)
        // The empty observer keeps `listLiveData` active so that it takes in emitted labels.
        viewModel.listLiveData.observeForever { }
        // The session observes its reader on the thread Android names "main".
        val threadName = Thread.currentThread().name
        // The thread's name is restored in `finally`, even if `release` throws.
        Thread.currentThread().name = "main"
        try {
            viewModel.release()
        } finally {
            Thread.currentThread().name = threadName
        }
        shadowOf(Looper.getMainLooper()).idle()

        val now = System.currentTimeMillis()
        // Posted to the main looper through Dispatchers.Main, so `mapLabels` runs during the
        // following `idle()`.
        CoroutineScope(Dispatchers.Main).launch {
            // Both tags have the same signal value and timestamp.
            emitter.mapLabels(listOf(EpcTag("3034257BF7194E4000001A85", -300, now), EpcTag("E2801160600002040E", -300, now)))
        }
        shadowOf(Looper.getMainLooper()).idle()

        val items = viewModel.listLiveData.value!!
        // No article is known, so the first tag is named by its GTIN and the second by the string
        // resource.
        assertEquals(listOf("80614141123458", app.getString(ResourceIds.resourceId2131887691)), items.map { it.name2 })
        assertEquals(listOf(ResultType.GTIN, ResultType.EMPTY), items.map { it.resultType })
        // Both tags count as in range.
        assertEquals(2, viewModel.quantities.value!!.inRangeQuantity)

        val adapter = SearchResultAdapter()
        adapter.setItems(items)
        // Creates a holder with view type 1 and binds position 1, the EMPTY row.
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 1)
        adapter.onBindViewHolder(holder, 1)
        val row = holder.binding as CardBinding2
        // Applies the pending data binding now, so the text can be read right away.
        row.executePendingBindings()
        assertEquals("E2801160600002040E", row.nameText.text.toString())
        // Reached only when every assertion above has passed.
        emitter.stop()
    }
}
