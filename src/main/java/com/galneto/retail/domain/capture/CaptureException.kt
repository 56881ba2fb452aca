/*
 * Sealed IllegalStateException hierarchy with two subtypes, Denied and WillSendLater, each taking
 * a message and an optional cause, so a when over it can be exhaustive.
 */
package com.galneto.retail.domain.capture

sealed class CaptureException(errorMessage: String, cause: Exception?) : IllegalStateException(errorMessage, cause) {
    class Denied(
        errorMessage: String,
        exception: Exception? = null,
    ) : CaptureException(errorMessage, exception)

    class WillSendLater(
        errorMessage: String,
        exception: Exception? = null,
    ) : CaptureException(errorMessage, exception)
}
