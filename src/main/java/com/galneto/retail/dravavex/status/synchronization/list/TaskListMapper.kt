/*
 * Translates between the domain task types and states and the list's own row types, status values
 * and Android resource ids. The two type mappings are exact inverses over the same twelve kinds,
 * and SEARCH_LIST versus SEARCH_LISTS is the only spelling difference, so a row type can be turned
 * back into a task type. Task state maps to both an image and a row status, and the two agree case
 * by case. Name strings are looked up from the task type, description strings from the row type.
 * Each when lists every case with no else branch, so a new enum entry fails to compile until it is
 * mapped here.
 */
package com.galneto.retail.dravavex.status.synchronization.list

import com.galneto.retail.domain.sync.model.TaskState
import app.task2.TaskType
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType

class TaskListMapper {
    /**
     * Returns a string resource id; SEARCH_LISTS uses the prepare-sync description and
     * MANAGED_SETTINGS the remote-settings one, matching the name mapping for the same kinds.
     */
    fun mapTaskItemTypeToTaskDescription(type: TaskItemType): Int =
        when (type) {
            TaskItemType.ARTICLES -> R.string.synctasks_task_article_database_sync_description
            TaskItemType.EXPECTED_STOCK -> R.string.synctasks_task_expected_stock_sync_description
            TaskItemType.SEARCH_LISTS -> R.string.synctasks_task_prepare_sync_description
            TaskItemType.OUTGOING_SHIPMENTS -> R.string.synctasks_task_shipment_sync_description
            TaskItemType.TEAM_COUNT_MESSAGES -> R.string.synctasks_task_teamcount_sync_description
            TaskItemType.MOVE -> R.string.synctasks_task_move_sync_description
            TaskItemType.DESTROY -> R.string.synctasks_task_destroy_sync_description
            TaskItemType.PROGRAM -> R.string.synctasks_task_program_sync_description
            TaskItemType.PRINT -> R.string.synctasks_task_print_sync_description
            TaskItemType.MANAGED_SETTINGS -> R.string.synctasks_task_remote_settings_sync_description
            TaskItemType.INCOMING_SHIPMENTS -> R.string.synctasks_task_incoming_shipments_sync_description
            TaskItemType.OFFSITE -> R.string.synctasks_task_offsite_storage_sync_description
        }

    /**
     * Inverse of mapTaskTypeToTaskItemType: for example SEARCH_LISTS goes to TaskType.SEARCH_LIST,
     * and mapping that back gives SEARCH_LISTS again.
     */
    fun mapTaskItemTypeToTaskType(type: TaskItemType): TaskType =
        when (type) {
            TaskItemType.ARTICLES -> TaskType.ARTICLES
            TaskItemType.EXPECTED_STOCK -> TaskType.EXPECTED_STOCK
            TaskItemType.SEARCH_LISTS -> TaskType.SEARCH_LIST
            TaskItemType.OUTGOING_SHIPMENTS -> TaskType.OUTGOING_SHIPMENTS
            TaskItemType.TEAM_COUNT_MESSAGES -> TaskType.TEAM_COUNT_MESSAGES
            TaskItemType.MOVE -> TaskType.MOVE
            TaskItemType.DESTROY -> TaskType.DESTROY
            TaskItemType.PROGRAM -> TaskType.PROGRAM
            TaskItemType.PRINT -> TaskType.PRINT
            TaskItemType.MANAGED_SETTINGS -> TaskType.MANAGED_SETTINGS
            TaskItemType.INCOMING_SHIPMENTS -> TaskType.INCOMING_SHIPMENTS
            TaskItemType.OFFSITE -> TaskType.OFFSITE
        }

    /**
     * Running is matched by type and Pending by equality, and both show the synchronizing image,
     * so a pending task looks the same as one in progress.
     */
    fun mapTaskStateToImageId(state: TaskState): Int =
        when (state) {
            is TaskState.Running, TaskState.Pending -> R.drawable.synchronizing
            TaskState.Finished -> R.drawable.other_check
            TaskState.Failed -> R.drawable.other_error
        }

    /**
     * Must stay in step with mapTaskStateToImageId: for example Failed gives FAILED here and the
     * error drawable there.
     */
    fun mapTaskStateToTaskItemStatus(state: TaskState): TaskItemStatus =
        when (state) {
            is TaskState.Running, TaskState.Pending -> TaskItemStatus.RUNNING
            TaskState.Finished -> TaskItemStatus.FINISHED
            TaskState.Failed -> TaskItemStatus.FAILED
        }

    /**
     * Entry order differs from mapTaskItemTypeToTaskType, but each pair matches one to one.
     */
    fun mapTaskTypeToTaskItemType(type: TaskType): TaskItemType =
        when (type) {
            TaskType.ARTICLES -> TaskItemType.ARTICLES
            TaskType.EXPECTED_STOCK -> TaskItemType.EXPECTED_STOCK
            TaskType.SEARCH_LIST -> TaskItemType.SEARCH_LISTS
            TaskType.OUTGOING_SHIPMENTS -> TaskItemType.OUTGOING_SHIPMENTS
            TaskType.TEAM_COUNT_MESSAGES -> TaskItemType.TEAM_COUNT_MESSAGES
            TaskType.MANAGED_SETTINGS -> TaskItemType.MANAGED_SETTINGS
            TaskType.MOVE -> TaskItemType.MOVE
            TaskType.DESTROY -> TaskItemType.DESTROY
            TaskType.PROGRAM -> TaskItemType.PROGRAM
            TaskType.PRINT -> TaskItemType.PRINT
            TaskType.INCOMING_SHIPMENTS -> TaskItemType.INCOMING_SHIPMENTS
            TaskType.OFFSITE -> TaskItemType.OFFSITE
        }

    /**
     * Keyed by TaskType, unlike the description lookup, so a caller holding only a row type first
     * converts it with mapTaskItemTypeToTaskType.
     */
    fun mapTaskTypeToTaskName(type: TaskType): Int =
        when (type) {
            TaskType.ARTICLES -> R.string.synctasks_task_article_database_sync_name
            TaskType.EXPECTED_STOCK -> R.string.synctasks_task_expected_stock_sync_name
            TaskType.SEARCH_LIST -> R.string.synctasks_task_prepare_sync_name
            TaskType.OUTGOING_SHIPMENTS -> R.string.synctasks_task_shipment_sync_name
            TaskType.TEAM_COUNT_MESSAGES -> R.string.synctasks_task_teamcount_sync_name
            TaskType.MANAGED_SETTINGS -> R.string.synctasks_task_remote_settings_sync_name
            TaskType.MOVE -> R.string.synctasks_task_move_sync_name
            TaskType.DESTROY -> R.string.synctasks_task_destroy_sync_name
            TaskType.PROGRAM -> R.string.synctasks_task_program_sync_name
            TaskType.PRINT -> R.string.synctasks_task_print_sync_name
            TaskType.INCOMING_SHIPMENTS -> R.string.synctasks_task_incoming_shipments_sync_name
            TaskType.OFFSITE -> R.string.synctasks_task_offsite_storage_sync_name
        }
}
