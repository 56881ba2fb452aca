/*
 * Assembles device feedback from audio output, the system vibrator and a vibration manager, then
 * hands them to the implementation together with the device manager.
 */
package com.galneto.retail.hal.feedback

import android.content.Context
import android.os.Vibrator
import com.galneto.retail.hal.DeviceManager
import java.util.concurrent.ScheduledThreadPoolExecutor

object FeedbackModule {
    fun createDeviceFeedback(context: Context, deviceManager: DeviceManager): DeviceFeedback {
        val audioFeedback = AndroidAudioFeedback(context)
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // One core thread runs the delayed tasks that clear the vibrating flag.
        val executor = ScheduledThreadPoolExecutor(1)
        val vibrationManager = VibrationManager(vibrator, executor)
        return DeviceFeedbackImpl(deviceManager, audioFeedback, vibrationManager)
    }
}
