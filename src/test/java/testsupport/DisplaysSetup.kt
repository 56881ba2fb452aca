package testsupport

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the WorkManager jobs the app scheduled (the periodic syncs: articles, settings, ...), as
 * a device's job scheduler would; Robolectric's only records them.
 */
fun runScheduledWork(context: Context) {
    val workManager = WorkManagerImpl.getInstance(context)
    for (job in context.getSystemService(android.app.job.JobScheduler::class.java).allPendingJobs) {
        val id = job.extras.getString("EXTRA_WORK_SPEC_ID") ?: continue
        workManager.startWork(StartStopToken(WorkGenerationalId(id, job.extras.getInt("EXTRA_WORK_SPEC_GENERATION"))))
    }
}

/** Waits for the app to start an activity and follows it there. */
fun followNext(): Activity {
    idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
    return follow()
}
