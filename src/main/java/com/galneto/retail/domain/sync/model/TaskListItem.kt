package com.galneto.retail.domain.sync.model

import androidx.lifecycle.LiveData
import app.task2.TaskType

/**
 * One sync task of a list: its type and the status it reports.
 */
data class TaskListItem(
    val statusModel: LiveData<TaskStatusModel>,
    val type: TaskType
)
