/*
 * Sealed failures thrown by SyneTorRepository: a failed remote call, a 404 for an unknown EPC
 * state, or any other failed EPC state response.
 */
package com.galneto.retail.domain.synetor

sealed class SyneTorException(message: String?, cause: Throwable?) : Exception(message, cause) {
    class ItemEpcStateNotRetrievable(message: String, cause: Throwable?) : SyneTorException(message, cause)
    class ItemEpcStateUnknown(message: String, cause: Throwable?) : SyneTorException(message, cause)
    class RemoteLoadingFailedException(message: String, cause: Throwable?) : SyneTorException(message, cause)
}
