package com.galneto.retail.domain.sync.model

/**
 * A task's state with the times of its last successful run, its last run and its next run, as
 * shown to the user; a time is null when unknown.
 */
data class TaskStatusModel(
    val lastSuccessfulRun: String? = null,
    val lastRun: String?,
    val nextRun: String?,
    val state: TaskState
)
