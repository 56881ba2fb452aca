/*
 * Synchronises the expected-stock list for the selected site from the remote API into the local
 * database, and then refreshes the outdated-stock message bar entry. doWork makes sure a metadata
 * row exists and reads the site id. It then calls syncStock, which fetches the list first and
 * replaces the stored rows and sync metadata in one database transaction. Every failure is written
 * to the sync error log. A 404 still counts as success and updates the metadata, while any other
 * error sets the last-sync-failed flag and asks for a retry.
 */
package com.galneto.retail.domain.expectedstock.sync

import androidx.work.ListenableWorker.Result
import com.galneto.retail.data.api.errorDescription
import com.galneto.retail.data.expectedstock.api.ExpectedStockApi
import com.galneto.retail.data.expectedstock.api.model.ExpectedStockListResponse
import com.galneto.retail.data.expectedstock.db.ExpectedStockDatabase
import com.galneto.retail.data.expectedstock.db.dao.ExpectedStockDao
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockSyncMetaDataEntity
import com.galneto.retail.domain.exception.UnauthorizedException
import com.galneto.retail.domain.expectedstock.mapper.ExpectedStockListMapper
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockException
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepository
import com.galneto.retail.domain.messagebar.ExpectedStockOutdatedMessage
import com.galneto.retail.domain.messagebar.MessageBarRepository
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepository
import app.sync.SyncErrorLogRepository
import com.galneto.retail.dravavex.log.ReportingLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber
import java.io.IOException
import java.util.Date

class ExpectedStockSyncWorkerImpl(
        private val api: ExpectedStockApi,
        private val dao: ExpectedStockDao,
        private val expectedStockDatabase: ExpectedStockDatabase,
        private val selectedSiteRepository: SelectedSiteRepository,
        private val expectedStockRepository: ExpectedStockRepository,
        private val messageBarRepository: MessageBarRepository,
        private val syncErrorLogRepository: SyncErrorLogRepository,
        private val mapper: ExpectedStockListMapper,
        private val reportingLogger: ReportingLogger = ReportingLogger.Factory.get()) {

    /** Fetches a list of remote items for this store. */
    private suspend fun fetchRemoteStock(storeId: String): ExpectedStockListResponse {
        // An IOException from the network call becomes RemoteLoadingFailedException. Other
        // exceptions pass through unchanged.
        val response = try {
            api.getExpectedStock(storeId)
        } catch (e: IOException) {
            throw ExpectedStockException.RemoteLoadingFailedException("Couldn't retrieve expected stock list", e)
        }
        if (!response.isSuccessful)
            // handleErrorResponse throws in every branch, so the body is read only for successful
            // responses. A null body throws NullPointerException, which doWork handles like any
            // other failure.
            handleErrorResponse(response)
        return response.body()!!
    }

    /** Stores the entities mapped from the list. */
    private fun persistList(list: ExpectedStockListResponse) {
        // Runs inside syncStock's transaction. Each mapped entity writes its list row and then its
        // GTIN quantity rows.
        mapper.mapResponseToListEntities(list).forEach { entity ->
            dao.insertExpectedStockList(entity.entity)
            dao.insertExpectedStockItemsList(entity.gtinQuantities)
        }
    }

    @Throws(ExpectedStockException.RemoteLoadingFailedException::class)
    private suspend fun syncStock(storeId: String) {
        // The fetch runs before the transaction, so a failed request throws before anything is
        // deleted and the previously stored stock stays in place.
        val list = fetchRemoteStock(storeId)
        // The delete, the inserts and the metadata update commit together, so the stored list is
        // never left half replaced.
        expectedStockDatabase.runInTransaction(Runnable {
            dao.deleteExpectedStock()
            persistList(list)
            updateSyncMetadata()
        })
    }

    @Throws(ExpectedStockException.RemoteLoadingFailedException::class)
    private fun handleErrorResponse(response: Response<ExpectedStockListResponse>) {
        // 401 gives UnauthorizedException, and 404 throws ExpectedStockNotAvailableException at
        // once. Any other code, for example 500, gives RemoteLoadingFailedException, which doWork
        // turns into a retry.
        var exception: Exception
        when {
            response.code() == 401 -> exception = UnauthorizedException(response.errorDescription())
            response.code() == 404 -> throw ExpectedStockException.ExpectedStockNotAvailableException("Expected stock list not available: ${response.errorDescription()}")
            else -> {
                exception = ExpectedStockException.RemoteLoadingFailedException("Couldn't retrieve expected stock list:${response.errorDescription()}")
            }
        }
        throw exception
    }

    /*
     * Posts an "ExpectedStockOutdatedMessage" when the expected stock is outdated, otherwise dismisses it.
     * */
    private suspend fun checkOutdated() {
        // The boolean from refreshOutdatedCheck alone decides whether the message is posted or
        // dismissed.
        if (expectedStockRepository.refreshOutdatedCheck())
            messageBarRepository.post(ExpectedStockOutdatedMessage(), false)
        else
            messageBarRepository.dismiss(ExpectedStockOutdatedMessage::class.java)
    }

    private fun updateSyncMetadata() {
        // Stamps the current time and clears the failure flag. It is called inside the sync
        // transaction and also on the 404 path in doWork.
        dao.setRetrievedOn(Date())
        dao.setIsLastSyncFailed(false)
    }

    suspend fun doWork(): Result {
        return try {
            withContext(Dispatchers.IO) {
                // Makes sure a metadata row exists before anything later in this run writes sync
                // metadata.
                if (dao.getExpectedStockSyncMetaData() == null) {
                    dao.insertExpectedStockMetaData(ExpectedStockSyncMetaDataEntity(null))
                }

                // With no selected site, the IllegalStateException is caught below, so the failure
                // flag is set and a retry is returned.
                val selectedSiteId = selectedSiteRepository.getSelectedSiteId()
                        ?: throw IllegalStateException("Fetching expected stock without a selected store")

                syncStock(selectedSiteId)
                // Runs only after syncStock has committed, so the check follows the newly stored
                // data and metadata.
                checkOutdated()
                Result.success()
            }
        } catch (e: Exception) {
            // Every exception is logged first, including the 404 case that still ends in success.
            persistErrorLog(e)

            // On 404 the transaction never ran, so the old stock stays. The retrieval time is
            // still refreshed, the failure flag is cleared and no retry is scheduled.
            if (e is ExpectedStockException.ExpectedStockNotAvailableException) {
                Timber.i("Expected stock not available")
                updateSyncMetadata()
                checkOutdated()
                Result.success()
            } else {
                // All other errors, including 401, network failures and a missing site, set the
                // failure flag and return retry.
                dao.setIsLastSyncFailed(true)
                reportingLogger.w("Error syncing expected stock", e)
                Result.retry()
            }
        }
    }

    private suspend fun persistErrorLog(exception: Exception) = syncErrorLogRepository.logError("SYNC_EXPECTED_STOCK_TAG", exception)
}
