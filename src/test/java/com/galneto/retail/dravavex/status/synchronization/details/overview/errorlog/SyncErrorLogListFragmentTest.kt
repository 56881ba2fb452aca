/*
 * Seeds the sync error log with one article-sync error, opens the error log screen for the
 * articles task, and checks the view model's state and the bound list under Robolectric. The app
 * is first registered against a briefly started StoreBackend, then the log is cleared and written
 * through the mapper before any screen exists. The activity is built with setup(), so it is
 * created, started and resumed, and its hosted list fragment is looked up by container id. The
 * screen rule then waits for a Success state before the test reads the logged entry and the
 * fragment's data binding.
 */
package com.galneto.retail.dravavex.status.synchronization.details.overview.errorlog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.sync.SyncErrorLogMapperFactory
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.SynchronizationTaskDetailsSyncErrorLogListFragmentBinding
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import storebackend.registerApp
import testsupport.SyncScreenRule

/** The article sync's error log screen (SyncErrorLogActivity's layout hosts the list) shows a logged sync error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SyncErrorLogListFragmentTest {
    /**
     * The rule supplies awaitState, which the test uses below to wait until the view model reaches
     * Success.
     */
    @get:Rule
    val screen = SyncScreenRule()

    @Test
    fun articleErrorLogShowsTheLoggedError() {
        val context = RuntimeEnvironment.getApplication()
        // The backend runs only while registerApp uses it and is stopped before the screen opens,
        // so the error log is read with no backend running.
        StoreBackend.start(arrayOf("0")).let { it.registerApp(context); it.stop() }
        val logs = SyncErrorLogMapperFactory.INSTANCE.createMapper(context)
        // runBlocking makes the clear and the write finish before the activity is built; without
        // clearLogs, entries from earlier runs would make single() below throw.
        runBlocking {
            logs.clearLogs()
            logs.logError("ARTICLE_SYNC", IllegalStateException("article download failed"))
        }

        val activity = Robolectric.buildActivity(SyncErrorLogActivity::class.java,
            SyncErrorLogActivity.createIntent(TaskItemType.ARTICLES, context)).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.activity_sync_error_fragment) as SyncErrorLogListFragment
        // awaitState is given the general state type, the expected Success subtype, and a lambda
        // that fetches this fragment's view model state.
        val state = screen.awaitState<SyncErrorLogListViewState, SyncErrorLogListViewState.Success> { SyncErrorLogViewModelFactory.INSTANCE.viewModel(fragment).viewState }

        // The reached state goes into the failure message, so a run that ends in another state
        // shows which one.
        assertTrue("state: $state", state is SyncErrorLogListViewState.Success)
        // single() throws on zero or on more than one entry, so this also proves the log holds
        // exactly the one written error.
        val log = (state as SyncErrorLogListViewState.Success).logs.single()
        // The expected title is the exception's simple class name, and the message is the text the
        // exception was built with.
        assertEquals("IllegalStateException", log.title)
        assertEquals("article download failed", log.message)
        // The fragment's root view must carry this data binding; !! fails the test if it does not.
        val binding = DataBindingUtil.getBinding<SynchronizationTaskDetailsSyncErrorLogListFragmentBinding>(fragment.requireView())!!
        assertEquals(View.VISIBLE, binding.errorLogListRv.visibility)
        assertEquals(1, (binding.errorLogListRv as RecyclerView).adapter!!.itemCount)
    }
}
