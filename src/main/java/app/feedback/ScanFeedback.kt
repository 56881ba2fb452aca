/*
 * Routes each scan feedback event either to a feedback port offered by the connected reader or to
 * local sound followed by vibration. SUBTLE events are dropped when they come within 50 ms of the
 * last feedback that played. lastFeedbackTime is the only state kept across calls.
 */
package app.feedback

import com.galneto.retail.hal.DeviceManager as DeviceCoordinator
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import ports.FeedbackPort

class ScanFeedback(
    private val readerManager: DeviceCoordinator,
    private val androidAudioFeedback: SoundFeedbackPlayer,
    private val androidVibrator: VibrationHaptics,
) : FeedbackPlayer {

    private var lastFeedbackTime: Long = 0L

    override suspend fun onScanEvent(feedback: Feedback) {
        coroutineScope {
            if (feedback == Feedback.SUBTLE) {
                // Example: if the last feedback was at 1000 ms, a SUBTLE event at 1030 gives 30 <
                // 50 and is skipped, while one at 1050 plays. Other kinds always play and reset
                // the timer.
                if (System.currentTimeMillis() - lastFeedbackTime < 50L) {
                    return@coroutineScope
                }
            }
            lastFeedbackTime = System.currentTimeMillis()
            // Use the reader's feedback port when it offers one; otherwise play local feedback.
            val capabilities =
                readerManager.connectedRFIDReader.value?.capabilities
            val feedbackPort =
                capabilities?.firstOrNull { it is FeedbackPort } as? FeedbackPort

            // coroutineScope waits for the launched job, so onScanEvent suspends until playback
            // finishes.
            if (feedbackPort == null) {
                launch {
                    playFeedback(feedback)
                }
            } else {
                launch {
                    feedbackPort.perform(feedback)
                }
            }
        }
    }
    private suspend fun playFeedback(feedback: Feedback) {
        androidAudioFeedback.playSound(feedback)
        androidVibrator.performFeedback(feedback)
    }

    companion object
}
