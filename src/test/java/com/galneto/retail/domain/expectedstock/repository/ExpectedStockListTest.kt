/*
 * Stores one expected-stock list with two GTIN rows in an in-memory Room database, then reads it
 * back through ExpectedStockRepository with FetchPreference.FAST and checks the domain model. Both
 * network dependencies, the repository's ExpectedStockApi and the settings api behind
 * ExpectedStockChecker, throw an AssertionError. The test therefore passes only if a FAST fetch
 * never reaches them. The same database handle backs the DAO, RoomExpectedStockDao and the
 * repository, and it is closed after each test.
 */
package com.galneto.retail.domain.expectedstock.repository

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
import expectedstock.mapping.ExpectedStockConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The expected stock a team count loads (getExpectedStockList), on the stored lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpectedStockListTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the DAO calls inside runBlocking run on the test thread. JUnit
     * makes a new instance for each test, so each test starts with an empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, ExpectedStockDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    private val settingsApi = object : SettingsApi {
        override suspend fun retrieveSettings(sections: Array<String>?, locationId: String?): Response<Map<String, String>> =
            throw AssertionError("no settings sync in this test")
    }

    @After
    fun close() = db.close()

    @Test
    fun fastFetchGivesEachStoredLocationWithItsQuantitiesInDomainModels() = runBlocking {
        val dao = db.expectedStockDao()
        // The id is set to 7 before the insert, so the GtinQuantityEntity rows below, whose last
        // argument is 7, point at this list.
        dao.insertExpectedStockList(ExpectedStockEntity(ExpectedStockGroupingByDataType.CODE, "STORE-1", 5, 2, Date(1_000L)).apply { id = 7 })
        dao.insertExpectedStockItemsList(listOf(GtinQuantityEntity("4000000000017", 2, 7), GtinQuantityEntity("4000000000024", 3, 7)))
        val repository = ExpectedStockRepository(
            db,
            RoomExpectedStockDao(dao),
            object : ExpectedStockApi {
                override suspend fun retrieveExpectedStock(locationId: String): Response<ExpectedStockListResponse> =
                    throw AssertionError("FAST reads only the database")
            },
            SiteSelectionPreferencesFactory.create(app),
            ExpectedStockConverter(),
            ExpectedStockChecker(SettingsRepository(SiteSelectionPreferencesFactory.create(app), settingsApi, SettingsStoreProvider.create(app), Dispatchers.Unconfined)),
            Dispatchers.Unconfined
        )

        val list = repository.getExpectedStockList(FetchPreference.FAST)

        assertEquals(StockGroupType.CODE, list.groupingBy)
        val stock = list.expectedStock.single()
        assertEquals("STORE-1", stock.locationId)
        // 5 is both the stored total of the entity and the sum 2 + 3 of its rows, so this check
        // cannot tell which of the two the repository reports.
        assertEquals(5, stock.totalQuantity)
        // Compared as sets, because the order of the rows read back from the database is not
        // asserted.
        assertEquals(setOf(GtinQuantity("4000000000017", 2), GtinQuantity("4000000000024", 3)), stock.quantities.toSet())
    }
}
