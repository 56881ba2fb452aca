/*
 * Holds one task row's display data: its status, title string resource, image drawable resource
 * and task item type.
 */
package com.galneto.retail.dravavex.status.synchronization.list

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType

data class TaskItemModel(
    val status: TaskItemStatus,
    @StringRes val titleId: Int,
    @DrawableRes val imageId: Int,
    val type: TaskItemType,
)
