/*
 * Snapshot of a capture upload task's state with optional last and next run times.
 */
package com.galneto.retail.domain.sync.task.upload.capture

import com.galneto.retail.domain.sync.model.TaskState

data class CaptureWorkModel(
        val lastSuccessfulRun: String? = null,
        val lastRun: String?,
        val nextRun: String?,
        val state: TaskState
)
