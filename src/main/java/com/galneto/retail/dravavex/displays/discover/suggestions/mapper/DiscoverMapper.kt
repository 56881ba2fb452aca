/*
 * Converts untyped option records into Suggestion objects for the discover screen.
 * mapToSuggestions casts each element to an option, and mapToSuggestion reads its metrics into
 * three flags. It then resolves a sales-floor label and builds one LocationQuantities per entry in
 * the option's availability map. Each Quantity gets a lambda that fetches the size description by
 * GTIN only when it is invoked.
 */
package com.galneto.retail.dravavex.displays.discover.suggestions.mapper

import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import inventory.model.Availability
import inventory.model.MetricEntry as Metric
import inventory.model.OptionSummary as Option
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.displays.discover.suggestions.model.LocationQuantities
import com.galneto.retail.dravavex.displays.discover.suggestions.model.Quantity
import com.galneto.retail.dravavex.displays.discover.suggestions.model.Suggestion
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class DiscoverMapper(
    internal val articleRepository: ArticleRepository,
    private val siteRepository: SiteRepository,
    private val textProvider: TextProvider
) {

    /**
     * Queried again for every option; exactly one sales-floor child gives that site's name, while
     * zero or several fall back to the generic "any sales floor" text.
     */
    private suspend fun resolveSalesFloorName(): String {
        val salesFloors = siteRepository.getChildrenOfSubtype(listOf(Site.SubType.SALES_FLOOR))
        val salesFloorName = if (salesFloors.size == 1) {
            salesFloors.first().name
        } else {
            textProvider.getString(R.string.discover_suggestions_any_sales_floor)
        }

        return salesFloorName
    }

    private suspend fun buildLocationQuantities(locationQuantity: Map.Entry<String, List<Availability>>): LocationQuantities {
        val site = siteRepository.getLocationById(locationQuantity.key)
        // An id with no matching site still produces an entry, labelled with the ellipsis text.
        val locationName = site?.name ?: textProvider.getText(R.string.ellipsis)
        // Summed over all availabilities at the location, e.g. stockroom quantities 3 and 5 put 8
        // into the label.
        val locationStockQuantity = locationQuantity.value.sumOf { it.stockroomQuantity }
        val completeSubLocationCarType = textProvider.getString(R.string.refill_suggestions_sublocation_quantity, locationName, locationStockQuantity)

        val quantities = locationQuantity.value.map {
            Quantity(
                it.skuCode,
                it.gtin,
                // Size description is looked up lazily, blocking, by GTIN
                { val gtin = this; runBlocking {
                    // The GTIN is the lambda's receiver supplied by the caller, and runBlocking
                    // holds the calling thread until the query returns; no matching article yields
                    // null.
                    articleRepository.query(ArticleQuery.byGtin(gtin)).firstOrNull()?.sizeDescription
                } },
                it.stockroomQuantity,
                it.refillQuantity,
                it.targetQuantity
            )
        }

        return LocationQuantities(completeSubLocationCarType, quantities)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun mapToSuggestion(option: Option): Suggestion {
        var seasonRelevance = false
        var sizeAvailability = false
        var quantitiesAvailability = false
        // A later metric of the same kind overwrites an earlier one, and a metric that never
        // appears leaves its flag false.
        for (metric in option.metrics as List<Metric>) {
            when (metric) {
                is Metric.SeasonRelevance -> seasonRelevance = metric.value()
                is Metric.SizeAvailability -> sizeAvailability = metric.value()
                is Metric.QuantitiesAvailability -> quantitiesAvailability = metric.value()
                else -> {
                    Timber.d("Unknown metric is ignored $metric")
                }
            }
        }

        val location = resolveSalesFloorName()
        val availabilityPerLocation = option.availabilityPerLocation as Map<String, List<Availability>>
        // Locations are built one after another, each doing its own site lookup, in the map's
        // iteration order.
        val quantities = availabilityPerLocation.entries.map { buildLocationQuantities(it) }

        return Suggestion(option.optionCode, quantitiesAvailability, sizeAvailability, seasonRelevance, location, quantities)
    }

    /**
     * Any element that is not an option throws ClassCastException; options are mapped sequentially
     * in input order.
     */
    suspend fun mapToSuggestions(options: List<*>): List<Suggestion> = options.map { mapToSuggestion(it as Option) }
}
