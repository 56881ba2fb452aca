/*
 * Fetches Discover suggestions on the injected dispatcher and maps a successful body into
 * DiscoverSuggestions. Network IOExceptions and unsuccessful or empty responses are both rethrown
 * as FetchSuggestionsFailedException, so callers catch that one type for both cases.
 */
package com.galneto.retail.domain.displays.discover

import com.galneto.retail.data.api.errorDescription
import com.galneto.retail.data.discover.DiscoverApi
import discover.mapping.DiscoverResponseMapper as DiscoverMapper
import inventory.model.DiscoverSuggestions
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Repository class for Discover.
 **/
class DiscoverRepository(
    private val discoverApi: DiscoverApi,
    private val mapper: DiscoverMapper,
    private val dispatcher: CoroutineDispatcher
) {

    /**
     * Fetches display suggestions.
     *
     * @param filterQuery Filter query for the suggestions.
     *
     * @return [DiscoverSuggestions] with suggestions.
     */
    suspend fun fetch(filterQuery: String): DiscoverSuggestions =
        withContext(dispatcher) {
            // Only IOException is wrapped here; any other exception from the call propagates
            // unchanged.
            val response = try {
                discoverApi.getDiscoverSuggestions(filterQuery)
            } catch (ioException: IOException) {
                throw DiscoverException.FetchSuggestionsFailedException(
                    "Network error fetching Discover suggestions",
                    ioException
                )
            }
            // A non-successful status or a null body falls through to the elvis throw, which
            // carries the error description and an HttpException built from the response; the null
            // check is what makes the !! below hold.
            response.takeIf { it.isSuccessful && it.body() != null }?.let {
                mapper.toResponse(it.body()!!)
            } ?: throw DiscoverException.FetchSuggestionsFailedException(
                "Server error fetching Discover suggestions: ${response.errorDescription()}",
                HttpException(response)
            )
        }
}
