/*
 * Submits two error log items to SyncErrorLogAdapter, then creates a holder inside a plain
 * FrameLayout parent and binds the second position. The row bound is the one whose third field is
 * null, so binding must not fail on that null. The last-position check is read for both indices.
 */
package app.sync.errorlog

import android.widget.FrameLayout
import com.galneto.retail.dravavex.databinding.SynchronizationTaskDetailsSyncErrorLogItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The sync error log list binds each logged error into its row; only the last row has no divider below it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SyncErrorLogAdapterTest {

    @Test
    fun rowsShowTheirErrorAndOnlyTheLastIsLast() {
        val adapter = SyncErrorLogAdapter()
        adapter.submitList(listOf(
            SyncErrorLogItem("Article sync", "HTTP 503", "retry later", "2026-12-15 05:00"),
            SyncErrorLogItem("Settings sync", "HTTP 401", null, "2026-12-15 06:00"),
        ))

        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(1))
        adapter.onBindViewHolder(holder, 1)
        val binding = holder.binding as SynchronizationTaskDetailsSyncErrorLogItemBinding
        // Data binding defers view updates, so the pending bindings are run before the text views
        // are read.
        binding.executePendingBindings()

        assertEquals("Settings sync", binding.title.text.toString())
        assertEquals("HTTP 401", binding.message.text.toString())
        // isNotLastPosition is true for index 0 and false for index 1, the final index of this
        // two-item list.
        assertTrue(adapter.isNotLastPosition(0))
        assertFalse(adapter.isNotLastPosition(1))
    }
}
