/*
 * Turns the WorkManager jobs tagged SYNC_SEARCH_LISTS_TAG and the stored search-list sync metadata
 * into one LiveData of SyncStepState for the UI. Changes in work state decide what happens next:
 * running work attaches the live metadata as a mediator source, and enqueued work starts a one-off
 * metadata read on the coroutine scope. The live metadata source is created lazily and shared by
 * these paths. stop() must be called to detach the source and the work observer.
 */
package app.searchlists2

import android.database.sqlite.SQLiteDiskIOException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.flow3.ScopedWorker
import app.lifecycle.observeOnMainAsync
import app.lifecycle.MediatorSources
import app.lifecycle.removeObserverOnMain
import app.lifecycle.removeSourceOnMain
import com.galneto.retail.data.searchlists.db.entity.SearchListSyncMetaDataEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.galneto.retail.data.searchlists.db.dao.SearchListsDao as SearchListDao
import java.io.IOException

class SearchListSyncViewModel(private val searchListsDao: SearchListDao, workManager: WorkManager, defaultDispatcher: CoroutineDispatcher = Dispatchers.Default) : ScopedWorker(defaultDispatcher) {
    private val workInfos = workManager.getWorkInfosByTagLiveData("SYNC_SEARCH_LISTS_TAG")
    private var syncMetaData: LiveData<SearchListSyncMetaDataEntity>? = null
    private val syncState = MediatorLiveData<SyncStepState>()

    private val workInfoObserver = Observer<List<WorkInfo>> { onWorkInfosChanged(it) }


    /**
     * The metadata source is prepared before the work observer is registered, and the initial
     * state is CancelledStep until work or metadata says otherwise.
     */
    init {
        ensureSyncSource()
        workInfos.observeOnMainAsync(workInfoObserver)
        syncState.value = SyncStepState.CancelledStep.INSTANCE
    }

    fun getSyncState(): LiveData<SyncStepState> = syncState

    /**
     * Example: with the last sync not failed and count 40 of totalCount 40, IdleStep 40/40 is
     * posted and the live source is detached. With count 10 of 40, nothing is posted. A null row
     * also posts nothing.
     */
    private suspend fun refreshSyncState() {
        val syncMetaDataEntity = searchListsDao.getSyncMetaData()
        syncMetaDataEntity?.apply entity@{
            if (isLastSyncFailed) {
                // The RetryStep flag is true while the initial sync has not finished.
                syncState.postValue(SyncStepState.RetryStep(!isInitialSyncFinished).apply {
                    progressCount = count
                    totalCount = this@entity.totalCount
                })
            } else if (count == totalCount) {
                syncState.postValue(SyncStepState.IdleStep.INSTANCE.apply {
                    progressCount = count
                    totalCount = this@entity.totalCount
                })
                removeSyncObserver()
            }
        }
    }

    /**
     * Only an IOException becomes FailedStep, and other exceptions are not caught here.
     */
    private fun launchSyncRefresh() {
        ensureSyncSource()
        launch {
            try {
                refreshSyncState()
            } catch (e: IOException) {
                syncState.postValue(SyncStepState.FailedStep.INSTANCE)
            }
        }
    }

    /**
     * If the source could not be created, nothing is attached. Each non-null emission sets
     * FinishedStep, with counts only when totalCount is above zero, and null emissions are
     * ignored.
     */
    private fun observeSyncMetaData() {
        ensureSyncSource()
        syncMetaData?.let { syncMetaData ->
            MediatorSources.observeSourceOnMain(syncState, syncMetaData) { it: SearchListSyncMetaDataEntity? ->
                it?.apply entity@{
                    if(totalCount > 0) {
                        syncState.value = SyncStepState.FinishedStep.INSTANCE.apply {
                            progressCount = count
                            totalCount = this@entity.totalCount
                        }
                    }else{
                        syncState.value = SyncStepState.FinishedStep.INSTANCE
                    }
                }
            }
        }
    }

    private fun removeSyncObserver() {
        syncMetaData?.let {
            syncState.removeSourceOnMain(it)
        }
    }

    /**
     * The source is fetched only once. After a SQLiteDiskIOException it stays null, so the next
     * caller tries again, and FailedStep is shown in the meantime.
     */
    private fun ensureSyncSource() {
        if (syncMetaData == null) {
            try {
                syncMetaData = searchListsDao.getLiveSyncMetaData()
            }catch (e: SQLiteDiskIOException){
                syncState.value = SyncStepState.FailedStep.INSTANCE
            }
        }
    }

    /**
     * Every WorkInfo in the list is handled in turn, so the last entry decides the final state.
     * States other than RUNNING and ENQUEUED set RunningStep.
     */
    private fun onWorkInfosChanged(workInfoList: List<WorkInfo>) {
        workInfoList.forEach { workInfo ->
            when (workInfo.state) {
                WorkInfo.State.RUNNING -> {
                    observeSyncMetaData()
                }
                WorkInfo.State.ENQUEUED -> {
                    launchSyncRefresh()
                }
                else -> {
                    syncState.value = SyncStepState.RunningStep.INSTANCE
                }
            }
        }
    }

    /**
     * The source and the observer are removed before super.stop().
     */
    override fun stop(){
        syncMetaData?.let {
            syncState.removeSource(it)
        }
        workInfos.removeObserverOnMain(workInfoObserver)
        super.stop()
    }
}
