/*
 * Translates each HAL feedback request into the matching feedback signal of the !D Hand driver, so
 * callers of the generic capability never handle the driver's own feedback type.
 */
package com.galneto.retail.drivers.rfid.idhand.capabilities

import com.galneto.retail.drivers.rfid.idhand.IDHandDeviceDriver
import com.galneto.retail.drivers.rfid.idhand.internal.FeedbackHandler
import com.galneto.retail.hal.feedback.Feedback
import com.galneto.retail.hal.rfid.capabilities.FeedbackCapability as HalFeedbackCapability

internal class FeedbackCapability(private val driver: IDHandDeviceDriver) : HalFeedbackCapability {

    override suspend fun feedback(feedback: Feedback) {
        // Each listed HAL value maps one-to-one onto the handler value with the same meaning. A
        // value not listed here falls to the else branch and produces no feedback and no error.
        when (feedback) {
            Feedback.NOTIFY -> driver.feedback(FeedbackHandler.Feedback.Notify)
            Feedback.SUBTLE -> driver.feedback(FeedbackHandler.Feedback.Subtle)
            Feedback.SUCCESS -> driver.feedback(FeedbackHandler.Feedback.Success)
            Feedback.FAILURE -> driver.feedback(FeedbackHandler.Feedback.Failure)
            Feedback.ALERT -> driver.feedback(FeedbackHandler.Feedback.Alert)
            Feedback.CONNECT -> driver.feedback(FeedbackHandler.Feedback.Connect)
            Feedback.DISCONNECT -> driver.feedback(FeedbackHandler.Feedback.Disconnect)
            Feedback.BATTERY_LOW -> driver.feedback(FeedbackHandler.Feedback.BatteryLow)
            else -> {}
        }
    }

    override fun describe(): String = "The !D Hand can provide feedback; audio + vibration"
}
