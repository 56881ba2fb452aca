/*
 * Starts a local store backend, registers the application with it and installs a store location
 * provider before building TaskSyncViewModel for the articles task. The test checks syncedState,
 * calls updateSync, drains the main looper, and then reads WorkManager's unique work for the
 * article sync. The @After method uninstalls the provider and stops the backend, so neither
 * carries over into the next test.
 */
package app.tasksync

import android.app.Application
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.location2.LocationProviderHolder
import app.logging.LoggerProvider
import app.synchronization.TaskItemMapper
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import storebackend.registerApp
import testsupport.SelectedStore

/** The sync task details view model, on the sync logs the task details screen builds, retries the article sync. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskSyncViewModelTest {

    /**
     * Each test instance starts its own backend, which stop shuts down again.
     */
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        // Passing null removes the provider the test installed.
        LocationProviderHolder.installProvider(null)
        backend.stop()
    }

    @Test
    fun articlesTaskIsActiveAndRetryEnqueuesTheArticleSync() {
        // Observers are registered directly only on the thread Android names "main".
        val testThreadName = Thread.currentThread().name
        Thread.currentThread().name = "main"
        val app = RuntimeEnvironment.getApplication()
        backend.registerApp(app)
        LocationProviderHolder.installProvider(SelectedStore())
        // WorkManager can be initialised only once per process, so it is set up only when no
        // earlier test has done so.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val viewModel = TaskSyncViewModel(TaskItemType.ARTICLES, TaskItemMapper(), LoggerProvider.createLogger(app))

        // syncedState is already true right after construction, before any updateSync call.
        assertEquals(true, viewModel.syncedState.value)

        viewModel.updateSync()
        shadowOf(Looper.getMainLooper()).idle()
        // get blocks on the future for the infos of the unique work named ARTICLE_SYNC.
        val works = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ARTICLE_SYNC").get()
        // The thread name is put back before the assertion, so later tests on this thread see
        // their own name.
        Thread.currentThread().name = testThreadName
        // Exactly one entry, still enqueued: updateSync scheduled the work once and it has not
        // started.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), works.map { it.state })
    }
}
