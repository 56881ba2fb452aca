/*
 * Upload sync task for off-site captures, built wholly on CaptureSyncTask.
 */
package com.galneto.retail.domain.sync.task.upload.capture

import app.dramenix.CaptureItemMapper as CaptureLogRepository
import app.task2.TaskType
import com.galneto.retail.data.capture.shared.CaptureDataType

/**
 * One task covers count, send and receive, so both its work status and its log are requested over
 * all three capture types together.
 */
class OffSiteSyncTask(
    captureSyncTaskManager: CaptureSyncTaskManager,
    captureLogRepository: CaptureLogRepository,
) : CaptureSyncTask(captureSyncTaskManager, captureLogRepository, TaskType.OFFSITE, CaptureDataType.OFFSITE_COUNT, CaptureDataType.OFFSITE_SEND, CaptureDataType.OFFSITE_RECEIVE)
