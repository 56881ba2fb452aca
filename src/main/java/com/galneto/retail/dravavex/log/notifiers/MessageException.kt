/*
 * Sealed hierarchy that tags a message with one of four severity levels, so a when over it can
 * cover every level without an else branch; the cause defaults to null.
 */
package com.galneto.retail.dravavex.log.notifiers

sealed class MessageException(message: String, throwable: Throwable?) : Exception(message, throwable) {
    class DebugMessageException(message: String, throwable: Throwable? = null) : MessageException(message, throwable)
    class InfoMessageException(message: String, throwable: Throwable? = null) : MessageException(message, throwable)
    class WarningMessageException(message: String, throwable: Throwable? = null) : MessageException(message, throwable)
    class ErrorMessageException(message: String, throwable: Throwable? = null) : MessageException(message, throwable)
}
