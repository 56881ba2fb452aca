/*
 * Syncs expected stock for the selected site by fetching it from the API and replacing the locally
 * stored lists. performSync makes sure a metadata row exists, fetches the data, rewrites the stock
 * in one transaction that also stamps the retrieval time, and then posts or removes the
 * outdated-stock warning. Every exception is first written to the sync error log. A not-available
 * error still counts as a completed sync and returns success, while any other error sets the
 * last-sync-failed flag and returns c().
 */
package app.injection2

import androidx.work.ListenableWorker
import app.crashreporting.Logger
import app.expectedstock7.ExpectedStockApi
import app.expectedstock8.ExpectedStockDao
import app.message.MessageBus
import app.message.WarningWithClassFilter
import app.sync.SyncErrorLogRepository
import client.ApiErrorFormatter
import com.galneto.retail.data.expectedstock.api.model.ExpectedStockListResponse
import com.galneto.retail.data.expectedstock.db.ExpectedStockDatabase
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockSyncMetaDataEntity
import com.galneto.retail.domain.exception.UnauthorizedException
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockException
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepository
import expectedstock.mapping.ExpectedStockConverter
import java.io.IOException
import java.util.Date
import jm.X_2
import jm.g_2
import logging.Log
import Nn.s_2
import site.selection.SiteSelectionPreferences

/**
 * Retrieves the expected stock from the remote API and stores it in the local database.
 */
class ExpectedStockSyncer(
    private val api: ExpectedStockApi,
    private val dao: ExpectedStockDao,
    private val database: ExpectedStockDatabase,
    private val selectedSiteRepository: SiteSelectionPreferences,
    private val expectedStockRepository: ExpectedStockRepository,
    private val messageBarRepository: MessageBus,
    private val syncErrorLogRepository: SyncErrorLogRepository,
    private val mapper: ExpectedStockConverter,
    private val reportingLogger: Logger = Logger.CrashLogger.get(),
) {
    private companion object {
        /**
         * Key under which every sync exception is written to the sync error log.
         */
        const val SYNC_EXPECTED_STOCK_TAG = "SYNC_EXPECTED_STOCK_TAG"
    }

    /**
     * Performs the sync: retrieve (new) expected stock lists and save them to the local database.
     *
     * @return the result of the worker that ran this
     */
    suspend fun performSync(): ListenableWorker.Result = try {
        g_2.g(X_2.b()) {
            // The row is inserted only when none exists, so repeated syncs never add a second one.
            if (dao.getSyncMetaData() == null) {
                dao.insertSyncMetaData(ExpectedStockSyncMetaDataEntity(null))
            }
            // error() throws IllegalStateException, which the catch below treats as an ordinary
            // failure.
            val siteId = selectedSiteRepository.getSelectedSiteId()
                ?: error("Fetching expected stock without a selected store")

            fetchAndStoreExpectedStock(siteId)
            updateMessageBar()
            ListenableWorker.Result.success()
        }
    } catch (e: Exception) {
        reportSyncError(e)
        // Here the transaction never ran, so previously stored stock stays untouched, yet the
        // retrieval time is refreshed and the flag cleared.
        if (e is ExpectedStockException.ExpectedStockNotAvailableException) {
            Log.info("Expected stock not available")
            markSyncCompleted()
            updateMessageBar()
            ListenableWorker.Result.success()
        } else {
            // This runs outside any transaction, so the flag is set even when the failure came
            // from the transaction itself.
            dao.setLastSyncFailed(true)
            reportingLogger.warning("Error syncing expected stock", e)
            ListenableWorker.Result.c()
        }
    }


    private suspend fun fetchExpectedStockList(siteId: String): ExpectedStockListResponse {
        // Only IOException is wrapped; other exceptions from the call propagate unchanged to
        // performSync.
        val response = try {
            api.retrieveExpectedStock(siteId)
        } catch (e: IOException) {
            throw ExpectedStockException.RemoteLoadingFailedException(
                "Couldn't retrieve expected stock list",
                e,
            )
        }
        // throws in case of error codes:
        if (!response.f()) response.throwOnError()
        return response.a()!!
    }

    private fun saveExpectedStock(expectedStockListResponse: ExpectedStockListResponse) {
        // Each converted pair holds a header and its quantities, and the header is inserted first.
        mapper.toEntities(expectedStockListResponse).forEach { (header, quantities) ->
            dao.insertExpectedStock(header)
            dao.insertGtinQuantities(quantities)
        }
    }

    /**
     * Saves the given [exception] to the sync error log.
     */
    private suspend fun reportSyncError(exception: Exception) {
        syncErrorLogRepository.logError(SYNC_EXPECTED_STOCK_TAG, exception)
    }

    private suspend fun fetchAndStoreExpectedStock(siteId: String) {
        val response = fetchExpectedStockList(siteId)
        // Wrapping the dao calls in a transaction rolls them back together if one of them fails.
        database.runInTransaction {
            // Deleting before inserting drops lists the server no longer returns, and a failure in
            // either step rolls back to the old data.
            dao.deleteAllExpectedStock()
            saveExpectedStock(response)
            // Inside the transaction, so the retrieval time is only committed together with the
            // new stock.
            markSyncCompleted()
        }
    }

    /**
     * Every branch throws, so the function returns Nothing: 401 maps to UnauthorizedException, 404
     * to the not-available exception that performSync treats as success, and any other value to
     * RemoteLoadingFailedException.
     */
    private fun s_2<*>.throwOnError(): Nothing =
        when (b()) {
            401 -> throw UnauthorizedException(ApiErrorFormatter.format(this))
            404 -> throw ExpectedStockException.ExpectedStockNotAvailableException(
                "Expected stock list not available: ${ApiErrorFormatter.format(this)}",
            )
            else -> {
                throw ExpectedStockException.RemoteLoadingFailedException(
                    "Couldn't retrieve expected stock list:" +
                            ApiErrorFormatter.format(this),
                )
            }
        }

    private suspend fun updateMessageBar() {
        // When the check reports true, the warning is posted non-silently; otherwise any warning
        // of that class is removed.
        if (expectedStockRepository.refreshOutdatedCheck()) {
            messageBarRepository.post(WarningWithClassFilter(), silent = false)
        } else {
            messageBarRepository.unregister(WarningWithClassFilter::class.java)
        }
    }

    /**
     * Used both after a stored sync and when no expected stock is available.
     */
    private fun markSyncCompleted() {
        dao.setRetrievedOn(Date())
        dao.setLastSyncFailed(false)
    }

}
