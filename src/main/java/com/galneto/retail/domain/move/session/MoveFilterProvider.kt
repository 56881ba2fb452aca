package com.galneto.retail.domain.move.session

import android.content.Context
import com.galneto.retail.domain.filters.CompositeFilter
import com.galneto.retail.domain.filters.FilterModule
import com.galneto.retail.domain.filters.FilterProvider

/**
 * Provides the filters needed to filter the stream of RFID reads
 * @property moveToLocationId The id of the location the stock is being moved to. The retail stock at this location should
 *                         be blacklisted.
 */
class MoveFilterProvider(private val appContext: Context, private val ignoreUnknownArticles: Boolean, private val moveToLocationId: String) : FilterProvider {
    /**
     * Builds a new list and composite on every call.
     */
    override fun provideFilters(): CompositeFilter {
        val availableFilters = mutableListOf(
                FilterModule.provideEmptyTagBlacklistFilter(),
                FilterModule.provideEncodedGtinBlacklistFilter(appContext)
        )
        // The unknown-articles filter is only included when ignoreUnknownArticles is set; the
        // other four are always included.
        if(ignoreUnknownArticles) {
            availableFilters.add(FilterModule.provideUnknownArticlesBlacklistFilter(appContext))
        }
        // Drops reads of stock already at the destination location.
        availableFilters.add(FilterModule.provideMoveStockBlacklistFilter(moveToLocationId))
        availableFilters.add(FilterModule.provideForeignStockBlacklistFilter())
        return FilterModule.provideCompositeFilter(availableFilters)
    }
}
