/*
 * Hosts the task list fragment for the TaskListType carried in its starting intent and opens task
 * details when an item is tapped. Callers build the intent with createIntent, which stores the
 * type under a private key. The fragment then reads it back through the Contract's taskListType
 * getter, and it connects its tap event through connectOnTaskListItemTappedEvent.
 */
package com.galneto.retail.dravavex.status.synchronization.list

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.status.synchronization.details.TaskDetailsActivity
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType
import com.galneto.retail.dravavex.status.synchronization.model.TaskListType

/**
 * This class is used as an intermediate to hold the task list fragment for the task type passed in
 * the intent.
 */
internal class TaskListActivity : AppCompatActivity(), TaskListFragment.Contract {

    /**
     * Every tapped item starts the details activity; the observer lives as long as this activity's
     * lifecycle.
     */
    override fun connectOnTaskListItemTappedEvent(event: LiveData<TaskItemType>) {
        event.observe(this) { taskItem ->
            openTaskDetails(this, taskItem)
        }
    }

    private fun openTaskDetails(activity: TaskListActivity, taskItem: TaskItemType) {
        activity.startActivity(TaskDetailsActivity.createIntent(taskItem, activity))
    }

    /**
     * Evaluated on every access; check throws IllegalStateException with this message when the
     * intent carries no such extra.
     */
    override val taskListType: TaskListType get() {
        check(intent.hasExtra(TASK_LIST_TYPE_EXTRA)) { "Task list type should not be null" }

        // The typed getter is only available from API 33 on
        val taskType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(TASK_LIST_TYPE_EXTRA, TaskListType::class.java)
        } else {
            // The safe cast gives null when the stored value is not a TaskListType, which the
            // non-null assertion below then turns into an exception.
            intent.getSerializableExtra(TASK_LIST_TYPE_EXTRA) as? TaskListType
        }
        // Throws if the extra held no TaskListType.
        return taskType!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppIds.ResourceIdsBlockOne.taskListLayout)
    }

    companion object TaskListFactory {

        private const val TASK_LIST_TYPE_EXTRA = "task_list_type"

        /**
         * The only way shown to put the type under the private key that taskListType reads.
         */
        fun createIntent(taskType: TaskListType, context: Context): Intent {
            return Intent(context, TaskListActivity::class.java).apply {
                putExtra(TASK_LIST_TYPE_EXTRA, taskType)
            }
        }

    }

}
