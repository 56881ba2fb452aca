/*
 * Sealed hierarchy of Discover errors, each carrying a message and an optional underlying cause.
 */
package com.galneto.retail.domain.displays.discover

sealed class DiscoverException(
    message: String,
    exception: Exception?,
) : Exception(message, exception) {
    internal class FetchSuggestionsFailedException(
        message: String,
        exception: Exception?,
    ) : DiscoverException(message, exception)
}
