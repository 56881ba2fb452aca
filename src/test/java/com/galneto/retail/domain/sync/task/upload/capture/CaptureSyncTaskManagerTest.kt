/*
 * Checks how CaptureSyncTaskManager reports upload work per CaptureDataType. One-time work tagged
 * "UPLOAD_CAPTURE_TAG" with TYPE_KEY "MOVE" and a one-hour initial delay is enqueued, so it stays
 * waiting. The manager is built over WorkManager's own work database through WorkRepository and
 * SyncTaskDateRepository. For MOVE it must report Failed with "-" as next run. For DESTROY, which
 * has no work of its own, it must report Finished.
 */
package com.galneto.retail.domain.sync.task.upload.capture

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import com.galneto.retail.data.capture.shared.CaptureDataType
import com.galneto.retail.domain.sync.SyncTaskDateRepository
import com.galneto.retail.domain.sync.model.TaskState
import com.galneto.retail.domain.work.WorkRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** A move upload still waiting for its first attempt shows as failed with no next run; other types' uploads don't count. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CaptureSyncTaskManagerTest {

    /**
     * The one-hour delay keeps doWork from running, so the worker's result never matters.
     */
    class WaitingWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork() = Result.success()
    }

    /**
     * Observes the type's status LiveData and idles the main looper every 20 ms until a first
     * value arrives, for at most 10 seconds. It returns the last value, or null if nothing came.
     */
    private fun statusOf(manager: CaptureSyncTaskManager, type: CaptureDataType): CaptureWorkModel? {
        val states = mutableListOf<CaptureWorkModel>()
        manager.getWorkStatus(type).observeForever { states.add(it) }
        val deadline = System.currentTimeMillis() + 10_000
        while (states.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return states.lastOrNull()
    }

    @Test
    fun aWaitingUploadOfTheTypeShowsFailedWithoutNextRun() {
        val app = RuntimeEnvironment.getApplication()
        // Initialization runs only once, because WorkManager.initialize throws when it is already
        // initialized in this process.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val workManager = WorkManager.getInstance(app)
        // result.get() blocks until WorkManager has stored the request, so the manager sees it on
        // its first query.
        workManager.enqueue(
            OneTimeWorkRequestBuilder<WaitingWorker>().addTag("UPLOAD_CAPTURE_TAG")
                .setInputData(workDataOf("TYPE_KEY" to "MOVE")).setInitialDelay(1, TimeUnit.HOURS).build()
        ).result.get()
        // The cast reaches WorkManagerImpl's workDatabase, whose DAOs WorkRepository reads
        // directly.
        val db = (workManager as WorkManagerImpl).workDatabase
        val workRepository = WorkRepository(db.workSpecDao(), db.workTagDao())
        // Dates are formatted as "at " plus the value, so a real next run would not show as "-".
        val dates = SyncTaskDateRepository(workRepository) { "at $it" }

        val move = statusOf(CaptureSyncTaskManager(workManager, workRepository, dates), CaptureDataType.MOVE)!!
        // The upload has not had its first attempt yet, but it still reports Failed.
        assertEquals(TaskState.Failed, move.state)
        assertEquals("-", move.nextRun)
        // The MOVE work is not counted for DESTROY, so with no DESTROY work it reports Finished.
        assertEquals(TaskState.Finished, statusOf(CaptureSyncTaskManager(workManager, workRepository, dates), CaptureDataType.DESTROY)!!.state)
    }
}
