/*
 * Tracks the expected-stock sync and publishes its status as LiveData. It observes WorkManager
 * work with a fixed tag and reacts to each work state. While work is RUNNING, the DAO's live sync
 * metadata is attached as a mediator source. When work is ENQUEUED, the metadata is read once in a
 * coroutine and turned into Retry, Loading or Idle. When work reaches any other state, Success is
 * posted. The metadata LiveData is fetched lazily and refetched after a disk I/O error. stop()
 * must be called to remove the source and observer.
 */
package app.expectedstock4

import android.database.sqlite.SQLiteDiskIOException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkInfo.State.BLOCKED
import androidx.work.WorkInfo.State.CANCELLED
import androidx.work.WorkInfo.State.ENQUEUED
import androidx.work.WorkInfo.State.FAILED
import androidx.work.WorkInfo.State.RUNNING
import androidx.work.WorkInfo.State.SUCCEEDED
import androidx.work.WorkManager
import app.expectedstock4.SyncStatus.Cancelled
import app.expectedstock4.SyncStatus.Failure
import app.expectedstock4.SyncStatus.Idle
import app.expectedstock4.SyncStatus.Loading
import app.expectedstock4.SyncStatus.Retry
import app.expectedstock4.SyncStatus.Success
import com.galneto.retail.data.expectedstock.db.dao.ExpectedStockDao
import app.flow3.ScopedWorker
import app.lifecycle.observeOnMainAsync
import app.lifecycle.MediatorSources
import app.lifecycle.removeObserverOnMain
import app.lifecycle.removeSourceOnMain
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockSyncMetaDataEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExpectedStockSyncMonitor(
    private val expectedStockDao: ExpectedStockDao,
    workManager: WorkManager,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ScopedWorker(defaultDispatcher) {

    /**
     * Stays null if fetching hit a disk I/O error, so later calls to ensureSyncLiveData try again.
     */
    private var syncLiveData: LiveData<ExpectedStockSyncMetaDataEntity?>? = null
    private val mutableState = MediatorLiveData<SyncStatus>()
    val state: LiveData<SyncStatus>
        get() = mutableState
    /**
     * Covers every work request carrying this tag, so one update can list several WorkInfo
     * entries.
     */
    private val workInfos = workManager.getWorkInfosByTagLiveData("SYNC_EXPECTED_STOCK_TAG")
    private val workInfoObserver: Observer<List<WorkInfo>> = Observer(::onWorkInfoChanged)

    init {
        ensureSyncLiveData()
        workInfos.observeOnMainAsync(workInfoObserver)
    }

    private fun ensureSyncLiveData() {
        if (syncLiveData == null) {
            try {
                syncLiveData = expectedStockDao.getLiveSyncMetaData()
            } catch (e: SQLiteDiskIOException) {
                // Leaves syncLiveData null, so the next state change retries the fetch.
                mutableState.postValue(Cancelled.INSTANCE)
            }
        }
    }

    private suspend fun updateStateFromMetadata() {
        // When no metadata row exists, no state is posted.
        expectedStockDao.getExpectedStockSyncMetaData()?.let {
            expectedStockDao.getNumberOfEntities().let { productCount ->
                when {
                    // A failed last sync wins over everything else. For example, a failure before
                    // any retrieval, with retrievedOn null, posts Retry(true).
                    it.isLastSyncFailed -> {
                        val isFirstSync = it.retrievedOn == null
                        mutableState.postValue(Retry(isFirstSync))
                    }

                    // After a retrieval, a product count of 0 posts Loading and a count of 12
                    // posts Idle.
                    it.retrievedOn != null -> {
                        when (productCount == 0) {
                            true -> mutableState.postValue(Loading.INSTANCE)
                            false -> mutableState.postValue(Idle.INSTANCE)
                        }
                        // Once a retrieval is recorded, the live metadata no longer feeds the
                        // state.
                        detachSyncLiveData()
                    }
                }
            }
        }
    }

    private fun launchMetadataCheck() {
        ensureSyncLiveData()
        launch {
            try {
                updateStateFromMetadata()
            } catch (e: Exception) {
                mutableState.postValue(Cancelled.INSTANCE)
            }
        }
    }

    /**
     * While sync work is running, every update of the
     * [ExpectedStockSyncMetaDataEntity] is reflected in the state.
     */
    private fun observeRunningWork() {
        ensureSyncLiveData()
        // When the fetch failed, nothing is attached until a later call succeeds.
        syncLiveData?.let { source ->
            MediatorSources.observeSourceOnMain(mutableState, source) { _ ->
                mutableState.postValue(Failure.INSTANCE)
            }
        }
    }

    private fun detachSyncLiveData() {
        syncLiveData?.let { source ->
            mutableState.removeSourceOnMain(source)
        }
    }

    private fun onWorkInfoChanged(workInfoList: List<WorkInfo>) {
        // Several postValue calls made before the main thread runs deliver only the last one, so
        // the last entry in the list decides what observers see.
        workInfoList.forEach {
            when (it.state) {
                RUNNING -> observeRunningWork()
                ENQUEUED -> launchMetadataCheck()
                SUCCEEDED,
                FAILED,
                BLOCKED,
                CANCELLED -> mutableState.postValue(Success.INSTANCE)
            }
        }
    }

    override fun stop() {
        // The source and the observer are removed before the base stop runs.
        syncLiveData?.let { source ->
            mutableState.removeSource(source)
        }
        workInfos.removeObserverOnMain(workInfoObserver)
        super.stop()
    }

}
