package com.galneto.retail.dravavex.devices.domain

/**
 * Gives the user feedback (sound, vibration) for a reader event.
 */
interface ReaderFeedback {
    fun feedback(feedback: RfidReaderCommon.Feedback)
}
