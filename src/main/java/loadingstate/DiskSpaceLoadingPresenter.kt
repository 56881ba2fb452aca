/*
 * Reports, as a loading-widget state, whether the storage checker finds enough free space. start
 * posts an indeterminate message, then asks the checker synchronously and at once replaces that
 * message with Done or a low-storage Failed. The coroutine scope is never launched into; stop only
 * cancels it.
 */
package loadingstate

import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import resources.R
import app.storage2.StorageChecker
import sync.LoadingBlock
import sync.SyncState as LoadingWidgetViewState
import sync.SyncState.Done
import sync.SyncState.Failed
import sync.SyncState.Indeterminate

class DiskSpaceLoadingPresenter(
    private val diskSpaceChecker: StorageChecker
) : LoadingBlock {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val state = MediatorLiveData<LoadingWidgetViewState>()

    override fun getSource() = state

    override fun stop() {
        scope.cancel()
    }

    override fun start() {
        // setValue dispatches immediately to active observers, so they briefly see this state. An
        // observer that attaches later sees only the final result.
        postLoadingState()

        // The check runs on the calling thread, and state.value must be set on the main thread, so
        // start has to be called there.
        val hasEnoughFreeSpace = diskSpaceChecker.hasEnoughFreeSpace()

        if (hasEnoughFreeSpace) {
            postIdle()
        } else {
            postDiskSpaceWarning()
        }
    }

    private fun postIdle() {
        state.value = Done.INSTANCE
    }

    private fun postDiskSpaceWarning() {
        state.value = Failed(R.string.low_storage_space)
    }

    private fun postLoadingState() {
        state.value = Indeterminate(R.string.loading_message_disk_space_check)
    }

}
