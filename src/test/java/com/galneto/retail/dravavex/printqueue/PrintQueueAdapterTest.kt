/*
 * Builds a PrintQueueAdapter from jobs grouped by status, then creates and binds a holder for
 * every position and reads the text each one shows. Section rows are plain TextViews and job rows
 * use ItemPrintQueueBinding. The expected list therefore interleaves each status header with its
 * jobs' status labels.
 */
package com.galneto.retail.dravavex.printqueue

import android.widget.TextView
import androidx.appcompat.R as AppCompatR
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.domain.print.PrintJob
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ItemPrintQueueBinding
import com.galneto.retail.dravavex.domain.model.PrintJobStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrintQueueAdapterTest {

    /**
     * The AppCompat theme is set before any inflation, so layouts that resolve its attributes can
     * be built.
     */
    private val context = RuntimeEnvironment.getApplication().apply { setTheme(AppCompatR.style.Theme_AppCompat_Light) }

    @Test
    fun jobsAreListedUnderTheirStatusSectionAndEachRowShowsItsStatus() {
        val adapter = PrintQueueAdapter(object : PrintQueueAdapter.PrintQueueAdapterListener {
            override fun onPrintJobTapped(printJob: PrintJob) {}
            override fun onSelectionModeStarted() {}
            override fun onSelectionChanged(printJob: PrintJob) {}
            override fun onSelectionModeEnded() {}
        })
        val failed = PrintJob("4711", 3).apply { _id = 1; status = PrintJobStatus.FAILED; updatedDate = Date(0) }
        val printing = PrintJob("4712", 4).apply { _id = 2; status = PrintJobStatus.PRINTING; updatedDate = Date(0) }
        // FAILED comes first in the map but PRINTING comes first in the expected rows, so the
        // adapter orders sections by its own rule, not by map order.
        adapter.setPrintJobs(mapOf(PrintJobStatus.FAILED to listOf(failed), PrintJobStatus.PRINTING to listOf(printing)))
        val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

        // Each holder is created for its own view type, so both the header layout and the job
        // layout are exercised.
        val texts = (0 until adapter.itemCount).map { position ->
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            if (holder is PrintQueueItemSectionViewHolder) (holder.itemView as TextView).text.toString()
            else DataBindingUtil.getBinding<ItemPrintQueueBinding>(holder.itemView)!!.itemPrintStationQueueStatus.text.toString()
        }

        // The failed header uses the same string as the failed row's status label.
        assertEquals(
            listOf(
                context.getString(R.string.print_queue_now_printing), context.getString(R.string.print_job_status_printing),
                context.getString(R.string.print_job_status_failed), context.getString(R.string.print_job_status_failed)
            ),
            texts
        )
    }
}
