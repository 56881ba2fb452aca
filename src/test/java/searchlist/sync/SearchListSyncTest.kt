/*
 * Tests SearchListSync, which reads a stored search list, matches each listed GTIN against the
 * stored expected stock and attaches an article to each match, emitting ProcessingState values as
 * it goes. Both databases are in-memory Room databases. No site is selected, and one proxy
 * standing in for both the expected-stock and settings APIs throws on any call. A passing test
 * therefore shows that only local data was used. The articles proxy answers applyFilter with one
 * article for each queried GTIN.
 */
package searchlist.sync

import android.app.Application
import androidx.room.Room
import app.article6.ArticleQuery
import app.article6.SyncController
import app.expectedstock2.ExpectedStockChecker
import app.expectedstock7.ExpectedStockApi
import app.expectedstock8.RoomExpectedStockDao
import app.processing.ProcessingState
import app.searchlist.SearchListMapper
import app.searchlists.SearchListRepository
import app.settings2.SettingsRepository
import app.tdt.TdtModuleImpl
import com.galneto.retail.data.expectedstock.db.ExpectedStockDatabase
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockEntity
import com.galneto.retail.data.expectedstock.db.entity.GtinQuantityEntity
import com.galneto.retail.data.expectedstock.shared.model.ExpectedStockGroupingByDataType
import com.galneto.retail.data.searchlists.db.SearchListDatabase
import com.galneto.retail.data.searchlists.db.entity.SearchListEntity
import com.galneto.retail.data.searchlists.db.entity.SearchListItemEntity
import com.galneto.retail.data.searchlists.shared.model.SearchListDataType
import com.galneto.retail.data.searchlists.shared.model.SearchListItemDataType
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepository
import expectedstock.mapping.ExpectedStockConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferencesFactory
import java.lang.reflect.Proxy
import java.util.Date

/** A GTIN search list matched against the stored expected stock (no site selected, so no API call). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchListSyncTest {

    private val app = RuntimeEnvironment.getApplication()
    private val lists = Room.inMemoryDatabaseBuilder(app, SearchListDatabase::class.java).allowMainThreadQueries().build()
    private val stock = Room.inMemoryDatabaseBuilder(app, ExpectedStockDatabase::class.java).allowMainThreadQueries().build()

    private fun article(gtin: String) = Article(
        gtin = gtin, code = null, brand = null, season = null, name = "Jeans", option = "Jeans, blue", style = null,
        color = null, supplier = null, category = null, gender = null, skuCode = null, optionCode = null,
        ageGroup = null, refillCategory = null, hasImage = false, rfidTaggedMethod = null, department = null,
        fabric = null, gs1CompanyPrefixLength = null, customLabelField1 = null, customLabelField2 = null,
        customLabelField3 = null, sizes = emptyList(), prices = emptyList()
    )

    /**
     * Builds an article for every GTIN asked for, so a match never lacks an article because of
     * this stub.
     */
    private val articles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SyncController::class.java)) { _, method, args ->
        check(method.name == "applyFilter") { "unexpected call ${method.name}" }
        (args[0] as ArticleQuery).gtins.map { article(it) }
    } as SyncController

    private fun sync(listId: String): SearchListSync {
        val sites = SiteSelectionPreferencesFactory.create(app)
        // One proxy implements both interfaces and is cast to each where needed; its error names
        // the method that was called.
        val noApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ExpectedStockApi::class.java, settings.api.SettingsApi::class.java)) { _, method, _ ->
            throw AssertionError("no site is selected, so ${method.name} is not asked")
        }
        val expectedStock = ExpectedStockRepository(
            stock, RoomExpectedStockDao(stock.expectedStockDao()), noApi as ExpectedStockApi, sites, ExpectedStockConverter(),
            ExpectedStockChecker(SettingsRepository(sites, noApi as settings.api.SettingsApi, SettingsStoreProvider.create(app), Dispatchers.Unconfined)),
            Dispatchers.Unconfined
        )
        // Both timing lambdas return 0L, so stored values do not depend on the clock.
        val searchLists = SearchListRepository(lists, lists.searchListsDao, SearchListMapper { 0L }, { 0L }, Dispatchers.Unconfined)
        return SearchListSync(listId, searchLists, expectedStock, articles, TdtModuleImpl(), Dispatchers.Unconfined)
    }

    @After
    fun close() {
        lists.close()
        stock.close()
    }

    @Test
    fun onlyTheListedGtinsInStockAreKeptWithTheirExpectedQuantityAndArticle() = runBlocking {
        val day = Date(1_700_000_000_000L)
        // List L1 belongs to STORE-1 and holds GTIN items, the same store as the expected stock
        // below.
        lists.searchListsDao.insertSearchLists(listOf(SearchListEntity("L1", "STORE-1", "Returns", "Return to warehouse",
            SearchListDataType.RETURN_TO_WAREHOUSE, day, day, day, null, SearchListItemDataType.GTIN, "h1")))
        lists.searchListsDao.insertSearchListItems(listOf(
            SearchListItemEntity("L1", "04000000000017", 1, null), SearchListItemEntity("L1", "04000000000024", 1, null)))
        // The header's id is set to 1, and both stock items below carry 1 as their last value.
        stock.expectedStockDao().insertExpectedStockList(ExpectedStockEntity(ExpectedStockGroupingByDataType.GTIN, "STORE-1", 6, 2, day).apply { id = 1 })
        // Trace: the list holds GTINs ending 17 and 24, and the stock holds 17 with 2 and 31 with
        // 4. Only 17 is on both, so 24 is dropped and 31 is ignored.
        stock.expectedStockDao().insertExpectedStockItemsList(listOf(GtinQuantityEntity("04000000000017", 2, 1), GtinQuantityEntity("04000000000031", 4, 1)))
        val sync = sync("L1")

        // toList returns only because the refresh flow completes after its last state.
        val states = sync.refresh().toList()

        assertEquals(ProcessingState.ProcessingIdle.instance, states.first())
        // A successful refresh starts idle and ends with the persisted state at 100.
        assertEquals(ProcessingState.ProcessingPersistedReads(100), states.last())
        val found = sync.searchListItems.single()
        assertEquals("04000000000017", found.item)
        // scannedCount carries the expected quantity 2 stored for that GTIN.
        assertEquals(2, found.scannedCount)
        assertEquals("04000000000017", found.article?.gtin)
        assertEquals(2, sync.loadedCount)
    }

    @Test
    fun aListThatIsNotStoredEndsTheRefreshWithFailed() = runBlocking {
        // No list with this id was inserted.
        val states = sync("MISSING").refresh().toList()

        assertEquals(ProcessingState.ProcessingFailed.instance, states.last())
    }
}
