/*
 * Hosts the details screen for a synchronization task type that is passed in its launch intent,
 * and serves as OverviewFragment's navigation contract. The fragment hands over its button-tap
 * events. The activity observes each event with its own lifecycle and, for the emitted task type,
 * starts the error log or log screen. createIntent and getTaskItemType share one extra key, so a
 * screen started without that extra fails when its task type is read.
 */
package com.galneto.retail.dravavex.status.synchronization.details

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.resources.ResourceIdsBlockOne
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.dravavex.status.synchronization.details.overview.OverviewFragment
import com.galneto.retail.dravavex.status.synchronization.details.overview.errorlog.SyncErrorLogActivity
import com.galneto.retail.dravavex.status.synchronization.details.overview.log.LogActivity
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType

class TaskDetailsActivity : AppCompatActivity(), OverviewFragment.NavigationContract {

    override fun connectErrorLogsButtonTappedEvent(event: SingleLiveEvent<TaskItemType>) {
        event.observe(this) {
            startActivity(SyncErrorLogActivity.createIntent(it, this))
        }
    }

    override fun connectLogsButtonTappedEvent(event: SingleLiveEvent<TaskItemType>) {
        event.observe(this) {
            startActivity(LogActivity.createIntent(it, this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsBlockOne.taskDetailsLayout)
    }

    companion object {
        private const val TASK_ITEM_TYPE_KEY = "task_item_type"

        fun createIntent(
            taskType: TaskItemType,
            context: Context,
        ) = Intent(context, TaskDetailsActivity::class.java)
            .also {
                it.putExtra(TASK_ITEM_TYPE_KEY, taskType)
            }

        /**
         * Throws IllegalArgumentException when the extra is missing. Throws NullPointerException
         * when the extra is present but is null or not a TaskItemType.
         */
        fun getTaskItemType(activity: FragmentActivity): TaskItemType =
            if (activity.intent.hasExtra(TASK_ITEM_TYPE_KEY)) {
                val intent = activity.intent
                val taskType =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getSerializableExtra(TASK_ITEM_TYPE_KEY, TaskItemType::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getSerializableExtra(TASK_ITEM_TYPE_KEY) as? TaskItemType
                    }
                taskType!!
            } else {
                throw IllegalArgumentException("Task item type should not be null")
            }
    }
}
