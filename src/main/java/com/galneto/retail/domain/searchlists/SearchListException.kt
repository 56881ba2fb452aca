/*
 * Groups the failures of search list loading, syncing and observation persistence under one sealed
 * type, so callers can match them exhaustively in a when. Each subtype passes its message and
 * optional cause to Exception, and the local loading and persistence subtypes accept only an
 * IOException as cause.
 */
package com.galneto.retail.domain.searchlists

import java.io.IOException

sealed class SearchListException(message: String?, exception: Exception?): Exception(message, exception) {
    class RemoteLoadingFailedException(message: String, exception: Exception? = null): SearchListException(message, exception)
    /**
     * Carries neither a message nor a cause.
     */
    class NoArticleForGtinException protected constructor(): SearchListException(null, null)
    class LocalLoadingFailedException(message: String, exception: IOException? = null): SearchListException(message, exception)
    class SyncFailedException(message: String, exception: Exception? = null): SearchListException(message, exception)
    class SyncFailedDeserializeException(message: String, exception: Exception?): SearchListException(message, exception)
    class FailedToPersistCheckEventException(message: String, exception: IOException? = null) : SearchListException(message, exception)
    class LoadingPersistedObservationsFailedException(message: String, exception: IOException? = null) : SearchListException(message, exception)
}
