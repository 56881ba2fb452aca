/*
 * Sealed failures, each carrying a message, for persisting, remote loading and an empty remote
 * result, so a when over them can be exhaustive.
 */
package com.galneto.retail.domain.displays.compliance

sealed class GardaVioException(message: String) : Exception(message) {
    class PersistingFailedException(message: String) : GardaVioException(message)
    class RemoteLoadingFailedException(message: String) : GardaVioException(message)
    class RemoteLoadingEmptyException(message: String) : GardaVioException(message)
}
