package com.galneto.retail.hal.feedback

import com.galneto.retail.hal.DeviceManager
import com.galneto.retail.hal.rfid.capabilities.FeedbackCapability

/**
 * Feedback goes to the connected reader when it can give feedback itself; otherwise this device
 * beeps and vibrates.
 */
internal class DeviceFeedbackImpl(
    private val deviceManager: DeviceManager,
    private val audioFeedback: AndroidAudioFeedback,
    private val vibrationManager: VibrationManager,
) : DeviceFeedback {

    override suspend fun invoke(feedback: Feedback) {
        val readerFeedback = deviceManager.connectedRFIDReader.value
            ?.capabilities
            ?.filterIsInstance<FeedbackCapability>()
            ?.firstOrNull()
        if (readerFeedback != null) {
            readerFeedback.feedback(feedback)
        } else {
            audioFeedback(feedback)
            vibrationManager(feedback)
        }
    }
}
