/*
 * Loads the expected stock for the selected site from the remote API or from the local database,
 * and stores every remote result it receives. ACCURATE mode runs a remote fetch and a local fetch
 * at the same time and prefers the remote list, falling back to the stored one. FAST mode reads
 * only the database. Remote results are written in one transaction that replaces all stored rows
 * and stamps the sync metadata. getExpectedStockList converts the result into the domain models.
 */
package com.galneto.retail.domain.expectedstock.repository

import android.database.sqlite.SQLiteException
import app.expectedstock.ExpectedStockList
import app.expectedstock2.ExpectedStockChecker
import app.expectedstock3.ExpectedStockListModel
import app.expectedstock3.ExpectedStockModel
import app.expectedstock3.GtinQuantity
import com.galneto.retail.domain.expectedstock.model.ExpectedStockListModel as ExpectedStockList2
import com.galneto.retail.domain.expectedstock.model.ExpectedStockModel as ExpectedStockModel2
import com.galneto.retail.domain.expectedstock.model.GtinQuantity as GtinQuantity2
import com.galneto.retail.domain.expectedstock.model.StockGroupType
import app.expectedstock7.ExpectedStockApi
import app.expectedstock8.ExpectedStockDao
import app.stock.ScanMode
import client.ApiErrorFormatter
import com.google.gson.JsonParseException
import com.galneto.retail.data.expectedstock.db.ExpectedStockDatabase
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockSyncMetaDataEntity
import expectedstock.mapping.ExpectedStockConverter
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import site.selection.SiteSelectionPreferences

