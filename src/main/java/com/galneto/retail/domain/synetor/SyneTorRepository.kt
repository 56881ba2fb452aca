/*
 * Wraps the SyneTor API calls for an item's EPC state and a site's stock, switching each call to a
 * coroutine dispatcher. Each call follows two steps: retrieve, where a thrown error, an
 * unsuccessful response or an empty body becomes a SyneTorException, then map the body through
 * SyneTorMapper. Only the EPC state path tells status codes apart.
 */
package com.galneto.retail.domain.synetor

import app.synetor.SyneTorMapper
import client.ApiErrorFormatter
import com.galneto.retail.data.synetor.api.model.EpcStateResponse
import com.galneto.retail.dravavex.domain.model.EPCIS.Disposition
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import synetor.SyneTorApi

class SyneTorRepository(
    private val api: SyneTorApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Runs on the given dispatcher, IO by default, and reports every failure by throwing an
     * SyneTorException subtype.
     */
    suspend fun fetchEpcState(epcUri: String) =
        withContext(dispatcher) {
            //region Retrieve
            val response = try {
                api.getEpcState(epcUri)
            } catch (e: Exception) {
                // Errors thrown by the call itself are wrapped here, with the original exception
                // kept as the cause.
                throw SyneTorException.RemoteLoadingFailedException(
                    "Couldn't retrieve epc state for epcUri ${e.message}",
                    e
                )
            }

            // A successful response with no body fails the same way as an error response, which is
            // what makes the !! below safe to reach.
            if (!response.isSuccessful || response.body() == null) {
                throwEpcStateFailure(response)
            }
            //endregion

            //region Map
            SyneTorMapper.INSTANCE.mapEpcState(response.body()!!)
            //endregion
        }

    suspend fun fetchStock(
        siteId: String,
        includeStates: List<String>,
        excludeDispositions: List<Disposition>
    ) =
        withContext(dispatcher) {
            //region Retrieve
            val response = try {
                // These conversions sit inside the try, so any error they throw is also wrapped as
                // a remote loading failure.
                val items = excludeDispositions.map { it.definition }.toTypedArray()
                val statuses = includeStates.toTypedArray()
                api.retrieveGroupedByDisposition(
                    siteId,
                    items,
                    statuses
                )
            } catch (e: Exception) {
                throw SyneTorException.RemoteLoadingFailedException(
                    "Couldn't retrieve stock for site ${e.message}",
                    e
                )
            }

            if (!response.isSuccessful || response.body() == null) {
                // Every failed stock response gives this same exception with no cause, whatever
                // its status code.
                throw SyneTorException.RemoteLoadingFailedException(
                    "Couldn't retrieve stock for site: ${ApiErrorFormatter.format(response)}",
                    null
                )
            }
            //endregion

            //region Map
            SyneTorMapper.INSTANCE.mapStockList(response.body()!!)
            //endregion
        }

    /**
     * Returning Nothing lets fetchEpcState continue past the call without a return. A 404 becomes
     * ItemEpcStateUnknown, while a 500, or a 200 with an empty body, becomes
     * ItemEpcStateNotRetrievable.
     */
    private fun throwEpcStateFailure(response: Response<EpcStateResponse>): Nothing {
        val msg = "Get Epc state failed: ${ApiErrorFormatter.format(response)}"
        if (response.code() == 404) {
            throw SyneTorException.ItemEpcStateUnknown(msg, HttpException(response))
        } else {
            throw SyneTorException.ItemEpcStateNotRetrievable(msg, HttpException(response))
        }
    }

}
