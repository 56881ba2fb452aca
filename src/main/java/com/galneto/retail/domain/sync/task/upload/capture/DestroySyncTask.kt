/*
 * Upload sync task for destroy captures, built wholly on CaptureSyncTask.
 */
package com.galneto.retail.domain.sync.task.upload.capture

import app.dramenix.CaptureItemMapper as CaptureLogRepository
import app.task2.TaskType
import com.galneto.retail.data.capture.shared.CaptureDataType

/**
 * Shown as TaskType.DESTROY; its status and log follow only the DESTROY capture type.
 */
class DestroySyncTask(
    captureSyncTaskManager: CaptureSyncTaskManager,
    captureLogRepository: CaptureLogRepository,
) : CaptureSyncTask(captureSyncTaskManager, captureLogRepository, TaskType.DESTROY, CaptureDataType.DESTROY)
