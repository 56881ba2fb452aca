package com.galneto.retail.drivers.rfid.idhand.internal

import com.galneto.retail.idreader.packets.UserFeedbackPacket
import com.galneto.retail.idreader.user.SpeakerSound
import com.galneto.retail.idreader.user.VibrationPattern
import java.io.IOException
import timber.log.Timber

/**
 * Lets the reader vibrate and play a sound.
 */
internal class FeedbackHandler(connection: Connection) : BasePacketHandler(connection) {

    /**
     * Each feedback is one vibration and sound pair.
     */
    enum class Feedback(val vibrationPattern: VibrationPattern, val speakerSound: SpeakerSound) {
        Alert(VibrationPattern.WEAK_QUADRUPLE, SpeakerSound.ALERT),
        BatteryLow(VibrationPattern.WEAK_QUADRUPLE, SpeakerSound.BATTERY_LOW),
        Connect(VibrationPattern.WEAK_TRIPLE, SpeakerSound.CONNECT),
        Disconnect(VibrationPattern.WEAK_TRIPLE, SpeakerSound.DISCONNECT),
        Failure(VibrationPattern.STRONG_TRIPLE, SpeakerSound.FAILURE),
        Notify(VibrationPattern.WEAK_SINGLE, SpeakerSound.NOTIFY),
        Subtle(VibrationPattern.WEAK_SINGLE, SpeakerSound.NOTIFY_SUBTLE),
        Success(VibrationPattern.STRONG_DOUBLE, SpeakerSound.SUCCESS),
    }

    /**
     * A failed send is only logged: feedback is not worth failing an operation for.
     */
    fun send(feedback: Feedback) {
        try {
            connection.sendPacket(UserFeedbackPacket(feedback.vibrationPattern, feedback.speakerSound))
        } catch (e: IOException) {
            Timber.w("Could not send feedback $feedback: ${e.message}")
        }
    }
}
