/*
 * Fetches search-list data through SearchListApi and turns each HTTP outcome into a domain result
 * or exception. Each public suspend method wraps only the API call, so an IOException becomes
 * SyncFailedException. It then branches on the response: a success returns the body, a 401 becomes
 * UnauthorizedException with the formatted error, and any other status becomes
 * SyncFailedException. Hash lists additionally pass through SearchListMapper, and a
 * JsonParseException from that step becomes SyncFailedDeserializeException.
 */
package app.count.repo

import app.searchlist.SearchListMapper
import client.ApiErrorFormatter
import searchlist.api.SearchListApi
import searchlist.SearchListHashModel
import com.google.gson.JsonParseException
import com.galneto.retail.domain.exception.UnauthorizedException
import com.galneto.retail.domain.searchlists.SearchListException
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

class SearchListRemoteSource(
    private val searchListsApi: SearchListApi,
    private val searchListMapper: SearchListMapper,
) {

    suspend fun fetchHashList(storeId: String): List<SearchListHashModel> {
        // Only the network call itself is mapped to a sync failure on I/O errors
        val response = try {
            searchListsApi.getListHashesByStore(storeId)
        } catch (ex: IOException) {
            throw SearchListException.SyncFailedException(
                "Couldn't retrieve prepare hash list ${ex.message}", ex
            )
        }
        // Success is tested first, so a 401 is only reached for unsuccessful responses and is
        // reported apart from every other failure status.
        return when {
            response.isSuccessful -> parseHashListResponse(response)
            response.code() == 401 ->
                throw UnauthorizedException(
                    ApiErrorFormatter.format(response),
                )

            else -> throw SearchListException.SyncFailedException(
                "Couldn't retrieve Lists hash list: ${ApiErrorFormatter.format(response)}",
                HttpException(response),
            )
        }
    }

    @Throws(SearchListException.SyncFailedDeserializeException::class)
    private fun parseHashListResponse(response: Response<*>): List<SearchListHashModel> {
        try {
            // A null body is replaced by an empty list, so a successful response with no body is
            // handed to the mapper as an empty input rather than failing. Only JsonParseException
            // is converted here; other exceptions from the mapper or the casts pass through
            // unchanged.
            return searchListMapper.toHashes(response.body() as List<Any>? ?: emptyList<Any>()) as List<SearchListHashModel>
        } catch (ex: JsonParseException) {
            throw SearchListException.SyncFailedDeserializeException(
                "Couldn't parse Lists hash list ${ex.message}", ex)
        }
    }

    suspend fun fetchListsByIds(ids: List<String>): Any {
        val response = try {
            searchListsApi.retrieveMultiple(ids)
        } catch (ex: IOException) {
            throw SearchListException.SyncFailedException("Couldn't retrieve list by id ${ex.message}", ex)
        }
        // Unlike fetchHashList, a successful response with a null body is treated as a sync
        // failure instead of as empty data.
        if (response.isSuccessful) {
            val responseBody = response.body()
            if (responseBody != null) {
                return responseBody
            } else {
                throw SearchListException.SyncFailedException("Couldn't retrieve list by id, returned response body is null")
            }
        }
        if (response.code() == 401)
            throw UnauthorizedException(ApiErrorFormatter.format(response))
        else {
            // Unlike fetchHashList, this failure carries no HttpException as its cause, only the
            // formatted message.
            throw SearchListException.SyncFailedException("Couldn't retrieve list by id ${ApiErrorFormatter.format(response)}")
        }
    }

    companion object
}
