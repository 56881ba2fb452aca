/*
 * Orders any search status by its integer priority alone; intensity never affects comparison.
 */
package com.galneto.retail.domain.search.observation

interface SearchStatus: Comparable<SearchStatus> {
    val priority: Int

    val searchIntensity: Float

    override fun compareTo(other: SearchStatus): Int {
        return priority.compareTo(other.priority)
    }
}
