/*
 * Groups availability failures under one sealed type, and a remote loading failure can carry its
 * underlying exception.
 */
package com.galneto.retail.domain.availability

sealed class AvailabilityException(message: String, cause: Exception?) : Exception(message, cause) {

    class RemoteLoadingFailedException(message: String, cause: Exception? = null) :
            AvailabilityException(message, cause)
}