class ExpectedStockRepository(
    private val database: ExpectedStockDatabase,
    private val dao: ExpectedStockDao,
    private val api: ExpectedStockApi,
    private val selectedSiteRepository: SiteSelectionPreferences,
    private val mapper: ExpectedStockConverter,
    private val outdatedCheck: ExpectedStockChecker,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Deletes the stock rows before the sync metadata. Any failure from either delete is rethrown
     * as IllegalStateException that wraps the cause.
     */
    suspend fun clearExpectedStock(): Unit = withContext(dispatcher) {
        try {
            dao.deleteAllExpectedStock()
            dao.deleteSyncMetaData()
        } catch (t: Exception) {
            throw IllegalStateException("Could not delete expected stock data", t)
        }
    }

    /**
     * Only a non-empty stored list reaches the checker. An empty table or a SQLiteException yields
     * false, and other exceptions propagate to the caller.
     */
    suspend fun refreshOutdatedCheck(): Boolean = withContext(dispatcher) {
        return@withContext try {
            val expectedStock = dao.getAllExpectedStock()
            if (expectedStock.isEmpty()) {
                false
            } else {
                return@withContext outdatedCheck.isListOutdated(mapper.toExpectedStockGroup(expectedStock))
            }
        } catch (e: SQLiteException) {
            false
        }
    }

    /**
     * Resolves to an ExpectedStockListModel in both branches, so callers get one type whatever the
     * mode.
     */
    suspend fun fetchByMode(mode: ScanMode) = withContext(dispatcher) {
        return@withContext when (mode) {
            ScanMode.ACCURATE -> fetchRemoteOrLocal()
            ScanMode.FAST -> fetchLocal()
        }
    }

    /**
     * The count and search-list sessions read the expected stock in the domain models; ACCURATE
     * and FAST fetch as fetchByMode does.
     */
    suspend fun getExpectedStockList(preference: FetchPreference): ExpectedStockList2 {
        val model = fetchByMode(
            when (preference) {
                FetchPreference.ACCURATE -> ScanMode.ACCURATE
                FetchPreference.FAST -> ScanMode.FAST
            }
        )
        // StockGroupType.valueOf needs a constant with the same name as groupingBy and throws
        // IllegalArgumentException otherwise.
        return ExpectedStockList2(
            StockGroupType.valueOf(model.groupingBy.name),
            (model.expectedStock as List<ExpectedStockModel>).map { stock ->
                ExpectedStockModel2(
                    stock.locationId,
                    stock.time,
                    stock.totalQuantity,
                    stock.gtinCount,
                    (stock.quantities as List<GtinQuantity>).map { GtinQuantity2(it.gtin, it.quantity) }
                )
            }
        )
    }

    /**
     * Only the not-synced and remote-failure exceptions are turned into null. Any other exception
     * from either child fails the whole call, even if the other side succeeded. For example, no
     * selected site makes the remote result null. The local fetch is then awaited, and an empty
     * table there ends in ExpectedStockNotAvailableException.
     */
    private suspend fun fetchRemoteOrLocal() = withContext(dispatcher) {
        var remoteExpectedStock: ExpectedStockListModel? = null
        var localExpectedStock: ExpectedStockListModel? = null

        val remoteJob = launch(dispatcher) {
            remoteExpectedStock = try {
                fetchRemote()
            } catch (e: ExpectedStockException.RemoteLoadingFailedException) {
                null
            }
        }
        val localJob = launch(dispatcher) {
            localExpectedStock = try {
                fetchLocal()
            } catch (e: ExpectedStockException.ExpectedStockNotSynced) {
                null
            }
        }

        remoteJob.join()
        // The local result is only awaited when the remote fetch yielded nothing
        if (remoteExpectedStock == null) localJob.join()
        // withContext still waits for localJob to finish before returning, even when the remote
        // list is used.
        return@withContext remoteExpectedStock ?: localExpectedStock
            ?: throw ExpectedStockException.ExpectedStockNotAvailableException("Expected stock not available " +
                    "both remote and local")
    }

    /**
     * A database error becomes LocalLoadingFailedException. An empty table becomes
     * ExpectedStockNotSynced, which fetchRemoteOrLocal treats as "no local data".
     */
    private suspend fun fetchLocal(): ExpectedStockListModel = withContext(dispatcher) {
        val expectedStock = try {
            dao.getAllExpectedStock()
        } catch (e: Exception) {
            throw ExpectedStockException.LocalLoadingFailedException("Unable to fetch Expected" +
                    " stock from database", e)
        }
        if (expectedStock.isEmpty()) {
            throw ExpectedStockException.ExpectedStockNotSynced("Expected stock not available " +
                    "while successfully synced")
        }
        return@withContext mapper.toExpectedStockGroup(expectedStock)
    }

    /**
     * Returns null when no site is selected or the response has no body. A non-successful response
     * is thrown as RemoteLoadingFailedException.
     */
    private suspend fun fetchRemote(): ExpectedStockListModel? {
        try {
            val siteId = selectedSiteRepository.getSelectedSiteId() ?: return null
            val response = api.retrieveExpectedStock(siteId)

            if (!response.isSuccessful)
            {
                throw ExpectedStockException.RemoteLoadingFailedException("Failed to retrieve expected" +
                            " stock from API: ${ApiErrorFormatter.format(response)}")
            }
            val body = response.body() ?: return null

            // Stores the entities before mapping them, so the database holds exactly what is
            // returned. A persist failure escapes the catch unchanged.
            return with(mapper.toEntities(body) as List<ExpectedStockList>) {
                storeExpectedStock(this)
                mapper.toExpectedStockGroup(this)
            }
        } catch (t: Exception) {
            // The RemoteLoadingFailedException thrown above is not an IOException, so it is
            // rethrown as-is by the else branch. IOException and JsonParseException are wrapped in
            // it.
            when (t) {
                is IOException, is JsonParseException -> throw ExpectedStockException.RemoteLoadingFailedException(t.message.toString(), t)
                else -> throw t
            }
        }
    }

    /**
     * Wrapping an exception inside runInTransaction still aborts the transaction. The earlier
     * delete is rolled back and the previous stock stays intact.
     */
    private suspend fun storeExpectedStock(expectedStockList: List<ExpectedStockList>): Unit = withContext(dispatcher) {
        database.runInTransaction {
            try {
                dao.deleteAllExpectedStock()
                expectedStockList.forEach { list ->
                    dao.insertExpectedStock(list.entity)
                    dao.insertGtinQuantities(list.gtinQuantities)
                }

                // Keeps a single metadata row: an existing row only gets its retrieval time
                // refreshed, and the first sync inserts it.
                if (dao.getSyncMetaData() != null) dao.setRetrievedOn(Date())
                else
                    dao.insertSyncMetaData(ExpectedStockSyncMetaDataEntity(Date()))
            } catch (e: Exception) {
                throw ExpectedStockException.ExpectedStockPersistException("Unable to persist expected stock", e)
            }
        }
    }
}
