/*
 * Combines several filters with a logical AND: a tag passes only if every inner filter lets it
 * through, and the loading state and stop call are passed on to all of them.
 */
package com.galneto.retail.domain.filters

/**
 * Composite logical AND of [filters]
 */
class CompositeFilter(
    private val filters: List<Filter>
) : Filter {

    override val loadingStatus: Filter.LoadingState
        get() = if (filters.isEmpty()) Filter.LoadingState.Loaded
        else {
            when {
                // An empty list counts as Loaded. Error takes priority over Loading, so one failed
                // filter reports Error even while others are still loading.
                filters.all { it.loadingStatus is Filter.LoadingState.Loaded } -> Filter.LoadingState.Loaded
                filters.any { it.loadingStatus is Filter.LoadingState.Error } ->
                    Filter.LoadingState.Error
                else -> Filter.LoadingState.Loading
            }
        }

    override suspend fun isAllowedThrough(candidateEpcHex: String): Boolean {
        // Checks run in list order and return at the first rejection, so later filters are not
        // asked.
        filters.forEach {
            if (!it.isAllowedThrough(candidateEpcHex)) {
                return false
            }
        }
        return true
    }

    override fun stop() {
        filters.forEach { it.stop() }
    }
}
