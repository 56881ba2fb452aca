/*
 * Pins PrintJobStatusMapper's resource ids: zero for a null status, and the colour, label and
 * section title for FAILED and PRINTING.
 */
package com.galneto.retail.dravavex.printqueue

import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.domain.model.PrintJobStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrintJobStatusMapperTest {

    @Test
    fun jobWithoutStatusGetsNoLabelAndNoColour() {
        // The item binding shows a label and colour only for ids above 0.
        assertEquals(0, PrintJobStatusMapper.getStatusLabel(null))
        assertEquals(0, PrintJobStatusMapper.getStatusColor(null))
    }

    @Test
    fun failedJobIsShownInRedUnderItsOwnSection() {
        assertEquals(R.color.darker_red, PrintJobStatusMapper.getStatusColor(PrintJobStatus.FAILED))
        assertEquals(R.string.print_job_status_failed, PrintJobStatusMapper.getStatusLabel(PrintJobStatus.FAILED))
        // getTitleRes supplies the section header text that PrintQueueAdapterTest expects above
        // the printing row.
        assertEquals(R.string.print_queue_now_printing, PrintJobStatusMapper.getTitleRes(PrintJobStatus.PRINTING))
    }
}
