package com.galneto.retail.dravavex.search.results.filters

import com.galneto.retail.dravavex.devices.domain.EpcObservation
import kotlinx.coroutines.runBlocking
import com.galneto.retail.domain.filters.Filter as DomainFilter

/**
 * A filter of the search results' observations: [filter] is true when the observation is shown.
 * The rules are the domain filters'; this only answers them for one observation at a time.
 */
abstract class Filter(private val filter: DomainFilter) {

    fun filter(observation: EpcObservation): Boolean =
        runBlocking { filter.isAllowedThrough(observation.epcHex) }
}
