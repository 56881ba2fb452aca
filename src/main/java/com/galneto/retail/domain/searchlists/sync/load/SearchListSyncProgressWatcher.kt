/*
 * Merges WorkManager state for the work tagged SYNC_SEARCH_LISTS_TAG with the DAO's sync metadata
 * into one LiveData of SearchListSyncProgressStatus. Construction loads the metadata LiveData,
 * starts observing the tagged work infos and posts Unknown. Queued or succeeded work triggers a
 * one-shot metadata read on a coroutine. Running work adds the live metadata as a mediator source,
 * and that source is removed once a read finds count equal to totalCount. stop() detaches both
 * inputs before cancelling the scope.
 */
package com.galneto.retail.domain.searchlists.sync.load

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
import com.galneto.retail.data.searchlists.db.dao.SearchListsDao
import com.galneto.retail.data.searchlists.db.entity.SearchListSyncMetaDataEntity
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchListSyncProgressWatcher(
    private val searchListsDao: SearchListsDao,
    workManager: WorkManager,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(defaultDispatcher) {
    private val statusData = MediatorLiveData<SearchListSyncProgressStatus>()
    /**
     * Assigned once, on the first successful load; it stays null after a SQLiteDiskIOException, so
     * later calls try the DAO again.
     */
    private var syncMetaDataLiveData: LiveData<SearchListSyncMetaDataEntity>? = null

    private val workInfosLiveData = workManager.getWorkInfosByTagLiveData(
        "SYNC_SEARCH_LISTS_TAG"
    )

    val searchListsSyncStatus: LiveData<SearchListSyncProgressStatus>
        get() = statusData

    /**
     * Kept in a field so that stop() removes the same observer instance that init registered.
     */
    private val workInfoObserver = Observer<List<WorkInfo>> { newWorkInfoList ->
        onWorkInfoChanged(newWorkInfoList)
    }

    /**
     * Metadata is loaded before the work info observer is attached, so the LiveData can exist
     * before any callback uses it.
     */
    init {
        loadSyncMetaDataLiveData()
        workInfosLiveData.safeObserveForever(workInfoObserver)
        statusData.postValue(SearchListSyncProgressStatus.Unknown)
    }

    /**
     * Each WorkInfo is handled in turn. With one RUNNING job and one CANCELLED job, both branches
     * run and post their statuses.
     */
    private fun onWorkInfoChanged(workInfoList: List<WorkInfo>) {
        for (workInfo in workInfoList) {
            when (workInfo.state) {
                WorkInfo.State.ENQUEUED, WorkInfo.State.SUCCEEDED -> {
                    startMetadataCollection()
                }

                WorkInfo.State.RUNNING -> {
                    observeInProgress()
                }

                else -> {
                    // BLOCKED, CANCELLED and FAILED all end here.
                    statusData.postValue(SearchListSyncProgressStatus.Failed)
                }
            }
        }
    }


    /**
     * No metadata row means nothing is posted. A failed last sync takes precedence over
     * completion: 40 of 40 with isLastSyncFailed posts Retry. 12 of 40 without a failure posts
     * nothing.
     */
    private suspend fun updateStatusFromMetadata() {
        val metaData = searchListsDao.getSyncMetaData() ?: return
        when {
            metaData.isLastSyncFailed -> {
                val isInitialSync = !metaData.isInitialSyncFinished
                statusData.postValue(
                    SearchListSyncProgressStatus.Retry(isInitialSync).apply {
                        count = metaData.count
                        totalCount = metaData.totalCount
                    }
                )
            }
            metaData.count == metaData.totalCount -> {
                statusData.postValue(
                    SearchListSyncProgressStatus.Completed.apply {
                        count = metaData.count
                        totalCount = metaData.totalCount
                    }
                )
                // Sync is done, stop following the metadata
                removeSyncMetaDataSource()
            }
        }
    }

    /**
     * Only an IOException from the read becomes UnexpectedError; any other exception propagates
     * into the coroutine scope.
     */
    private fun startMetadataCollection() {
        loadSyncMetaDataLiveData()
        launch {
            try {
                updateStatusFromMetadata()
            } catch (error: IOException) {
                statusData.postValue(SearchListSyncProgressStatus.UnexpectedError)
            }
        }
    }

    /**
     * Null emissions are skipped. Counts are attached only when totalCount is above zero. If
     * loading failed, no source is added.
     */
    private fun observeInProgress() {
        loadSyncMetaDataLiveData()
        syncMetaDataLiveData?.let { metadataLiveData ->
            statusData.safeAddSource(metadataLiveData) { metadata: SearchListSyncMetaDataEntity? ->
                metadata ?: return@safeAddSource

                when {
                    metadata.totalCount > 0 -> {
                        statusData.postValue(
                            SearchListSyncProgressStatus.InProgress.apply {
                                count = metadata.count
                                totalCount = metadata.totalCount
                            }
                        )
                    }
                    else -> {
                        statusData.postValue(SearchListSyncProgressStatus.InProgress)
                    }
                }
            }
        }
    }

    private fun removeSyncMetaDataSource() {
        syncMetaDataLiveData?.let { statusData.safeRemoveSource(it) }
    }

    /**
     * While the field is null, observeInProgress and removeSyncMetaDataSource do nothing.
     */
    private fun loadSyncMetaDataLiveData() {
        if (syncMetaDataLiveData == null) {
            try {
                syncMetaDataLiveData = searchListsDao.getLiveSyncMetaData()
            } catch (error: SQLiteDiskIOException) {
                statusData.postValue(SearchListSyncProgressStatus.UnexpectedError)
            }
        }
    }

    /**
     * Both inputs are detached before super.stop() ends the coroutine scope.
     */
    override fun stop() {
        syncMetaDataLiveData?.let { metaDataLiveData ->
            statusData.removeSource(metaDataLiveData)
        }
        workInfosLiveData.safeRemoveObserver(workInfoObserver)
        super.stop()
    }
}
