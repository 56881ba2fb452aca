/*
 * Caches a site's discover suggestions and serves them filtered or as expected GTIN stock.
 * loadSuggestions must run first, because both readers throw IllegalArgumentException until it
 * has. filterBuilder and soldeDorRepository must also be assigned before filtering or stopping.
 */
package com.galneto.retail.domain.displays.discover.session

import com.galneto.retail.architecture.util.Stoppable
import com.galneto.retail.domain.counting.differencelist.CountableLocationStock
import com.galneto.retail.domain.displays.discover.DiscoverException
import com.galneto.retail.domain.displays.discover.DiscoverRepository
import inventory.model.Availability
import inventory.model.DiscoverSuggestions
import inventory.model.OptionSummary
import com.galneto.retail.domain.soldedor.SoldeDorRepository
import com.galneto.retail.domain.expectedstock.model.GtinQuantity
import com.galneto.retail.domain.filterbuilder.FilterBuilder
import com.galneto.retail.domain.site.legacy.SiteRepository

class DiscoverSession(
        private val discoverRepository: DiscoverRepository,
        private val siteRepository: SiteRepository
) : Stoppable {

    private var locationId: String? = null
    private var suggestions: DiscoverSuggestions? = null

    /**
     * Assigned by DiscoverSessionModule.createSession. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filterBuilder: FilterBuilder
    lateinit var soldeDorRepository: SoldeDorRepository

    suspend fun getFilteredSuggestions(): DiscoverSuggestions {
        val suggestions = this.suggestions ?: throw java.lang.IllegalArgumentException("Suggestions not loaded! Call loadSuggestions() first!")
        // With no selected filter that has items, the cached suggestions come back unchanged.
        if (!filterBuilder.hasSelectedFiltersWithItems()) {
            return suggestions
        }
        val filter = filterBuilder.getFilter()
        // Summaries are kept only when their optionCode is in this set, and hash, generated and
        // locationId are copied over. For example, summaries A, B and C with codes {A, C} yield A
        // and C.
        val filteredOptionCodes = soldeDorRepository.getOptionCodesForFilter(filter)
        return DiscoverSuggestions(
                suggestions.hash,
                suggestions.generated,
                suggestions.locationId,
                suggestions.summaries.filter { filteredOptionCodes.contains(it.optionCode) }
        )
    }

    fun getSuggestionGtinQuantities(): List<CountableLocationStock> {
        val suggestions = this.suggestions ?: throw java.lang.IllegalArgumentException("Suggestions not loaded! Call loadSuggestions() first!")
        val locationId = this.locationId ?: throw java.lang.IllegalArgumentException("locationId not loaded! Call loadSuggestions() first!")
        val gtins = suggestions.summaries.map {
            // Each summary uses the GTIN of the first availability in its first location entry,
            // with quantity 1. An empty map or list throws NoSuchElementException.
            @Suppress("UNCHECKED_CAST")
            GtinQuantity((it.availabilityPerLocation as Map<String, List<Availability>>).values.first().first().gtin, 1)
        }

        // All GTINs go into a single entry for the cached location.
        return listOf(CountableLocationStock(locationId, gtins))
    }

    @Throws(DiscoverException.FetchSuggestionsFailedException::class)
    suspend fun loadSuggestions(): Int {
        // locationId is stored before the fetch, so a failed fetch leaves a new locationId beside
        // the previous suggestions.
        locationId = siteRepository.getCurrentSite().id
        suggestions = discoverRepository.fetch(locationId!!)
        // Returns the number of fetched options, or 0 when the suggestions or their options are
        // null.
        return suggestions?.options?.size ?: 0
    }

    override fun stop() {
        filterBuilder.stop()
    }

}

/** The Java model keeps its options untyped; they are the suggested option summaries. */
@Suppress("UNCHECKED_CAST")
private val DiscoverSuggestions.summaries: List<OptionSummary>
    get() = options as List<OptionSummary>
