/*
 * Turns the status of the MANAGED_SETTINGS sync task into a SyncState LiveData for a loading
 * widget. start attaches the task's state LiveData to a mediator. Idle and running map to progress
 * messages, done maps to Done, and cancellation starts a search of the settings sync error log.
 * stop cancels the coroutine scope used for that search, and a cancelled scope does not run
 * further launches.
 */
package app.sync.loading

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asFlow
import app.resources.R
import app.settings2.SettingsRepository
import app.sync.SyncErrorLogModel
import app.sync.SyncErrorLogRepository
import app.sync.tasks.SyncTaskAggregator
import app.task2.TaskStatus
import app.task2.TaskType
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import sync.LoadingBlock
import sync.SyncState as LoadingWidgetViewState
import sync.SyncState.Done
import sync.SyncState.Indeterminate

class LoadingWidgetViewModelImpl(private val settingsRepository: SettingsRepository,
                                 private val syncRepository: SyncTaskAggregator,
                                 private val syncErrorLogRepository: SyncErrorLogRepository,
                                 private val formatTimeStamp: (SyncErrorLogModel) -> Long) : LoadingBlock {

    private val scope = CoroutineScope(Dispatchers.Default)
    private val state: MediatorLiveData<LoadingWidgetViewState> = MediatorLiveData()


    override fun getSource(): LiveData<LoadingWidgetViewState> = state

    override fun stop() {
        scope.cancel()
    }

    override fun start() {
        val data = syncRepository.getTaskStateData(TaskType.MANAGED_SETTINGS)
        // The mediator only observes this source while it has an active observer, so statuses
        // arrive only once the LiveData from getSource is observed.
        state.addSource(data) {
            when (it.state) {
                is TaskStatus.IdleState -> postStatus(R.string.sync_pending)
                TaskStatus.CancelledState.instance -> loadSettings()
                is TaskStatus.Running -> postStatus(R.string.sync_running)
                TaskStatus.DoneState.instance -> postLoading()
                else -> { }
            }
        }
    }

    private fun postLoading() {
        // setValue is used because source callbacks run on the main thread, while postError uses
        // postValue since it runs inside the Default-dispatcher scope.
        state.value = Done.INSTANCE
    }

    private fun postError(@StringRes messageId:Int, message:String) {
        state.postValue(Indeterminate(messageId, listOf(message)))
    }


    private fun loadSettings() {
        // Ends any earlier log collection, so repeated cancellations don't leave several
        // collectors posting errors.
        scope.coroutineContext.cancelChildren()
        val flow = syncErrorLogRepository.getLogsByTag("SYNC_SETTINGS_TAG").asFlow()
        // The last-synced setting is read again on each emission and must be a Long, or the cast
        // throws. With it at 1000, the first non-offline log whose formatTimeStamp gives 1500 is
        // posted, and one giving 900 is skipped.
        flow.onEach { logs ->
            val timeStamp = (settingsRepository.getSettingValue(Settings.SettingsLastSynced) as Long)
            // offline failures are not reported; only errors newer than the last successful sync are shown
            logs.filter { !it.title.contains("Constraints are not met (probably offline)") }.firstOrNull { timeStamp < this.formatTimeStamp(it) }?.let {
                postError(R.string.sync_error, it.title)
            }
        }.launchIn(scope)
    }

    private fun postStatus(@StringRes messageId: Int) {
        state.value = Indeterminate(messageId)
    }

}
