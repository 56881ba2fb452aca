/*
 * Picks the ObservationType under which each offsite workflow's observations are persisted.
 */
package com.galneto.retail.domain.offsite

import com.galneto.retail.domain.observation.model.ObservationType

object UseCaseMapper {
    /**
     * The when is exhaustive, so a new UseCase won't compile until it is mapped here.
     */
    fun getObservationTypeFor(useCase: UseCase): ObservationType = when (useCase) {
        UseCase.COUNT -> ObservationType.OFFSITE_COUNT
        UseCase.SEND -> ObservationType.OFFSITE_SEND
        UseCase.RECEIVE -> ObservationType.OFFSITE_RECEIVE
    }
}
