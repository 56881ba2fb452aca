/*
 * Builds the scan feedback player by wrapping local sound and vibration players in ScanFeedback,
 * which also consults the device manager.
 */
package app.feedback

import android.content.Context
import android.os.Vibrator
import com.galneto.retail.hal.DeviceManager as DeviceCoordinator
import java.util.concurrent.ScheduledThreadPoolExecutor

object FeedbackFactory {

    fun create(context: Context, deviceManager: DeviceCoordinator) : FeedbackPlayer {
        val audioFeedback = SoundFeedbackPlayer(context)
        val vibrator = (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        // Each call creates a new single-thread scheduled executor for vibration.
        val vibrationHaptics = VibrationHaptics(vibrator, ScheduledThreadPoolExecutor(1))
        return ScanFeedback(deviceManager, audioFeedback, vibrationHaptics)
    }

}
