/*
 * Fetches search-list hashes for a location and search-list items for a set of ids from the remote
 * API, turning transport failures, HTTP errors and bad bodies into domain exceptions. Both fetches
 * follow the same path: call the API, wrap an IOException as SyncFailedException, map a 401 to
 * UnauthorizedException and any other unsuccessful status to SyncFailedException. Hash responses
 * then pass through the mapper, while item responses are returned as received.
 */
package com.galneto.retail.domain.searchlists.sync

import com.google.gson.JsonParseException
import com.galneto.retail.data.api.errorDescription
import com.galneto.retail.data.searchlists.api.SearchListsApi
import com.galneto.retail.data.searchlists.api.model.SearchListHashesResponse as SearchListHashResponse
import com.galneto.retail.data.searchlists.api.model.SearchListItemsResponse
import com.galneto.retail.domain.exception.UnauthorizedException
import com.galneto.retail.domain.searchlists.SearchListException.SyncFailedDeserializeException
import com.galneto.retail.domain.searchlists.SearchListException.SyncFailedException
import com.galneto.retail.domain.searchlists.mapper.SearchListMapper
import com.galneto.retail.domain.searchlists.model.SearchListHashModel
import java.io.IOException
import java.net.HttpURLConnection
import retrofit2.HttpException
import retrofit2.Response

class SearchListSyncRepository(private val searchListsApi: SearchListsApi,
                               private val searchListMapper: SearchListMapper) {

    @Throws(UnauthorizedException::class, SyncFailedDeserializeException::class, SyncFailedException::class)
    internal suspend fun getSearchListHashesForLocationId(locationId: String): List<SearchListHashModel> {
        // Only the network call sits inside the try, so only an IOException raised by the call
        // becomes SyncFailedException.
        val response = try {
            searchListsApi.getSearchListHashByStore(locationId)
        } catch (ioException: IOException) {
            throw SyncFailedException("Couldn't retrieve prepare hash list ${ioException.message}", ioException)
        }

        if (!response.isSuccessful) {
            // The 401 check comes before the generic failure so that callers can tell an
            // authorization failure apart from other sync errors.
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                throw UnauthorizedException(response.errorDescription())
            }
            // The failed response is kept as the cause through HttpException, whereas the items
            // call below attaches no cause.
            throw SyncFailedException("Couldn't retrieve Lists hash list: ${response.errorDescription()}", HttpException(response))
        }

        return mapHashResponse(response)
    }

    @Throws(UnauthorizedException::class, SyncFailedException::class)
    internal suspend fun getUpdatedSearchListItemsForId(ids: List<String>): List<SearchListItemsResponse> {
        val response = try {
            searchListsApi.getSearchListsForIds(ids)
        } catch (ioException: IOException) {
            throw SyncFailedException("Couldn't retrieve list by id ${ioException.message}", ioException)
        }

        if (!response.isSuccessful) {
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                throw UnauthorizedException(response.errorDescription())
            }
            throw SyncFailedException("Couldn't retrieve list by id ${response.errorDescription()}")
        }

        // A successful response with a null body counts as a failure here, not as an empty list.
        return response.body() ?: throw SyncFailedException("Couldn't retrieve list by id, returned response body is null")
    }

    @Throws(SyncFailedDeserializeException::class)
    private fun mapHashResponse(response: Response<List<SearchListHashResponse>>): List<SearchListHashModel> {
        return try {
            // Here a null body becomes an empty list, so a successful hash response without a body
            // yields no hashes instead of an error.
            val responseBody = response.body() ?: emptyList()
            searchListMapper.mapSearchListHashResponsesToModel(responseBody)
        } catch (e: JsonParseException) {
            throw SyncFailedDeserializeException("Couldn't parse Lists hash list ${e.message}", e)
        }
    }

    companion object {
        const val SYNC_SEARCH_LISTS_TAG = "SYNC_SEARCH_LISTS_TAG"
    }
}
