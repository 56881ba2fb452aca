/*
 * Shows the synchronization overview layout, whose download and upload fragments report which task
 * list the user picked. The activity turns each reported TaskListType into a TaskListActivity
 * start.
 */
package com.galneto.retail.dravavex.status.synchronization.overview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.status.synchronization.list.TaskListActivity
import com.galneto.retail.dravavex.status.synchronization.overview.download.DownloadFragment
import com.galneto.retail.dravavex.status.synchronization.overview.upload.UploadFragment
import com.galneto.retail.dravavex.status.synchronization.model.TaskListType

internal class SynchronizationActivity : AppCompatActivity(), DownloadFragment.Contract,
    UploadFragment.Contract {

    companion object SynchronizationFactory {
        /**
         * The intent carries no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SynchronizationActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppIds.ResourceIdsBlockOne.synchronizationLayout)
    }

    override fun connectOnNavigateToTaskListEvent(event: LiveData<TaskListType>) {
        // Starting through TaskListActivity.createIntent puts the type under the key its
        // taskListType getter checks for, so that getter does not throw.
        event.observe(this) { taskType ->
            startActivity(TaskListActivity.createIntent(taskType, context = this))
        }
    }

}
