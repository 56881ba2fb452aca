/*
 * Three usage states implement SearchStatus with fixed priorities 6, 7 and 8, so ascending sorting
 * puts Searching first and NothingInRange last; each exposes its constructor intensity as
 * searchIntensity.
 */
package com.galneto.retail.domain.search.observation

sealed class SearchUsageState : SearchStatus {

    data class Searching(
        val scanIntensity: Float = 0.1f
    ) : SearchUsageState() {
        override val priority: Int = 6
        override val searchIntensity: Float = scanIntensity
    }

    /**
     * Defaults to zero intensity, unlike the 0.1 default of the other two states.
     */
    data class NotSearching(
        val scanIntensity: Float = 0f
    ) : SearchUsageState() {
        override val priority: Int = 7
        override val searchIntensity: Float = scanIntensity
    }

    data class NothingInRange(
        val scanIntensity: Float = 0.1f
    ) : SearchUsageState() {
        override val priority: Int = 8
        override val searchIntensity: Float = scanIntensity
    }
}
