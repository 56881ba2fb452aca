/*
 * Runs ExpectedStockSyncWorkerImpl.doWork once against a stub ExpectedStockApi that answers 404
 * and records each location it is asked for. The worker uses an in-memory Room database and a
 * selected site of STORE-7. The worker gets the stub api directly, while the
 * ExpectedStockRepository it also receives is built with an api that throws, so the stock request
 * must go through the worker's own api. After the run, the test reads the sync metadata row from
 * the DAO and checks that the 404 was stored as a successful sync.
 */
package com.galneto.retail.domain.expectedstock.sync

import android.app.Application
import androidx.room.Room
import androidx.work.ListenableWorker.Result
import app.expectedstock2.ExpectedStockChecker
import app.expectedstock8.RoomExpectedStockDao
import app.settings2.SettingsRepository
import com.galneto.retail.data.expectedstock.api.ExpectedStockApi
import com.galneto.retail.data.expectedstock.api.model.ExpectedStockListResponse
import com.galneto.retail.data.expectedstock.api.model.ExpectedStockSummaryResponse
import com.galneto.retail.data.expectedstock.db.ExpectedStockDatabase
import com.galneto.retail.domain.expectedstock.mapper.ExpectedStockListMapper
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepository
import com.galneto.retail.domain.messagebar.MessageBarRepository
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepository
import com.galneto.retail.domain.sync.log.SyncErrorLogRepositoryModule
import expectedstock.mapping.ExpectedStockConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferencesFactory

/** The expected-stock sync worker: a store without expected stock (404) counts as a finished sync. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpectedStockSyncWorkerImplTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, ExpectedStockDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun notAvailableIsLoggedAndStoredAsASuccessfulSync() = runBlocking {
        // Records each locationId passed to getExpectedStock, so the test can check both the
        // location used and that exactly one request was made.
        val asked = mutableListOf<String>()
        val api = object : ExpectedStockApi {
            override suspend fun getExpectedStock(locationId: String): Response<ExpectedStockListResponse> {
                asked += locationId
                // A 404 with an empty body and no media type.
                return Response.error(404, "".toResponseBody(null))
            }
            // Throws, so the test fails if the sync asks for the summary as well as the list.
            override suspend fun getExpectedStockSummary(locationId: String): Response<ExpectedStockSummaryResponse> =
                throw AssertionError("no summary in a sync")
        }
        val settingsApi = object : SettingsApi {
            override suspend fun retrieveSettings(sections: Array<String>?, locationId: String?): Response<Map<String, String>> =
                throw AssertionError("no settings sync in this test")
        }
        // The worker takes its location from this repository, and the assertion on asked confirms
        // that.
        val sites = SelectedSiteRepository(app).apply { setSelectedSiteId("STORE-7") }
        val repository = ExpectedStockRepository(
            db,
            RoomExpectedStockDao(db.expectedStockDao()),
            object : app.expectedstock7.ExpectedStockApi {
                override suspend fun retrieveExpectedStock(locationId: String): Response<ExpectedStockListResponse> =
                    throw AssertionError("the worker fetches through its own api")
            },
            SiteSelectionPreferencesFactory.create(app),
            ExpectedStockConverter(),
            ExpectedStockChecker(SettingsRepository(SiteSelectionPreferencesFactory.create(app), settingsApi, SettingsStoreProvider.create(app), Dispatchers.Unconfined)),
            Dispatchers.Unconfined
        )
        val worker = ExpectedStockSyncWorkerImpl(
            api, db.expectedStockDao(), db, sites, repository, MessageBarRepository(),
            SyncErrorLogRepositoryModule.provideSyncLogRepository(app), ExpectedStockListMapper()
        )

        // doWork is called directly as a suspend function, without scheduling through WorkManager.
        val result = worker.doWork()

        assertEquals(Result.success(), result)
        assertEquals(listOf("STORE-7"), asked)
        // The !! fails the test with a NullPointerException if the worker wrote no metadata row.
        val meta = db.expectedStockDao().getExpectedStockSyncMetaData()!!
        // retrievedOn is set even though no stock came back.
        assertNotNull(meta.retrievedOn)
        assertFalse(meta.isLastSyncFailed)
    }
}
