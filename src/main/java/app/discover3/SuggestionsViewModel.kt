/*
 * Holds the suggestions fetched for the selected site and turns them into a stock count request or
 * a filtered list. loadSuggestions2 must run first, because it stores the location id and
 * suggestions that the other methods need. The filter builder and its repository are assigned
 * after construction.
 */
package app.discover3

import app.expected.quantity.SoldeDorLoader
import app.expectedstock3.GtinQuantity
import com.galneto.retail.domain.filterbuilder.FilterBuilder as FacetStore
import app.lifecycle.Stoppable
import app.site4.SiteViewModel
import app.stockcount.CountableLocationStock
import com.galneto.retail.domain.displays.discover.DiscoverSuggestionsRepository
import inventory.model.DiscoverSuggestions

class SuggestionsViewModel(
    private val discoverRepository: DiscoverSuggestionsRepository,
    private val siteRepository: SiteViewModel
) : Stoppable {
    private var locationId: String? = null
    lateinit var filterBuilder: FacetStore
    lateinit var soldeDorRepository: SoldeDorLoader
    private var suggestions: DiscoverSuggestions? = null


    /**
     * Returns one CountableLocationStock for the stored location, with one gtin at quantity 1 for
     * each option; three options give one entry holding three GtinQuantity values.
     */
    fun buildSearchRequest(): List<CountableLocationStock> {
        val suggestions = suggestions
            ?: throw IllegalArgumentException("Suggestions not loaded! Call loadSuggestions() first!")
        val locationId = locationId
            ?: throw IllegalArgumentException("locationId not loaded! Call loadSuggestions() first!")

        val gtinQuantities: List<GtinQuantity> = suggestions.options.map { option ->
            val key = option.availabilityPerLocation.keys.first()
            val availability = option.availabilityPerLocation.getValue(key).first()
            GtinQuantity(availability.gtin, 1)
        }

        return listOf(CountableLocationStock(locationId, gtinQuantities))
    }

    suspend fun loadSuggestions2(): Int {
        val site = siteRepository.loadSelectedSite()
        val locationId = site.id
        this.locationId = locationId
        suggestions = discoverRepository.fetchSuggestions(locationId)
        // Returns the number of options, or 0 when the repository returns null.
        return suggestions?.options?.size ?: 0
    }

    override fun stop() {
        filterBuilder.stop()
    }

    suspend fun filterSuggestions(): DiscoverSuggestions {
        val suggestions = suggestions
            ?: throw IllegalArgumentException("Suggestions not loaded! Call loadSuggestions() first!")

        // The loaded suggestions come back unchanged unless every filter is at its default. Only
        // then are the options narrowed to the codes that the loader returns for the current
        // selections.
        if (!filterBuilder.allFiltersDefault()) {
            return suggestions
        }
        val filterSelections = filterBuilder.snapshotSelections()
        val optionCodes = soldeDorRepository.loadOptionCodes(filterSelections)
        return DiscoverSuggestions(
            hash = suggestions.hash,
            generated = suggestions.generated,
            locationId = suggestions.locationId,
            options = suggestions.options.filter { option ->
                optionCodes.contains(option.optionCode)
            }
        )
    }
}
