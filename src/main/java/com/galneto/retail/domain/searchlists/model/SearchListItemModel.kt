package com.galneto.retail.domain.searchlists.model

import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.dravavex.devices.domain.EpcObservation

/**
 * Equality and hashCode come only from item, quantity and action. The mutable state below is
 * ignored by them.
 */
data class SearchListItemModel(
    val item: String,
    val quantity: Int = 0,
    val action: String = ""
) {
    var expectedQuantity = 0
    var article: Article? = null
    var checked: Boolean = false
        private set
    var score: Double = 0.0
    var scoreRound: Int = 0
    var newObservationsSinceChecked: Int = 0
    var lastCheckedAtTimestamp: Long = 0

    /**
     * Holds at most one observation per EPC hex and is guarded by synchronized(this).
     */
    private var observationSet = mutableSetOf<EpcObservation>()

    fun addObservation(observation: EpcObservation, updateCheckedStatus: Boolean) {
        synchronized(this) {
            val previousObservation = observationSet.firstOrNull { epc ->
                epc.epcHex == observation.epcHex
            }

            // If item has been checked and is being re-added and there is no previous observation
            // then checked state can be reverted.
            if (checked && updateCheckedStatus && previousObservation == null) {
                checked = false

                newObservationsSinceChecked += 1
            }

            // Keep one observation per EPC hex: remove the previous one first and insert the new one
            previousObservation?.let { observationSet.remove(it) }
            observationSet.add(observation)
        }
    }

    fun observations(): Set<EpcObservation> {
        synchronized(this) {
            // Returns a copy so callers can iterate without holding the lock.
            return HashSet(observationSet)
        }
    }

    fun setChecked(checked: Boolean, currentTimestamp: Long) {
        this@SearchListItemModel.checked = checked
        this.newObservationsSinceChecked = 0
        this.lastCheckedAtTimestamp = currentTimestamp
    }
}
