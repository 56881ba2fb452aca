package com.galneto.retail.domain.sync.task.upload.capture

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.capture3.EventType2
import app.dramenix.CaptureItemMapper as CaptureLogRepository
import app.task2.TaskLog
import app.task2.TaskType
import com.galneto.retail.data.capture.shared.CaptureDataType
import com.galneto.retail.domain.sync.SyncTask
import com.galneto.retail.domain.sync.model.TaskOverallType
import com.galneto.retail.domain.sync.model.TaskStatusModel

/**
 * An upload task over the capture uploads of the given types: its state comes from the capture
 * upload work, its log from the stored captures of those types.
 */
abstract class CaptureSyncTask(
    captureSyncTaskManager: CaptureSyncTaskManager,
    private val captureLogRepository: CaptureLogRepository,
    override val type: TaskType,
    private vararg val types: CaptureDataType,
) : SyncTask {

    override val overallType: TaskOverallType = TaskOverallType.UPLOAD

    override val status: LiveData<TaskStatusModel> = captureSyncTaskManager.getWorkStatus(*types).map {
        TaskStatusModel(it.lastSuccessfulRun, it.lastRun, it.nextRun, it.state)
    }

    override fun isCapableOfSyncNow(): Boolean = false

    override fun isCapableOfShowLog(): Boolean = true

    override val taskLog: LiveData<List<TaskLog>>
        get() = captureLogRepository.observeCaptures(*types.map { EventType2.valueOf(it.name) }.toTypedArray())
}
