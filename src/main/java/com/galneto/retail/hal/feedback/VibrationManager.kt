/*
 * Maps feedback kinds to vibration patterns and plays them, ignoring any request that arrives
 * while a pattern is still running. A volatile flag is set when a vibration starts. A task
 * scheduled on the executor clears it once the pattern's summed timings plus 40 ms have passed. On
 * API 26 and above a VibrationEffect is played; older versions use the raw timings array.
 */
package com.galneto.retail.hal.feedback

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.VisibleForTesting
import com.galneto.retail.hal.feedback.Feedback.ALERT
import com.galneto.retail.hal.feedback.Feedback.BATTERY_LOW
import com.galneto.retail.hal.feedback.Feedback.CONNECT
import com.galneto.retail.hal.feedback.Feedback.DISCONNECT
import com.galneto.retail.hal.feedback.Feedback.FAILURE
import com.galneto.retail.hal.feedback.Feedback.NOTIFY
import com.galneto.retail.hal.feedback.Feedback.SUBTLE
import com.galneto.retail.hal.feedback.Feedback.SUCCESS
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import timber.log.Timber

class VibrationManager(
    private val vibrator: Vibrator,
    private val executor: ScheduledThreadPoolExecutor,
    private val sdkIntProvider: () -> Int = SdkIntProvider
) {

    companion object {
        /**
         * Clears the flag so the next request can vibrate.
         */
        private fun onVibrationEnd(manager: VibrationManager) {
            manager.vibrating = false
        }
    }

    /**
     * Default SDK level source; passing another function changes which vibrate call startVibration
     * makes.
     */
    private object SdkIntProvider : () -> Int {
        override fun invoke() = Build.VERSION.SDK_INT
    }

    /**
     * Volatile because the executor thread clears it outside the lock.
     */
    @Volatile
    private var vibrating = false

    @VisibleForTesting
    internal val vibrationEndRunnable = Runnable { onVibrationEnd(this) }

    /**
     * Schedule a new task to end the vibration indication some duration after the it's started.
     */
    private fun scheduleVibrationEnd(milliseconds: Long) {
        executor.apply {
            // If the executor rejects the task, the error is logged and the flag stays set, so
            // later requests are dropped.
            try {
                // Bit of arbitrary margin:
                schedule(vibrationEndRunnable, milliseconds + 40, TimeUnit.MILLISECONDS)
            } catch (exception: RejectedExecutionException) {
                Timber.e(exception)
            }
        }
    }

    private fun vibratePattern(pattern: AndroidDeviceVibrationPattern) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startVibration(pattern.legacyTimings, pattern.toVibrationEffect())
        } else {
            startVibration(pattern.legacyTimings, null)
        }
    }

    @Synchronized
    private fun startVibration(pattern: LongArray, vibrationEffect: VibrationEffect?) {
        // Overlapping requests are dropped rather than queued.
        if (vibrating) {
            return
        }

        vibrating = true
        if (sdkIntProvider.invoke() >= Build.VERSION_CODES.O) {
            vibrator.vibrate(vibrationEffect)
        } else {
            // A repeat index of -1 plays the pattern once.
            vibrator.vibrate(pattern, -1)
        }
        // For example, timings summing to 500 ms clear the flag at 540 ms.
        scheduleVibrationEnd(pattern.sum())
    }

    operator fun invoke(feedback: Feedback) {
        // Kinds not listed here cause no vibration.
        when (feedback) {
            ALERT, BATTERY_LOW -> vibratePattern(AndroidDeviceVibrationPattern.WEAK_QUADRUPLE)
            CONNECT, DISCONNECT -> vibratePattern(AndroidDeviceVibrationPattern.WEAK_TRIPLE)
            FAILURE -> vibratePattern(AndroidDeviceVibrationPattern.STRONG_TRIPLE)
            NOTIFY, SUBTLE -> vibratePattern(AndroidDeviceVibrationPattern.WEAK_SINGLE)
            SUCCESS -> vibratePattern(AndroidDeviceVibrationPattern.STRONG_DOUBLE)
            else -> {
            }
        }
    }
}
