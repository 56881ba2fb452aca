/*
 * Sends haptic and audible feedback to the reader without blocking the caller. sendFeedback
 * launches a coroutine on the given scope, which by default runs on Dispatchers.Default, and sends
 * one UserFeedbackPacket built from the chosen Feedback's vibration pattern and speaker sound.
 */
package app.reader.bluetooth

import com.galneto.retail.idreader.packets.UserFeedbackPacket
import com.galneto.retail.idreader.user.SpeakerSound
import com.galneto.retail.idreader.user.SpeakerSound.*
import com.galneto.retail.idreader.user.VibrationPattern
import com.galneto.retail.idreader.user.VibrationPattern.*
import io.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Easy means of sending feedback packets
 */
class FeedbackSender(private val connection: DeviceConnection, private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)) {

    /**
     * Returns the launched Job, so callers can wait for or cancel the send; an exception from
     * connection.send is raised inside the coroutine, not at this call.
     */
    fun sendFeedback(feedback: Feedback) = scope.launch {
        Logger.log("Sending feedback $feedback")
        connection.send(UserFeedbackPacket(feedback.vibrationPattern, feedback.speakerSound))
    }

    sealed class Feedback(val vibrationPattern: VibrationPattern, val speakerSound: SpeakerSound) {
        object AlertFeedback : Feedback(WEAK_QUADRUPLE, ALERT)
        object BatteryLowFeedback : Feedback(WEAK_QUADRUPLE, BATTERY_LOW)
        object ConnectFeedback : Feedback(WEAK_TRIPLE, CONNECT)
        object DisconnectFeedback : Feedback(WEAK_TRIPLE, DISCONNECT)
        object FailureFeedback : Feedback(STRONG_TRIPLE, FAILURE)
        object NotifyFeedback : Feedback(WEAK_SINGLE, NOTIFY)
        object SuccessFeedback : Feedback(STRONG_DOUBLE, SUCCESS)
        object NotifySubtleFeedback : Feedback(WEAK_SINGLE, NOTIFY_SUBTLE)
        /**
         * Same pattern and sound as SuccessFeedback, so the device gets an identical packet; only
         * the object differs.
         */
        object RepeatSuccessFeedback : Feedback(STRONG_DOUBLE, SUCCESS)

    }

}
