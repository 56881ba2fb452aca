package com.galneto.retail.dravavex.status.synchronization.details.overview.log

import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import app.capture3.EventType2
import app.database.AppDatabases
import app.location2.LocationProviderHolder
import com.galneto.retail.data.capture.db.entity.CaptureEntity
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import messaging.status.SendStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import storebackend.registerApp
import testsupport.SelectedStore
import java.util.Date

/** The move log screen (LogActivity's layout hosts LogListFragment) lists the device's move captures. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LogListFragmentTest {
    private val testThreadName = Thread.currentThread().name

    @After
    fun reset() {
        Thread.currentThread().name = testThreadName
        LocationProviderHolder.installProvider(null)
    }

    @Test
    fun moveLogShowsTheStoredMoveCapture() {
        // Observers are registered directly only on the thread Android names "main".
        Thread.currentThread().name = "main"
        val context = RuntimeEnvironment.getApplication()
        StoreBackend.start(arrayOf("0")).let { it.registerApp(context); it.stop() }
        LocationProviderHolder.installProvider(SelectedStore())
        SettingsRepositoryModule.provideRepository(context).set(Settings.IsMoveEnabled, true)
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val dao = AppDatabases.appDatabases.getInstance(context).captureDatabase.captureDao()
        runBlocking(Dispatchers.IO) {
            dao.deleteAll()
            dao.insertCapture(CaptureEntity(0, "st-0101", null, Date(), null, EventType2.MOVE, SendStatus.SENT))
        }

        val activity = Robolectric.buildActivity(LogActivity::class.java,
            LogActivity.createIntent(TaskItemType.MOVE, context)).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.activity_sync_log_fragment) as LogListFragment
        var state: LogListViewState? = null
        for (i in 0 until 50) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            state = LogViewModelFactory.INSTANCE.viewModel(fragment).viewState.value
            if (state is LogListViewState.Success) break
            Thread.sleep(100)
        }

        assertTrue("state: $state", state is LogListViewState.Success)
        assertEquals(1, (state as LogListViewState.Success).logs.size)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.log_list_rv)
        assertEquals(2, list.adapter!!.itemCount) // the "sent" header and the capture's row
    }
}
