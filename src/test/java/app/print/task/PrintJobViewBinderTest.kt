/*
 * Calls PrintJobViewBinder's static updaters on plain views built from the application context. A
 * paused task with one DONE and two QUEUED jobs gets a visible bar at 33 with the paused tint and
 * an enabled queue button. A terminated task with no queued jobs disables the button, and a task
 * without jobs hides the bar.
 */
package app.print.task

import android.app.Application
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import app.resources.ColorIds
import com.galneto.retail.domain.print.model.PrintJobModel
import com.galneto.retail.domain.print.model.PrintTaskModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The task details' progress bar and queue button follow the task's jobs and status. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrintJobViewBinderTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each listed job status becomes a PrintJobModel with the task's GTIN and location.
     */
    private fun task(status: PrintTaskModel.PrintStatus, vararg jobs: PrintJobModel.JobStatus) =
        PrintTaskModel(1L, "04000000000017", "L1", 0, 0, 0, 1L, 2L, status,
            ArrayList(jobs.map { PrintJobModel(gtin = "04000000000017", locationId = "L1", status = it) }))

    @Test
    fun progressAndQueueButtonFollowTheJobs() {
        // The horizontal style gives a bar whose progress value is set directly, not an
        // indeterminate spinner.
        val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        val queue = AppCompatImageView(context)
        val paused = task(PrintTaskModel.PrintStatus.PAUSED,
            PrintJobModel.JobStatus.DONE, PrintJobModel.JobStatus.QUEUED, PrintJobModel.JobStatus.QUEUED)

        PrintJobViewBinder.updateProgress(bar, paused)
        PrintJobViewBinder.updateQueueIndicator(queue, paused)
        assertEquals(View.VISIBLE, bar.visibility)
        // One DONE job out of three gives 33: a third of 100, without its fraction.
        assertEquals(33, bar.progress)
        assertEquals(context.getColor(ColorIds.print_progress_paused), bar.progressTintList!!.defaultColor)
        assertTrue(queue.isEnabled)

        val ended = task(PrintTaskModel.PrintStatus.TERMINATED, PrintJobModel.JobStatus.DONE, PrintJobModel.JobStatus.CANCELLED)
        PrintJobViewBinder.updateQueueIndicator(queue, ended)
        // After termination, with no job still queued, the queue button is disabled.
        assertFalse(queue.isEnabled)

        PrintJobViewBinder.updateProgress(bar, task(PrintTaskModel.PrintStatus.QUEUED))
        // A task with no jobs has no progress to show, so the bar is hidden.
        assertEquals(View.GONE, bar.visibility)
    }
}
