/*
 * Turns each Feedback kind into one ToneGenerator tone of fixed length on the notification stream
 * at maximum volume, and plays nothing unless the ringer is in normal mode.
 */
package com.galneto.retail.hal.feedback

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator

/**
 * Plays a short tone per [Feedback] on this device; silent while the ringer is not in normal mode.
 */
class AndroidAudioFeedback(private val context: Context) {

    /**
     * Lazy, so no ToneGenerator is built until the first tone actually plays.
     */
    private val toneGenerator by lazy { ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME) }

    operator fun invoke(feedback: Feedback) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL) return
        when (feedback) {
            // Durations are in milliseconds: 150 here, 300 for failure and alerts, 200 for
            // connection changes and 50 for the lightest kinds.
            Feedback.SUCCESS -> toneGenerator.startTone(ToneGenerator.TONE_PROP_ACK, 150)
            Feedback.FAILURE -> toneGenerator.startTone(ToneGenerator.TONE_PROP_NACK, 300)
            Feedback.ALERT, Feedback.BATTERY_LOW -> toneGenerator.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 300)
            Feedback.CONNECT -> toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP2, 200)
            Feedback.DISCONNECT -> toneGenerator.startTone(ToneGenerator.TONE_PROP_PROMPT, 200)
            Feedback.NOTIFY, Feedback.SUBTLE -> toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 50)
        }
    }
}
