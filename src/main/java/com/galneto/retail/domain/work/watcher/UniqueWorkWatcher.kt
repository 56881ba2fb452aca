/*
 * Turns WorkManager's live list of infos for one unique work name into a LiveData of
 * WorkProgressState. On each list change, switchMap swaps in a fresh liveData block that emits one
 * mapped state per WorkInfo, in list order. An empty list is reported as Running, not Finished.
 */
package com.galneto.retail.domain.work.watcher

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager

class UniqueWorkWatcher(private val workManager: WorkManager) {

    companion object {
        const val FAILURE_MESSAGE = "FAILURE_DATA"
    }

    fun getWorkState(identifier: String): LiveData<WorkProgressState> {
        return workManager.getWorkInfosForUniqueWorkLiveData(identifier).switchMap { workInfoList ->
            liveData {
                if (workInfoList.isEmpty()) {
                    emit(WorkProgressState.Running)
                } else {
                    workInfoList.forEach { workInfo ->
                        emit(toProgressState(workInfo.state, workInfo.outputData))
                    }
                }
            }
        }
    }

    /**
     * ENQUEUED, RUNNING and BLOCKED all read as Running. FAILED and CANCELLED both become Denied,
     * carrying the int stored under FAILURE_MESSAGE in the output data.
     */
    private fun toProgressState(state: WorkInfo.State, data: Data): WorkProgressState {
        return when (state) {
            WorkInfo.State.ENQUEUED,
            WorkInfo.State.RUNNING,
            WorkInfo.State.BLOCKED -> WorkProgressState.Running
            WorkInfo.State.SUCCEEDED -> WorkProgressState.Finished
            WorkInfo.State.FAILED,
            WorkInfo.State.CANCELLED -> {
                // A missing failure key yields 0.
                WorkProgressState.Denied(data.getInt(FAILURE_MESSAGE, 0))
            }
        }
    }
}
