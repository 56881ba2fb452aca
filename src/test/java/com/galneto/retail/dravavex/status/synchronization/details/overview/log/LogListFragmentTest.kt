/*
 * Stores one sent move capture in the capture database, turns the move setting on, opens the move
 * log screen and checks both the view model's state and the list's adapter. All setup happens
 * before the activity is built: the app is registered against a briefly started backend, the
 * setting is written, and the capture table is emptied and refilled. LogActivity is created for
 * the MOVE task and resumed through setup(), its LogListFragment is found by container id, and the
 * screen rule waits for a Success state. The state holds one log, while the adapter is expected to
 * show one more item than that.
 */
package com.galneto.retail.dravavex.status.synchronization.details.overview.log

import androidx.recyclerview.widget.RecyclerView
import app.capture3.EventType2
import app.database.AppDatabases
import com.galneto.retail.data.capture.db.entity.CaptureEntity
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import messaging.status.SendStatus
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
import java.util.Date

/** The move log screen (LogActivity's layout hosts LogListFragment) lists the device's move captures. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LogListFragmentTest {
    @get:Rule
    val screen = SyncScreenRule()

    @Test
    fun moveLogShowsTheStoredMoveCapture() {
        val context = RuntimeEnvironment.getApplication()
        StoreBackend.start(arrayOf("0")).let { it.registerApp(context); it.stop() }
        // The setting is written before the activity is built, so it is already in place when the
        // screen starts.
        SettingsRepositoryModule.provideRepository(context).set(Settings.IsMoveEnabled, true)
        val dao = AppDatabases.appDatabases.getInstance(context).captureDatabase.captureDao()
        // The DAO calls run on Dispatchers.IO but inside runBlocking, so the delete and the insert
        // both finish before the screen is built.
        runBlocking(Dispatchers.IO) {
            // Emptying the table first keeps the count at exactly one, whatever earlier runs
            // stored.
            dao.deleteAll()
            // The capture is a MOVE event already marked SENT, which is why the list below groups
            // it under a sent header.
            dao.insertCapture(CaptureEntity(0, "st-0101", null, Date(), null, EventType2.MOVE, SendStatus.SENT))
        }

        val activity = Robolectric.buildActivity(LogActivity::class.java,
            LogActivity.createIntent(TaskItemType.MOVE, context)).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.activity_sync_log_fragment) as LogListFragment
        // awaitState is given the general and Success state types and a lambda that reads this
        // fragment's view model state.
        val state = screen.awaitState<LogListViewState, LogListViewState.Success> { LogViewModelFactory.INSTANCE.viewModel(fragment).viewState }

        assertTrue("state: $state", state is LogListViewState.Success)
        // The view state counts captures only; the adapter below has one item more than this list.
        assertEquals(1, (state as LogListViewState.Success).logs.size)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.log_list_rv)
        assertEquals(2, list.adapter!!.itemCount) // the "sent" header and the capture's row
    }
}
