/*
 * Sealed store error: NotFound carries a message and an optional cause, while Failed carries
 * neither.
 */
package com.galneto.retail.domain.store

sealed class StoreException(message: String?, cause: Throwable?) :
    Exception(message, cause) {
    class NotFound(message: String, cause: Throwable? = null) : StoreException(message, cause)
    class Failed protected constructor() : StoreException(null, null)
}
