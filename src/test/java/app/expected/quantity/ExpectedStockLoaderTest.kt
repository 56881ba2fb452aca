/*
 * Checks what ExpectedStockLoader.fetch returns from a real ExpectedStockRepository over an
 * in-memory Room database. The expected stock API and the settings API both throw AssertionError,
 * so any network call fails the test; with no site chosen, only lists stored in the database are
 * read. One test stores a GTIN list for STORE-1 with two items and expects them back per location;
 * the other stores nothing and expects no grouping and no locations.
 */
package app.expected.quantity

import android.app.Application
import androidx.room.Room
import app.expectedstock2.ExpectedStockChecker
import app.expectedstock7.ExpectedStockApi
import app.expectedstock8.RoomExpectedStockDao
import app.settings2.SettingsRepository
import com.galneto.retail.data.expectedstock.api.model.ExpectedStockListResponse
import com.galneto.retail.data.expectedstock.db.ExpectedStockDatabase
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockEntity
import com.galneto.retail.data.expectedstock.db.entity.GtinQuantityEntity
import com.galneto.retail.data.expectedstock.shared.model.ExpectedStockGroupingByDataType
import com.galneto.retail.domain.expectedstock.model.GtinQuantity
import com.galneto.retail.domain.expectedstock.model.StockGroupType
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepository
import expectedstock.mapping.ExpectedStockConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferencesFactory
import java.util.Date

/** The expected quantities a count filter loads from the expected stock (no site selected: stored lists only). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpectedStockLoaderTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * In-memory, so each test instance starts empty; main-thread queries are allowed because the
     * DAO calls run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, ExpectedStockDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    /**
     * ExpectedStockChecker gets its settings through this repository, and a call to this API would
     * fail the test.
     */
    private val settingsApi = object : SettingsApi {
        override suspend fun retrieveSettings(sections: Array<String>?, locationId: String?): Response<Map<String, String>> =
            throw AssertionError("no settings sync in this test")
    }

    private val loader = ExpectedStockLoader(
        ExpectedStockRepository(
            db,
            RoomExpectedStockDao(db.expectedStockDao()),
            object : ExpectedStockApi {
                override suspend fun retrieveExpectedStock(locationId: String): Response<ExpectedStockListResponse> =
                    throw AssertionError("no site is selected, so the API is not asked")
            },
            SiteSelectionPreferencesFactory.create(app),
            ExpectedStockConverter(),
            ExpectedStockChecker(SettingsRepository(SiteSelectionPreferencesFactory.create(app), settingsApi, SettingsStoreProvider.create(app), Dispatchers.Unconfined)),
            Dispatchers.Unconfined
        )
    )

    /**
     * The database is closed after each test.
     */
    @After
    fun close() = db.close()

    @Test
    fun storedStockGivesEachLocationWithItsGtinQuantities() = runBlocking {
        val dao = db.expectedStockDao()
        // The list id is set to 3, matching the last argument of both item rows below, and fetch
        // reports those rows under STORE-1.
        dao.insertExpectedStockList(ExpectedStockEntity(ExpectedStockGroupingByDataType.GTIN, "STORE-1", 5, 2, Date(1_000L)).apply { id = 3 })
        // The second argument of each row comes back as its quantity: 2 and 3.
        dao.insertExpectedStockItemsList(listOf(GtinQuantityEntity("4000000000017", 2, 3), GtinQuantityEntity("4000000000024", 3, 3)))

        val quantities = loader.fetch()

        assertEquals(StockGroupType.GTIN, quantities.groupingType)
        // single fails if fetch gave more or fewer than one location.
        val stock = quantities.stocks.single()
        assertEquals("STORE-1", stock.locationId)
        assertEquals(mapOf("4000000000017" to 2, "4000000000024" to 3), stock.quantitiesPerGtin)
    }

    @Test
    fun noExpectedStockAnywhereGivesNoGroupingAndNoLocations() = runBlocking {
        // Nothing is stored, so fetch has no list to read.
        val quantities = loader.fetch()

        assertEquals(StockGroupType.NONE, quantities.groupingType)
        assertTrue(quantities.stocks.isEmpty())
    }
}
