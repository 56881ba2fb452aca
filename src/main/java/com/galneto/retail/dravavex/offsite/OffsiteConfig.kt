package com.galneto.retail.dravavex.offsite

import com.galneto.retail.domain.offsite.UseCase

object OffsiteConfig {
    /**
     * Returns the max item limit for the given use case
     */
    fun getCountLimitFor(useCase: UseCase) = when (useCase) {
        // Exhaustive when expression, so a new UseCase will not compile until it is given a limit
        // here.
        UseCase.SEND, UseCase.RECEIVE -> 10_000
        UseCase.COUNT -> 75_000
    }
}
