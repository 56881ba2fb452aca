package com.galneto.retail.dravavex.status.synchronization.list

/**
 * Sealed, so a when over the view state covers exactly these two cases.
 */
sealed class TaskListViewState {

    /**
     * Show only download tasks list
     */
    object DownloadViewState : TaskListViewState()

    /**
     * Show only upload tasks lists.
     */
    object UploadViewState : TaskListViewState()
}
