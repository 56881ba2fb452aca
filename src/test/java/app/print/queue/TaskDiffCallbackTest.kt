/*
 * Checks that TaskDiffCallback treats a status change as the same item with changed contents, so
 * the row is rebound. A different taskId is a different item.
 */
package app.print.queue

import com.galneto.retail.domain.print.model.PrintTaskModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import printtask.PrintTask

class TaskDiffCallbackTest {

    private val printing = PrintTask(7L, "05412345000013", "loc-1", "Wool coat", "M", null, 2, 3, 0, PrintTaskModel.PrintStatus.PRINTING)

    @Test
    fun aStatusChangeRebindsTheSameRow() {
        val paused = printing.copy(status = PrintTaskModel.PrintStatus.PAUSED)
        val callback = TaskDiffCallback()

        assertTrue(callback.areItemsTheSame(printing, paused))
        assertFalse(callback.areContentsTheSame(printing, paused))
        // Only taskId differs in this copy, and that alone makes it another item.
        assertFalse(callback.areItemsTheSame(printing, printing.copy(taskId = 8L)))
    }
}
