/*
 * Hosts the print task details screen. It reads the task id and location id from its intent extras
 * and gives them to PrintTaskDetailsFragment through PrintTaskDetailsHost. It also opens the label
 * preview for each print job the fragment emits.
 */
package com.galneto.retail.dravavex.print.taskdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.permission.PermissionActivity
import app.resources.R
import com.galneto.retail.domain.print.model.PrintJobModel
import com.galneto.retail.dravavex.print.labelpreview.LabelPreviewActivity

class PrintTaskDetailsActivity :
  PermissionActivity(),
  PrintTaskDetailsFragment.PrintTaskDetailsHost {

  override val printTaskId: Long
    get() = intent.getLongExtra("extra_print_task_id", 0)

  override val locationId: String
    get() = intent.getStringExtra("extra_location_id")
      ?: throw IllegalStateException("Location ID is required")

  override fun observeLabelPreview(event: LiveData<PrintJobModel>) {
    // Each emitted PrintJobModel starts a separate LabelPreviewActivity.
    event.observe(this) {
      startActivity(LabelPreviewActivity.createIntent(this, it))
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_print_task_details)
  }

  companion object {

    /**
     * Lets Java callers use this as a static method; the keys match the ones read by the getters
     * above.
     */
    @JvmStatic
    fun createIntent(
      context: Context,
      printTaskId: Long,
      locationId: String
    ): Intent {
      return Intent(context, PrintTaskDetailsActivity::class.java).apply {
        putExtra("extra_print_task_id", printTaskId)
        putExtra("extra_location_id", locationId)
      }
    }
  }
}
