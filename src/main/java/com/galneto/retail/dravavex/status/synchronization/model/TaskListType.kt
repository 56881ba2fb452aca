package com.galneto.retail.dravavex.status.synchronization.model

/** Supported list types for a task */
enum class TaskListType {
    /**
     * Chooses which direction's task list the overview navigates to.
     */
    UPLOAD,
    DOWNLOAD
}
