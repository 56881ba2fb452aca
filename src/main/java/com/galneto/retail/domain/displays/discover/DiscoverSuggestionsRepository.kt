/*
 * Fetches Discover suggestions on the injected dispatcher and maps a usable body through the
 * mapper. Network and server failures become FetchSuggestionsFailedException, so callers catch a
 * single type.
 */
package com.galneto.retail.domain.displays.discover

import client.ApiErrorFormatter
import discover.DiscoverService
import discover.mapping.DiscoverResponseMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

internal class DiscoverSuggestionsRepository(
    private val discoverApi: DiscoverService,
    private val mapper: DiscoverResponseMapper,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun fetchSuggestions(query: String) = withContext(dispatcher) {
        val apiResponse = try {
            // The query is sent as the location id; only IOException is wrapped here, and other
            // exceptions propagate unchanged.
            discoverApi.retrieve(locationId = query)
        } catch (error: IOException) {
            throw DiscoverException.FetchSuggestionsFailedException(
                message = "Network error fetching Discover suggestions",
                exception = error,
            )
        }

        val body = apiResponse.body()
        // A success status with a null body is treated like an error status and wrapped in an
        // HttpException built from the response.
        if (!apiResponse.isSuccessful || body == null) {
            throw DiscoverException.FetchSuggestionsFailedException(
                message = "Server error fetching Discover suggestions: ${ApiErrorFormatter.format(apiResponse)}",
                exception = HttpException(apiResponse),
            )
        }

        mapper.toResponse(body)
    }
}
