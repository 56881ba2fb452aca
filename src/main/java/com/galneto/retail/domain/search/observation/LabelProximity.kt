/*
 * Models how near a searched label is as a sealed set of SearchStatus states, each keeping the
 * intensity it was built with and a fixed priority.
 */
package com.galneto.retail.domain.search.observation

/**
 * Priority goes up as the label gets farther away: Hit is 0 for the strongest readings, then
 * LabelVeryClose is 1, and so on up to LabelPickedUp at 5 for the weakest readings that
 * ObservationMapper produces.
 */
sealed class LabelProximity : SearchStatus {
    data class LabelVeryClose(val scanIntensity: Float) : LabelProximity() {
        override val priority = 1
        override val searchIntensity: Float = scanIntensity
    }

    data class LabelEvenCloser(val scanIntensity: Float) : LabelProximity() {
        override val priority = 2
        override val searchIntensity: Float = scanIntensity
    }

    data class LabelCloser(val scanIntensity: Float) : LabelProximity() {
        override val priority = 3
        override val searchIntensity: Float = scanIntensity
    }

    data class LabelClose(val scanIntensity: Float) : LabelProximity() {
        override val priority = 4
        override val searchIntensity: Float = scanIntensity
    }

    data class LabelPickedUp(val scanIntensity: Float) : LabelProximity() {
        override val priority = 5
        override val searchIntensity: Float = scanIntensity
    }

    data class Hit(val scanIntensity: Float) : LabelProximity() {
        override val priority: Int = 0
        override val searchIntensity: Float = scanIntensity
    }
}
