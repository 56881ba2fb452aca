/*
 * Loads stock availability for an article at the current site and sums the quantities for each
 * GTIN into local and remote totals. loadGroupedAvailability reads the current site, calls
 * loadAvailability to get the raw entries for each location, then groups and totals them. Both
 * functions run on the injected dispatcher, which is IO by default. Network errors, parse errors
 * and non-success responses surface as RemoteLoadingFailedException, and other exceptions pass
 * through unchanged.
 */
package com.galneto.retail.domain.availability

import app.availability.AvailableGtinModel
import app.availability.AvailabilityMapper
import availability2.AvailabilityApi2
import client.ApiErrorFormatter
import com.google.gson.JsonParseException
import app.gtin2.GtinQuantity
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.galneto.retail.domain.site.legacy.SiteRepository
import galretro.SiteLocationMatcher

internal class AvailabilityRepository(
    private val api: AvailabilityApi2,
    private val mapper: AvailabilityMapper,
    private val siteRepository: SiteRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Returns one GtinQuantity per distinct GTIN, in the order each GTIN first appears. For
     * example, entries A at the site with 2 and A elsewhere with 3 give A with local 2 and remote
     * 3.
     */
    suspend fun loadGroupedAvailability(articleNumber: String, option: Int) =
        withContext(dispatcher) {
            val site = siteRepository.getCurrentSite()
            val availableGtins = loadAvailability(articleNumber, site.id, option)
            availableGtins
                .groupBy { it.gtin }
                .map { entry: Map.Entry<String, List<AvailableGtinModel>> ->
                    val summary = GtinQuantity(entry.key, 0, 0)

                    // Stock at the selected site counts as local, everything else as remote
                    for (availableGtin in entry.value) {
                        when (SiteLocationMatcher.INSTANCE.containsLocation(site, availableGtin.location)) {
                            true -> {
                                summary.localQuantity += availableGtin.quantity
                            }
                            false -> {
                                summary.remoteQuantity += availableGtin.quantity
                            }
                        }
                    }

                    summary
                }
        }

    private suspend fun loadAvailability(
        articleNumber: String,
        site: String,
        option: Int
    ): List<AvailableGtinModel> = withContext(dispatcher) {
        try {
            val response = api.retrieveOptions(articleNumber, site, option)
            if (response.isSuccessful) {
                // A successful response with no body yields an empty list, so the grouping then
                // returns no summaries.
                response.body()?.let { mapper.mapToModels(it) } ?: emptyList()
            } else {
                throw AvailabilityException.RemoteLoadingFailedException(
                    "Failed to retrieve availability from API: ${ApiErrorFormatter.format(response)}"
                )
            }
        } catch (e: Exception) {
            // The non-success exception thrown above is neither an IOException nor a
            // JsonParseException, so the else branch rethrows it unchanged.
            when (e) {
                is IOException, is JsonParseException -> {
                    // If the exception has no message, toString on the null gives the text "null".
                    val description = e.message.toString()
                    throw AvailabilityException.RemoteLoadingFailedException(description, e)
                }
                else -> throw e
            }
        }
    }

    companion object
}
