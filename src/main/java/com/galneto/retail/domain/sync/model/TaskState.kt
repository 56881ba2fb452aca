package com.galneto.retail.domain.sync.model

import androidx.annotation.StringRes
import com.galneto.retail.domain.R

/**
 * Where a sync task stands. A running task carries the text to show, with an optional argument
 * for it (e.g. a percentage).
 */
sealed class TaskState {

    object Pending : TaskState()

    data class Running(
        @StringRes val text: Int = R.string.synctasks_general_taskstatus_synchronizing,
        val arg: Any? = null
    ) : TaskState()

    object Finished : TaskState()

    object Failed : TaskState()
}
