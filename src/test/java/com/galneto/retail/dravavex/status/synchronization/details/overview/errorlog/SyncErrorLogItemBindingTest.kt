/*
 * Inflates the error-log row layout without a parent and sets a SyncErrorLogItem as the binding
 * model. It then checks that the title, message, body and date views each show the matching field.
 * executePendingBindings applies the model synchronously, so the texts can be read right after.
 */
package com.galneto.retail.dravavex.status.synchronization.details.overview.errorlog

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.sync.errorlog.SyncErrorLogItem
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.SynchronizationTaskDetailsSyncErrorLogItemBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A sync error log row inflated through the mapper shows the logged error's four texts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SyncErrorLogItemBindingTest {

    @Test
    fun rowShowsTheLoggedError() {
        val binding = DataBindingUtil.inflate<SynchronizationTaskDetailsSyncErrorLogItemBinding>(
            LayoutInflater.from(RuntimeEnvironment.getApplication()),
            R.layout.synchronization_task_details_sync_error_log_item, null, false)

        // Each field has a distinct value, so a binding that swaps two fields would show its text
        // in the wrong view.
        binding.model = SyncErrorLogItem("Article sync", "HTTP 503", "retry later", "2026-12-15 05:00")
        binding.executePendingBindings()

        assertEquals("Article sync", binding.title.text.toString())
        assertEquals("HTTP 503", binding.message.text.toString())
        assertEquals("retry later", binding.body.text.toString())
        assertEquals("2026-12-15 05:00", binding.date.text.toString())
    }
}
