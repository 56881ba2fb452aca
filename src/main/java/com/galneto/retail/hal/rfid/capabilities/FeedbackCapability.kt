/*
 * Reader capability that plays a given Feedback through a suspending call and has a fixed
 * description.
 */
package com.galneto.retail.hal.rfid.capabilities

import com.galneto.retail.hal.feedback.Feedback

interface FeedbackCapability : Capability {

    override fun describe(): String {
        return "The reader supports audio and or vibration feedback"
    }

    suspend fun feedback(feedback: Feedback)
}
