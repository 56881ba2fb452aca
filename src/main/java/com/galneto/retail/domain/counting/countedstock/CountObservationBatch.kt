/*
 * Groups count observations into persisted, invalidated-persisted and invalidated-local lists,
 * each defaulting to empty so callers can omit any of them.
 */
package com.galneto.retail.domain.counting.countedstock

import com.galneto.retail.domain.counting.countobservation.CountObservation

data class CountObservationBatch(
    val persistedObservations: List<CountObservation> = emptyList(),
    val invalidatedPersistedObservations: List<CountObservation> = emptyList(),
    val invalidatedLocalObservations: List<CountObservation> = emptyList()
)
