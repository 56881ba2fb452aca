/*
 * Shows the sync error log screen and carries a TaskItemType in its launch intent under the key
 * task_item_type, which createIntent writes and getTaskItemType reads back.
 */
package com.galneto.retail.dravavex.status.synchronization.details.overview.errorlog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.resources.R
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType

class SyncErrorLogActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sync_error)
    }

    companion object {
        fun createIntent(taskType: TaskItemType, context: Context): Intent {
            return Intent(context, SyncErrorLogActivity::class.java).putExtra("task_item_type", taskType)
        }

        fun getTaskItemType(activity: Activity): TaskItemType {
            // A missing extra fails here with IllegalStateException, while a present value that is
            // null or not a TaskItemType fails at the !! with NullPointerException.
            check(activity.intent.hasExtra("task_item_type")) { "Task item type should not be null" }
            // API 33 and later use the typed lookup, and older versions use the untyped call with
            // a safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return activity.intent.getSerializableExtra("task_item_type", TaskItemType::class.java)!!
            }
            return (activity.intent.getSerializableExtra("task_item_type") as? TaskItemType)!!
        }
    }
}
