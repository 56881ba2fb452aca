/*
 * Builds a DifferenceList over a one-slot stock channel and an unlimited read channel. Each test
 * sends an expected stock and waits until its expected count appears. It then sends one read and
 * checks the info flows. A null location asks for all locations, and a location id asks for that
 * location only. The first test turns on HasRealtimeStock and clears it in finally. The second
 * test gives the list an article for the GTIN, groups by CODE, and checks that the read counts.
 */
package com.galneto.retail.domain.counting.differencelist

import org.robolectric.RuntimeEnvironment
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.ArticleSearch
import com.galneto.retail.domain.article.BarcodeQuery
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.Barcode
import com.galneto.retail.domain.counting.countobservation.CountObservation
import com.galneto.retail.domain.expectedstock.model.GtinQuantity
import com.galneto.retail.domain.expectedstock.model.StockGroupType
import com.galneto.retail.data.settings.api.SettingsApi
import com.galneto.retail.data.settings.storage.StorageModule
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.domain.epc.TDTModule
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A realtime stock is counted per location: a read changes its location's list and the list of
 * all locations, and leaves the other locations' lists as they were.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DifferenceListTest {

    /** Knows no article, so every GTIN is its own grouping code. */
    private object NoArticles : ArticleRepository {
        /**
         * State is always Closed, and every query and search returns nothing. getInfo throws, so
         * any path that reaches it fails the test.
         */
        override val state: StateFlow<ArticleRepository.State> = MutableStateFlow(ArticleRepository.State.Closed)
        override suspend fun getInfo(): ArticleRepository.Info = throw UnsupportedOperationException()
        override suspend fun sync() = Unit
        override suspend fun clear() = Unit
        override suspend fun cancelSync() = Unit
        override suspend fun query(query: ArticleQuery): List<Article> = emptyList()
        override suspend fun query(query: BarcodeQuery): List<Barcode> = emptyList()
        override suspend fun search(search: ArticleSearch): List<Article> = emptyList()
        override suspend fun count(): Int = 0
    }

    @Test
    fun realtimeReadUpdatesItsLocationAndTheTotalOnly() {
        val app = RuntimeEnvironment.getApplication()
        // Settings are only read here, never fetched.
        val api = object : SettingsApi {
            override suspend fun retrieve(sections: Array<String>, locationId: String) = throw UnsupportedOperationException()
        }
        val settings = SettingsRepository(SelectedSiteRepositoryModule.provideSelectSiteRepository(app), api, StorageModule.provideStorage(app))
        // Realtime stock is switched on so that reads are counted per location. It is cleared in
        // finally so later tests start without it.
        settings.set(Settings.HasRealtimeStock, true)
        val epc = "30340242201D8840009EF001"
        // The GTIN is decoded from the same EPC that is read below, so the read matches the
        // expected stock lines. An EPC that cannot be decoded would throw at the !!.
        val gtin = TDTModule.instance.provideTDT().gtinFromHex(epc)!!
        val stock = Channel<DifferenceListStockType>(1)
        val reads = Channel<CountObservation>(Channel.UNLIMITED)
        // The extra Channel() is a rendezvous channel that this test never sends on.
        val list = DifferenceList(
            stock, NoArticles, TDTModule.instance.provideTDT(), reads, Channel(),
            allowAddingUnexpectedGtins = true,
            groupingOption = DifferenceList.GroupingOption.CATEGORY,
            settingsRepository = settings
        )
        try {
            runBlocking {
                // Expected stock: 2 of the GTIN on the sales floor and 3 in the stock room, 5 in
                // all.
                stock.send(
                    DifferenceListStockType.ExpectedStock(
                        StockGroupType.NONE,
                        listOf(
                            CountableLocationStock("sales-floor", listOf(GtinQuantity(gtin, 2))),
                            CountableLocationStock("stock-room", listOf(GtinQuantity(gtin, 3)))
                        )
                    )
                )
                // Waits until the stock has been taken in, so the read below arrives after it.
                withTimeout(5_000) { list.getDifferenceListInfoFlow(null).first { it.countExpected == 5 } }
                reads.send(CountObservation(epc, -50, 0L, "stock-room"))
                // Both waits time out after 5 s if the read never reaches that flow.
                val room = withTimeout(5_000) { list.getDifferenceListInfoFlow("stock-room").first { it.count == 1 } }
                val all = withTimeout(5_000) { list.getDifferenceListInfoFlow(null).first { it.count == 1 } }
                val floor = list.getDifferenceListInfoFlow("sales-floor").first()
                // Worked example: one stock-room read gives stock-room 1 of 3 and all locations 1
                // of 5, while the sales floor stays at 0 of 2.
                assertEquals(listOf(1, 3), listOf(room.count, room.countExpected))
                assertEquals(listOf(1, 5), listOf(all.count, all.countExpected))
                assertEquals(listOf(0, 2), listOf(floor.count, floor.countExpected))
            }
        } finally {
            list.stop()
            settings.clear(Settings.HasRealtimeStock)
        }
    }

    @Test
    fun underCodeGroupingAReadOfAnExpectedArticleWithoutCodeCountsForIt() {
        val app = RuntimeEnvironment.getApplication()
        val api = object : SettingsApi {
            override suspend fun retrieve(sections: Array<String>, locationId: String) = throw UnsupportedOperationException()
        }
        val settings = SettingsRepository(SelectedSiteRepositoryModule.provideSelectSiteRepository(app), api, StorageModule.provideStorage(app))
        val epc = "30340242201D8840009EF001"
        val gtin = TDTModule.instance.provideTDT().gtinFromHex(epc)!!
        // Article carrying the EPC's GTIN and the name Shirt, with nearly every other field null
        // and empty lists.
        val article = Article(gtin, null, null, null, "Shirt", null, null, null, null, null, null, null, null, null, null, false,
            Article.RfidTaggedMethod.NO, null, null, null, null, null, null, emptyList(), emptyList(), emptyList())
        // Delegates everything to NoArticles except the article query, which returns this article
        // whatever is asked.
        val articles = object : ArticleRepository by NoArticles {
            override suspend fun query(query: ArticleQuery): List<Article> = listOf(article)
        }
        val stock = Channel<DifferenceListStockType>(1)
        val reads = Channel<CountObservation>(Channel.UNLIMITED)
        val list = DifferenceList(
            stock, articles, TDTModule.instance.provideTDT(), reads, Channel(),
            allowAddingUnexpectedGtins = true,
            groupingOption = DifferenceList.GroupingOption.CATEGORY,
            settingsRepository = settings
        )
        try {
            runBlocking {
                // A CODE-grouped expected stock of 2 of the GTIN on the sales floor.
                stock.send(
                    DifferenceListStockType.ExpectedStock(
                        StockGroupType.CODE,
                        listOf(CountableLocationStock("sales-floor", listOf(GtinQuantity(gtin, 2))))
                    )
                )
                withTimeout(5_000) { list.getDifferenceListInfoFlow(null).first { it.countExpected == 2 } }
                reads.send(CountObservation(epc, -50, 0L, "sales-floor"))
                // Passes only if the read is counted toward the all-locations total within 5 s.
                withTimeout(5_000) { list.getDifferenceListInfoFlow(null).first { it.count == 1 } }
            }
        } finally {
            // Only the list is stopped, because this test changed no setting.
            list.stop()
        }
    }
}
