/*
 * Tests how BrateTraWidgetViewModel orders and labels an article's prices for a store region. Two
 * fake ArticleRepository types answer queries by GTIN or SKU code: Articles holds two GTINs of one
 * SKU with three prices each, and PricedArticle holds one article with prices the test passes in.
 * Each test installs a SiteSelectionManager as location provider, builds the view model for region
 * "US" with Locale.ENGLISH, records every emitted state and calls start() before setting the
 * input. The main looper is idled until a Success state arrives or five seconds pass, and the
 * provider is cleared after each test.
 */
package com.galneto.retail.dravavex.widget.article.prices

import android.os.Looper
import app.location2.LocationProviderHolder
import app.site.SiteSelectionManager
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.ArticleSearch
import com.galneto.retail.domain.article.BarcodeQuery
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.ArticlePrice
import com.galneto.retail.domain.article.model.Barcode
import com.galneto.retail.dravavex.widget.article.prices.model.BrateTraWidgetViewState
import identify.IdentifyInput
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BrateTraWidgetViewModelTest {

    /** Two GTINs of one SKU, each carrying the SKU's prices (the US one twice). */
    private object Articles : ArticleRepository {
        /**
         * Prices are listed in the order NL, US, DE, so the expected US, Germany, Netherlands
         * order below comes from the view model and not from the data.
         */
        private val prices = listOf(
            ArticlePrice("EUR", "NL", "19.99", "default"),
            ArticlePrice("USD", "US", "24.99", "default"),
            ArticlePrice("EUR", "DE", "19.99", "default"),
        )
        /**
         * Both articles share SKU-1 and the same price list.
         */
        private val all = listOf("8712345000017", "8712345000024").map {
            Article(it, null, null, null, "Shirt", null, null, null, null, null, null, "SKU-1", null, null, null, false,
                null, null, null, null, null, null, null, emptyList(), emptyList(), prices)
        }
        override val state: StateFlow<ArticleRepository.State> = MutableStateFlow(ArticleRepository.State.Closed)
        override suspend fun getInfo(): ArticleRepository.Info = throw UnsupportedOperationException()
        override suspend fun sync() = Unit
        override suspend fun clear() = Unit
        override suspend fun cancelSync() = Unit
        /**
         * Matches on GTIN or SKU: a query for 8712345000024 alone returns one article, and a query
         * for SKU-1 returns both.
         */
        override suspend fun query(query: ArticleQuery): List<Article> =
            all.filter { it.gtin in query.gtins || it.skuCode in query.skuCodes }
        override suspend fun query(query: BarcodeQuery): List<Barcode> = emptyList()
        override suspend fun search(search: ArticleSearch): List<Article> = emptyList()
        override suspend fun count(): Int = 0
    }

    /** One article of a SKU carrying the given prices. */
    private class PricedArticle(prices: List<ArticlePrice>) : ArticleRepository {
        private val all = listOf(Article("8712345000031", null, null, null, "Shirt", null, null, null, null, null, null, "SKU-2", null, null, null, false,
            null, null, null, null, null, null, null, emptyList(), emptyList(), prices))
        override val state: StateFlow<ArticleRepository.State> = MutableStateFlow(ArticleRepository.State.Closed)
        override suspend fun getInfo(): ArticleRepository.Info = throw UnsupportedOperationException()
        override suspend fun sync() = Unit
        override suspend fun clear() = Unit
        override suspend fun cancelSync() = Unit
        override suspend fun query(query: ArticleQuery): List<Article> =
            all.filter { it.gtin in query.gtins || it.skuCode in query.skuCodes }
        override suspend fun query(query: BarcodeQuery): List<Barcode> = emptyList()
        override suspend fun search(search: ArticleSearch): List<Article> = emptyList()
        override suspend fun count(): Int = 0
    }

    @After
    fun tearDown() {
        // The installed provider is cleared after each test so it does not carry into the next
        // one.
        LocationProviderHolder.installProvider(null)
    }

    @Test
    fun theStoreRegionPriceComesFirstAsPrimaryAndTheOthersFollowByRegionNameOnce() {
        // No site is selected, so prices are formatted for the device's country.
        LocationProviderHolder.installProvider(SiteSelectionManager(RuntimeEnvironment.getApplication()))
        // With region "US", the US price comes first as primary, and Germany and Netherlands
        // follow in name order, each labelled with its type in parentheses.
        val viewModel = BrateTraWidgetViewModel(Articles, "US", Locale.ENGLISH)
        val states = mutableListOf<BrateTraWidgetViewState>()
        // observeForever collects every state, so the loop below can check the latest one.
        viewModel.viewState.observeForever { states += it }
        viewModel.start()

        // Only the second article's GTIN is given; if the view model also queries by SKU-1, both
        // articles return the same three prices, and the three expected rows show each region
        // appears once.
        viewModel.input.value = IdentifyInput("8712345000024", null, null, null)
        val deadline = System.currentTimeMillis() + 5000
        // The loop stops at the first Success or at the deadline; after a timeout, the cast below
        // fails instead of the test hanging.
        while (states.lastOrNull() !is BrateTraWidgetViewState.Success && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }

        val prices = (states.last() as BrateTraWidgetViewState.Success).prices
        assertEquals(
            listOf("United States (default)", "Germany (default)", "Netherlands (default)"),
            prices.map { it.regionName })
        assertEquals(listOf(true, false, false), prices.map { it.isPrimary })
        // Only the amount is checked, so the currency symbol and separators produced by formatting
        // do not affect the test.
        assertEquals(true, prices[0].formattedPrice.contains("24.99"))
    }

    @Test
    fun aStoreRegionPriceWithABlankTypeIsPrimaryAndShowsNoType() {
        LocationProviderHolder.installProvider(SiteSelectionManager(RuntimeEnvironment.getApplication()))
        // A blank type on the store-region price gives a name with no suffix, while "sale" on NL
        // gives "Netherlands (sale)".
        val repository = PricedArticle(listOf(
            ArticlePrice("USD", "US", "24.99", ""),
            ArticlePrice("EUR", "NL", "19.99", "sale"),
        ))
        val viewModel = BrateTraWidgetViewModel(repository, "US", Locale.ENGLISH)
        val states = mutableListOf<BrateTraWidgetViewState>()
        viewModel.viewState.observeForever { states += it }
        viewModel.start()

        viewModel.input.value = IdentifyInput("8712345000031", null, null, null)
        val deadline = System.currentTimeMillis() + 5000
        while (states.lastOrNull() !is BrateTraWidgetViewState.Success && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }

        val prices = (states.last() as BrateTraWidgetViewState.Success).prices
        // The US price comes first even with a blank type, so the type does not decide which price
        // is primary.
        assertEquals(listOf("United States", "Netherlands (sale)"), prices.map { it.regionName })
        assertEquals(listOf(true, false), prices.map { it.isPrimary })
    }
}
