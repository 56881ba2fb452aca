/*
 * Pairs a found observation with the location id it was stored under and the memory that holds it.
 */
package com.galneto.retail.domain.counting.countedstock

import com.galneto.retail.domain.counting.countedstock.observation.CountedStockObservation

data class ObservationMatch(
    val observation: CountedStockObservation,
    val locationId: String,
    val memory: ObservationMemory,
)
