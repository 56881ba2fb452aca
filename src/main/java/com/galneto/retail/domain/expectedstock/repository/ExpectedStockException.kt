/*
 * Sealed hierarchy of expected-stock errors, so a when over them can cover every subclass; the
 * subclasses differ in whether a cause is optional, required or absent.
 */
package com.galneto.retail.domain.expectedstock.repository

sealed class ExpectedStockException(
    message: String,
    cause: Exception? = null,
) : Exception(message, cause) {
    class RemoteLoadingFailedException(
        message: String,
        cause: Exception? = null,
    ) : ExpectedStockException(message, cause)

    /**
     * Local loading and persist failures require a non-null cause; not-available and not-synced
     * errors carry only a message.
     */
    class LocalLoadingFailedException(
        message: String,
        cause: Exception,
    ) : ExpectedStockException(message, cause)

    class ExpectedStockNotAvailableException(message: String) : ExpectedStockException(message)

    class ExpectedStockPersistException(
        message: String,
        cause: Exception,
    ) : ExpectedStockException(message, cause)

    class ExpectedStockNotSynced(message: String) : ExpectedStockException(message)
}
