/*
 * Checks that VibrationManager drops feedback while a pattern is playing. The manager schedules
 * the end of each pattern on the executor it is given, and until that end has run, further
 * feedback schedules nothing. The recording executor keeps the real end task from running, so the
 * test decides when the pattern is over.
 */
package com.galneto.retail.hal.feedback

import android.content.Context
import android.os.Vibrator
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VibrationManagerTest {

    /** Records the delays instead of running the tasks. */
    private class RecordingExecutor : ScheduledThreadPoolExecutor(1) {
        val delays = mutableListOf<Long>()
        override fun schedule(command: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> {
            delays.add(unit.toMillis(delay))
            // An empty task is scheduled in place of the command, so the manager's
            // end-of-vibration runnable never runs on its own.
            return super.schedule({}, 0, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun feedbackDuringAVibrationIsDroppedUntilThePatternHasPlayed() {
        val vibrator = RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val executor = RecordingExecutor()
        val manager = VibrationManager(vibrator, executor)

        manager(Feedback.SUCCESS)
        // The end is due after the whole pattern (0 + 120 + 80 + 120 ms) plus the margin.
        assertEquals(listOf(360L), executor.delays)

        manager(Feedback.FAILURE)
        // FAILURE arrives before the end has run, so it is dropped and no second delay is
        // recorded.
        assertEquals(1, executor.delays.size)

        // Running the end runnable by hand does what the scheduled task would have done, which
        // lets the next feedback through.
        manager.vibrationEndRunnable.run()
        manager(Feedback.NOTIFY)
        assertEquals(listOf(360L, 90L), executor.delays)
        // shutdownNow stops the executor's single worker thread.
        executor.shutdownNow()
    }
}
