/*
 * Merges the WorkManager state of work tagged SYNC_EXPECTED_STOCK_TAG with the DAO's sync metadata
 * into one LiveData of progress statuses. Construction loads the live metadata source and observes
 * work infos forever, so stop must be called to detach both. A running job attaches the metadata
 * LiveData as a mediator source that posts InProgress. An enqueued or succeeded job starts a
 * coroutine that reads the metadata once and posts Retry, Completed or CompletedButEmpty. Any
 * other state posts Failed.
 */
package com.galneto.retail.domain.expectedstock.sync.load

import android.database.sqlite.SQLiteDiskIOException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.architecture.util.lifecycle.safeAddSource
import com.galneto.retail.architecture.util.lifecycle.safeObserveForever
import com.galneto.retail.architecture.util.lifecycle.safeRemoveObserver
import com.galneto.retail.architecture.util.lifecycle.safeRemoveSource
import com.galneto.retail.data.expectedstock.db.dao.ExpectedStockDao
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockSyncMetaDataEntity
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExpectedStockSyncProgressWatcher(
    private val expectedStockDao: ExpectedStockDao,
    workManager: WorkManager,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(defaultDispatcher) {

    /**
     * Single output of the watcher; it only has the metadata source attached while a RUNNING
     * update has added it.
     */
    private val statusLiveData: MediatorLiveData<ExpectedStockSyncProgressStatus> =
        MediatorLiveData()

    private val workInfoLiveData: LiveData<List<WorkInfo>> =
        workManager.getWorkInfosByTagLiveData("SYNC_EXPECTED_STOCK_TAG")

    /**
     * Stays null if the DAO throws SQLiteDiskIOException, and the lookup is tried again on every
     * later work update.
     */
    private var metaDataSource: LiveData<ExpectedStockSyncMetaDataEntity?>? = null

    private val workInfoObserver = Observer<List<WorkInfo>> { workInfo ->
        onWorkInfoChanged(workInfo)
    }

    init {
        loadLiveSyncMetaData()
        workInfoLiveData.safeObserveForever(workInfoObserver)
    }

    fun getExpectedStockSyncProgressStatus(): LiveData<ExpectedStockSyncProgressStatus> = statusLiveData

    private fun launchSyncCheck() {
        loadLiveSyncMetaData()
        // Runs on the scope's dispatcher, IO by default; any exception from the metadata read
        // becomes UnexpectedError.
        launch {
            try {
                updateStatusFromMetaData()
            } catch (e: Exception) {
                statusLiveData.postValue(ExpectedStockSyncProgressStatus.UnexpectedError)
            }
        }
    }

    private fun observeInProgress() {
        loadLiveSyncMetaData()
        // When the lookup failed, nothing is attached, and UnexpectedError has already been posted
        // instead.
        metaDataSource?.let { liveData ->
            statusLiveData.safeAddSource(liveData) {
                // The emitted metadata is ignored: any change, including null, reports InProgress.
                statusLiveData.postValue(ExpectedStockSyncProgressStatus.InProgress)
            }
        }
    }

    private fun removeMetaDataSource() {
        // The field is kept, so the same LiveData is attached again on the next RUNNING update.
        metaDataSource?.let { statusLiveData.safeRemoveSource(it) }
    }

    private fun loadLiveSyncMetaData() {
        if (metaDataSource == null) {
            try {
                metaDataSource = expectedStockDao.getLiveSyncMetaData()
            } catch (e: SQLiteDiskIOException) {
                statusLiveData.postValue(ExpectedStockSyncProgressStatus.UnexpectedError)
            }
        }
    }

    private fun onWorkInfoChanged(workInfoList: List<WorkInfo>) {

        // Every tagged item is handled, so one update can both post Failed for a cancelled item
        // and attach the InProgress source for a running one.
        workInfoList.forEach { workInfo ->
            when (workInfo.state) {
                WorkInfo.State.RUNNING -> observeInProgress()
                WorkInfo.State.ENQUEUED, WorkInfo.State.SUCCEEDED -> launchSyncCheck()
                else -> statusLiveData.postValue(ExpectedStockSyncProgressStatus.Failed)
            }
        }
    }

    @Throws(IOException::class)
    private suspend fun updateStatusFromMetaData() {
        // Without metadata nothing is posted and the previous status stands; the same holds when
        // the sync neither failed nor has a retrievedOn.
        val syncMetaData = expectedStockDao.getExpectedStockSyncMetaData()
        if (syncMetaData != null) {
            val productCount = expectedStockDao.getNumberOfEntities()

            when {
                // when the sync failed, report a retry and whether it concerns the initial sync (nothing retrieved yet)
                syncMetaData.isLastSyncFailed -> statusLiveData.postValue(
                    ExpectedStockSyncProgressStatus.Retry(syncMetaData.retrievedOn == null)
                )

                // A finished, non-failed sync; for example, zero stored entities gives
                // CompletedButEmpty.
                syncMetaData.retrievedOn != null -> {
                    when {
                        productCount == 0 -> statusLiveData.postValue(ExpectedStockSyncProgressStatus.CompletedButEmpty)
                        else -> statusLiveData.postValue(ExpectedStockSyncProgressStatus.Completed)
                    }
                    // Detaching stops later metadata writes from replacing the final status with
                    // InProgress.
                    removeMetaDataSource()
                }
            }
        }
    }

    override fun stop() {
        // Detaches the metadata source and the forever-observer before the base class stops.
        metaDataSource?.let { source -> statusLiveData.removeSource(source) }
        workInfoLiveData.safeRemoveObserver(workInfoObserver)
        super.stop()
    }
}
