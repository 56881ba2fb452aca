/*
 * Checks that SuggestionsViewModel turns one discover suggestion into a list row with its metric
 * flags, its sales floor name and its stock per stock room. The site repository is a proxy that
 * answers by method name. The discover API returns a fixed response, and the session loads it
 * before the view model starts. The articles and the text provider are real. The image loader
 * answers null to every call, and the main looper is idled before the row is read.
 */
package com.galneto.retail.dravavex.displays.discover.suggestions

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.location.LocationRepository
import com.galneto.retail.architecture.util.textprovider.TextProviderModule
import com.galneto.retail.data.discover.DiscoverApi
import com.galneto.retail.data.discover.model.DiscoverLocationAvailability
import com.galneto.retail.data.discover.model.DiscoverMetric
import com.galneto.retail.data.discover.model.DiscoverMetricName
import com.galneto.retail.data.discover.model.DiscoverOption
import com.galneto.retail.data.discover.model.DiscoverResponse
import com.galneto.retail.data.discover.model.DiscoverSkuAvailability
import com.galneto.retail.data.soldedor.db.SoldeDorDatabase
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.displays.discover.DiscoverRepository
import com.galneto.retail.domain.displays.discover.session.DiscoverSession
import com.galneto.retail.domain.filterbuilder.FilterBuilder
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.domain.soldedor.ExpectedGtinQuantityProvider
import com.galneto.retail.domain.soldedor.SoldeDorRepository
import com.galneto.retail.dravavex.displays.discover.suggestions.mapper.DiscoverMapper
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.util.image.ImageLoader
import discover.mapping.DiscoverResponseMapper
import java.lang.reflect.Proxy
import java.util.Date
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
import retrofit2.Response

/** The discover suggestions list: each suggested option with its metrics, the sales floor and the stock per stock room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SuggestionsViewModelTest {

    /**
     * Serves as the context for the database, the article repository and the text provider.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The SoldeDor database backs the session's filter builder and stays empty here.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, SoldeDorDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * Builds a Site with only its id and name set.
     */
    private fun site(id: String, name: String) = Site().apply { this.id = id; this.name = name }

    /**
     * Routes each proxied call by method name and arguments to answer; a null answer for a method
     * with a primitive return type makes the proxy throw NullPointerException.
     */
    private inline fun <reified T> stub(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    @Test
    fun aSuggestedOptionIsListedWithItsMetricsSalesFloorAndStockroomTotal() {
        // The selected store is STORE-1; a request for the sales floor subtype gives SF-1 Front,
        // any other filter gives SR-1 Back room, and only SR-1 can be found by id.
        val sites = SiteRepository(stub<LocationRepository> { name, args ->
            when (name) {
                "getSelectedSite" -> site("STORE-1", "Store")
                "filterSites" -> if (args!![0] == listOf(Site.SubType.SALES_FLOOR)) listOf(site("SF-1", "Front")) else listOf(site("SR-1", "Back room"))
                "findSite" -> if (args!![0] == "SR-1") site("SR-1", "Back room") else null
                else -> null
            }
        }, Dispatchers.Unconfined)
        // The first metric's 0.6 exceeds its 0.5 and the second's 0.1 does not, which matches the
        // asserted in-season true and quantities-availability false.
        val option = DiscoverOption(
            "OPT-1", 0.8,
            listOf(
                DiscoverMetric(DiscoverMetricName.SEASON_RELEVANCE, 0.6, 0.5),
                DiscoverMetric(DiscoverMetricName.QUANTITIES_AVAILABILITY, 0.1, 0.5)
            ),
            listOf(DiscoverLocationAvailability("SR-1", listOf(
                DiscoverSkuAvailability("SKU-1", "08712345678906", 2, 1, 3),
                DiscoverSkuAvailability("SKU-2", "08712345678920", 3, 2, 5)
            )))
        )
        // Returns a successful response holding the one option for whatever location is asked.
        val api = object : DiscoverApi {
            override suspend fun getDiscoverSuggestions(locationId: String) =
                Response.success(DiscoverResponse("h1", Date(0), locationId, 0.9, listOf(option)))
        }
        val articles = ArticleRepositoryModule.getArticleRepository(app)
        val provider = object : ExpectedGtinQuantityProvider {
            override suspend fun fetch() = throw UnsupportedOperationException()
        }
        // The session resolves the selected store through the stubbed sites and fetches its
        // suggestions from the fake API.
        val session = DiscoverSession(DiscoverRepository(api, DiscoverResponseMapper.INSTANCE, Dispatchers.Unconfined), sites)
        // The session needs a filter builder before loading; the empty database gives it no filter
        // options.
        session.filterBuilder = FilterBuilder(SoldeDorRepository(provider, articles, db, db.zennoDorDao()))
        // Suggestions must be loaded into the session before the view model starts, because the
        // view model reads them from the session.
        runBlocking { session.loadSuggestions() }

        val viewModel = SuggestionsViewModel(
            session,
            DiscoverMapper(articles, sites, TextProviderModule.provideTextProvider(app)),
            stub<ImageLoader> { _, _ -> null },
            articles,
            Dispatchers.Unconfined
        )
        // start begins the mapping, and the looper idle delivers the posted list.
        viewModel.start()
        shadowOf(Looper.getMainLooper()).idle()

        // single fails if the list holds no row or more than one.
        val suggestion = viewModel.getSuggestions().value!!.single()
        assertEquals("OPT-1", suggestion.optionCode)
        assertEquals(true, suggestion.inSeason)
        assertEquals(false, suggestion.quantitiesAvailability)
        // No size metric is given, and the size flag comes out false.
        assertEquals(false, suggestion.sizeAvailability)
        // The target name is that of SF-1, the site the stub returns for the sales floor subtype.
        assertEquals("Front", suggestion.targetLocationName)
        val stockroom = suggestion.quantities.single()
        // The stock room name comes from findSite on SR-1, and the 5 is the sum traced above.
        assertEquals("Refill suggestions sublocation quantity: Back room, 5", stockroom.stockroomNameAndQuantity)
        assertEquals(listOf("SKU-1" to 1, "SKU-2" to 2), stockroom.quantities.map { it.skuCode to it.refillQuantity })
    }
}
