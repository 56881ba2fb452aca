/*
 * Tells whether a matched observation is held in local memory or in persisted memory.
 */
package com.galneto.retail.domain.counting.countedstock

enum class ObservationMemory {
    LOCAL,
    PERSISTED
}
