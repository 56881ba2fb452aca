/*
 * Loads refill suggestions between two locations from the remote API and maps them to a model. A
 * network IOException becomes RemoteLoadingFailedException, and an unsuccessful response or an
 * empty body yields null, so callers must handle both outcomes.
 */
package com.galneto.retail.domain.refill

import com.galneto.retail.data.refill.api.RefillApi
import com.galneto.retail.domain.refill.mapper.RefillSuggestionMapper
import com.galneto.retail.domain.refill.model.RefillSuggestionModel

import java.io.IOException

class RefillRepository(
    private val api: RefillApi,
    private val mapper: RefillSuggestionMapper,
) {

    @Throws(RefillException.RemoteLoadingFailedException::class)
    suspend fun fetchRefillOptions(fromLocationId: String, toLocationId: String): RefillSuggestionModel? {
        val response = try {
            api.getRefillSuggestions(fromLocationId, toLocationId)
        } catch (e: IOException) {
            throw RefillException.RemoteLoadingFailedException("Failed to retrieve refill suggestions ${e.message}")
        }

        return if (response.isSuccessful) {
            response.body()?.let { responseBody ->
                mapper.mapResponseToModel(responseBody)
            }
        } else {
            null
        }
    }
}
