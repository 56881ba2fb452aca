/*
 * Closed set of refill failures with a message and optional cause, so a when over both subtypes is
 * exhaustive.
 */
package com.galneto.retail.domain.refill

sealed class RefillException(message: String, exception: Exception?) : Exception(message, exception) {
    class  LoadingFailedEmptyException(message: String, exception: Exception? = null) : RefillException(message, exception)
    class  RemoteLoadingFailedException(message: String, exception: Exception? = null) : RefillException(message, exception)
}
