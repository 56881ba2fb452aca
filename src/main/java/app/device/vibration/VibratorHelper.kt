/*
 * Builds a VibratorController around the platform vibrator and a single-thread scheduled executor,
 * using VibratorManager on API 31 and later and the older vibrator service below that.
 */
package app.device.vibration

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import java.util.concurrent.ScheduledThreadPoolExecutor

object VibratorHelper {
    @JvmStatic
    fun createVibrator(context: Context): VibratorController {
        val vibrator: Vibrator =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager =
                    context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
        // Every call makes a new one-thread executor, so no two controllers share a scheduler.
        return VibratorController(
            vibrator,
            ScheduledThreadPoolExecutor(1),
        )
    }
}
