/*
 * Hosts the print queue screen. It reads the bottom-button PrintOption from its launch intent and
 * serves it to PrintQueueFragment. It turns LiveData events into navigation: a task event opens
 * that task's details, and the two finish events close either this activity or the whole affinity
 * stack. Printer auto-discovery is attached only when the bottom button is something other than
 * NONE.
 */
package com.galneto.retail.dravavex.print.queue

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.print.queue.list.PrintTasksFragment
import com.galneto.retail.dravavex.print.taskdetails.PrintTaskDetailsActivity
import app.permission.PermissionActivity
import app.print4.PrintOption
import app.printer.PrinterAutoDiscoverProvider
import printtask.PrintTask
import resources.AppIds

class PrintQueueActivity : PermissionActivity(), PrintQueueFragment.PrintQueueHost, PrintTasksFragment.TaskListListener {
    override fun onFinishRequested(event: LiveData<Unit>) {
        event.observe(this) { finish() }
    }

    /**
     * onCreate calls this on every creation, so an intent lacking the extra crashes at start.
     * require throws IllegalArgumentException, and on either API branch a value of another type
     * makes the !! throw.
     */
    override fun getBottomButton(): PrintOption {
        require(intent.hasExtra(PRINT_QUEUE_CONFIG)) { "Activity needs to be provided a bottom button type" }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PRINT_QUEUE_CONFIG, PrintOption::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            (intent.getSerializableExtra(PRINT_QUEUE_CONFIG) as? PrintOption)!!
        }
    }

    override fun onTaskListChanged(event: LiveData<PrintTask>) {
        event.observe(this) {
            // The emitted task's taskId and locationId are what identify the task to the details
            // screen.
            startActivity(PrintTaskDetailsActivity.createIntent(this, it.taskId, it.locationId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppIds.activity_print_queue)
        // A queue opened from PrintScanScanWriteLabelsActivity passes NONE, so no discovery
        // observer is added.
        if (getBottomButton() != PrintOption.NONE) {
            lifecycle.addObserver(PrinterAutoDiscoverProvider.create(this))
        }
    }

    override fun onFinishAllRequested(event: LiveData<Unit>) {
        // finishAffinity also closes the activities below this one in the task that share its
        // affinity.
        event.observe(this) { finishAffinity() }
    }

    companion object {
        private const val PRINT_QUEUE_CONFIG = "extra_print_queue_config"

        fun createIntent(context: Context, bottomButton: PrintOption): Intent {
            val intent = Intent(context, PrintQueueActivity::class.java)
            intent.putExtra(PRINT_QUEUE_CONFIG, bottomButton)
            return intent
        }
    }
}
