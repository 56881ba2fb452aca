/*
 * Hosts the sync log screen, while its companion writes a TaskItemType into a launch intent and
 * reads it back from the running activity, both under the key task_item_type.
 */
package com.galneto.retail.dravavex.status.synchronization.details.overview.log

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.resources.R
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType

class LogActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sync_log)
    }

    companion object {
        fun createIntent(taskType: TaskItemType, context: Context): Intent {
            return Intent(context, LogActivity::class.java).putExtra("task_item_type", taskType)
        }

        fun getTaskItemType(activity: Activity): TaskItemType {
            check(activity.intent.hasExtra("task_item_type")) { "Task item type should not be null" }
            // The typed lookup is used from API 33 on. In both branches the !! throws
            // NullPointerException if the stored value is null or not a TaskItemType, after check
            // has already rejected a missing key.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.intent.getSerializableExtra("task_item_type", TaskItemType::class.java)!!
            } else (activity.intent.getSerializableExtra("task_item_type") as? TaskItemType)!!
        }
    }
}
