/*
 * Builds a DiscoverRepository over a stub DiscoverApi that returns a fixed Retrofit Response, then
 * checks what fetch makes of it. The success case traces one option through DiscoverResponseMapper
 * into an OptionSummary, whose metrics and per-location availability are read back. The error case
 * checks that a response that is not successful is raised as a DiscoverException.
 * Dispatchers.Unconfined lets the repository's work run on the calling thread inside runBlocking.
 */
package com.galneto.retail.domain.displays.discover

import com.galneto.retail.data.discover.DiscoverApi
import com.galneto.retail.data.discover.model.DiscoverLocationAvailability
import com.galneto.retail.data.discover.model.DiscoverMetric
import com.galneto.retail.data.discover.model.DiscoverMetricName
import com.galneto.retail.data.discover.model.DiscoverOption
import com.galneto.retail.data.discover.model.DiscoverResponse
import com.galneto.retail.data.discover.model.DiscoverSkuAvailability
import discover.mapping.DiscoverResponseMapper
import inventory.model.Availability
import inventory.model.MetricEntry
import inventory.model.OptionSummary
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.Response

/** Display suggestions for a store: each metric becomes reached/not reached, stock stays per location. */
class DiscoverRepositoryTest {

    /**
     * Each test builds its own repository, so the stub's response is fixed per call, and the
     * locationId passed to the api is ignored.
     */
    private fun repository(response: Response<DiscoverResponse>) = DiscoverRepository(
        object : DiscoverApi {
            override suspend fun getDiscoverSuggestions(locationId: String) = response
        },
        DiscoverResponseMapper.INSTANCE, Dispatchers.Unconfined
    )

    @Test
    fun metricsAreComparedWithTheirThresholdAndStockKeptPerLocation() = runBlocking {
        // Metrics are checked by position. The pair 0.5 against 0.5 is expected as reached and 0.4
        // against 0.5 as not, so an equal pair counts as reached. The UNKNOWN name becomes
        // MetricEntry.Unsupported, whatever its numbers.
        val option = DiscoverOption(
            "OPT-1", 0.7,
            listOf(
                DiscoverMetric(DiscoverMetricName.SEASON_RELEVANCE, 0.5, 0.5),
                DiscoverMetric(DiscoverMetricName.SIZE_AVAILABILITY, 0.4, 0.5),
                DiscoverMetric(DiscoverMetricName.UNKNOWN, 1.0, 0.0)
            ),
            listOf(DiscoverLocationAvailability("S1", listOf(DiscoverSkuAvailability("SKU-1", "G1", 3, 1, 4))))
        )
        val suggestions = repository(Response.success(DiscoverResponse("h1", Date(0), "S1", 0.9, listOf(option)))).fetch("S1")

        val summary = suggestions.options.single() as OptionSummary
        val metrics = summary.metrics
        assertEquals(true, (metrics[0] as MetricEntry.SeasonRelevance).value())
        assertEquals(false, (metrics[1] as MetricEntry.SizeAvailability).value())
        assertEquals(MetricEntry.Unsupported, metrics[2])
        assertEquals("G1", ((summary.availabilityPerLocation["S1"] as List<*>).single() as Availability).gtin)
    }

    @Test
    fun aServerErrorIsAFetchFailure() {
        // A 503 response whose body is only {} is enough to make fetch throw
        // FetchSuggestionsFailedException.
        val failed = Response.error<DiscoverResponse>(503, "{}".toResponseBody())
        // assertThrows takes a plain lambda, so runBlocking sits inside it and the exception from
        // the suspended fetch escapes to assertThrows.
        assertThrows(DiscoverException.FetchSuggestionsFailedException::class.java) {
            runBlocking { repository(failed).fetch("S1") }
        }
    }
}
