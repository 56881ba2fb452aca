package com.galneto.retail.domain.sync.model

/**
 * The combined state of a group of sync tasks (upload or download) and how many tasks the group
 * holds.
 */
data class TaskOverallModel(
    val overallState: TaskState,
    val taskCount: Int
)
