/*
 * Defines the contract that each task held by SyncRepository exposes: its type, an observable
 * status, capability checks and an optional manual sync. The defaults leave the logs empty, keep
 * the error log hidden and disabled, and make syncNow and clear do nothing.
 */
package com.galneto.retail.domain.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.sync.SyncErrorLogModel
import app.task2.TaskLog
import com.galneto.retail.domain.sync.model.TaskOverallType
import com.galneto.retail.domain.sync.model.TaskStatusModel
import app.task2.TaskType

interface SyncTask {

    val type: TaskType

    val overallType: TaskOverallType

    val status: LiveData<TaskStatusModel>

    fun isCapableOfSyncNow(): Boolean

    fun isCapableOfShowLog(): Boolean

    fun isCapableOfShowErrorLog(): SyncLogAvailability = SyncLogAvailability(
        isVisible = false,
        isEnabled = MutableLiveData(false),
    )

    fun clear() {
    }

    /**
     * This getter returns a new, empty MutableLiveData on every read, so observers of the default
     * implementation never receive a value.
     */
    val taskLog: LiveData<List<TaskLog>>
        get() = MutableLiveData()

    val syncLog: LiveData<List<SyncErrorLogModel>>
        get() = MutableLiveData()

    fun syncNow() {
    }

    data class SyncLogAvailability(
        val isVisible: Boolean,
        val isEnabled: LiveData<Boolean>,
    )
}
