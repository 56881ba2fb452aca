package com.galneto.retail.hal.feedback

/**
 * Gives a [Feedback] to the user, e.g. `deviceFeedback(Feedback.SUCCESS)`.
 */
interface DeviceFeedback {
    suspend operator fun invoke(feedback: Feedback)
}
