/*
 * Runs a GTIN search through the search view model against a proxy article source, local settings
 * and a filter factory lambda that records the GTINs it is given. The proxy answers queries naming
 * SKU S1 with two GTINs and anything else with article A alone. So the result A and B shows that
 * the search resolved the scanned GTIN to its SKU and then expanded it. The returned filter's
 * state alone decides the final loading status.
 */
package app.result2

import android.os.Looper
import app.article6.ArticleQuery
import app.article6.SyncController
import app.rfid.filter.ArticleFilter2
import app.scanner.ValueLabelSearch
import app.settings2.SettingsRepository
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferencesFactory
import com.galneto.retail.domain.article.model.Article
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A GTIN search loads the scanned GTIN and its SKU siblings; post filters that fail end it as Failed, not Done. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchViewModelTest {

    /**
     * Only the GTIN and SKU arguments vary; the rest are nulls, false and empty lists.
     */
    private fun article(gtin: String, sku: String) = Article(
        gtin, null, null, null, null, null, null, null, null, null, null, sku, null, null, null,
        false, null, null, null, null, null, null, null, emptyList(), emptyList(), emptyList(),
    )

    private val articles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SyncController::class.java)) { _, _, args ->
        val query = args[0] as ArticleQuery
        // The SKU answer lists B before A, while the assertion below expects the filter to receive
        // A first.
        if ("S1" in query.skuCodes) listOf(article("B", "S1"), article("A", "S1")) else listOf(article("A", "S1"))
    } as SyncController

    /**
     * Accepts every tag and reports a fixed state, so the state is the only thing that differs
     * between the two searches.
     */
    private fun filterIn(state: ArticleFilter2.FilterState) = object : ArticleFilter2 {
        override suspend fun evaluate(epc: String) = true
        override val state = state
        override fun stop() {}
    }

    @Test
    fun loadedFiltersGiveTheSkuGtinsAndFailedFiltersGiveFailed() {
        val settings = settingsOf(RuntimeEnvironment.getApplication())
        var filteredFor: Set<String?>? = null
        // Unconfined starts the search's coroutine in the calling thread, and idling the looper
        // then flushes anything it posted.
        val loaded = SearchViewModel(ValueLabelSearch.Gtin("A"), articles, settings,
            { gtins -> filteredFor = gtins; filterIn(ArticleFilter2.FilterState.LoadedState) }, 1, Dispatchers.Unconfined)
        loaded.search()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("A", "B"), filteredFor!!.toList())
        assertEquals(setOf("A", "B"), (loaded.loadingStatus.value as ScanResult2.Done).gtins)

        val failing = SearchViewModel(ValueLabelSearch.Gtin("A"), articles, settings,
            { filterIn(ArticleFilter2.FilterState.ErrorState) }, 1, Dispatchers.Unconfined)
        failing.search()
        shadowOf(Looper.getMainLooper()).idle()
        // Failed is one shared instance, so identity is checked.
        assertSame(ScanResult2.Failed.instance, failing.loadingStatus.value)
    }
}

/** Settings read from the local store only; the backend is never asked. */
private fun settingsOf(app: android.content.Context): SettingsRepository {
    val api = Proxy.newProxyInstance(SettingsApi::class.java.classLoader, arrayOf(SettingsApi::class.java)) { _, method, _ ->
        error("unexpected call ${method.name}")
    } as SettingsApi
    return SettingsRepository(SiteSelectionPreferencesFactory.create(app), api, SettingsStoreProvider.create(app))
}
