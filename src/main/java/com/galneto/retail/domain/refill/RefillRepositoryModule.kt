/*
 * Builds a RefillRepository wired to the shared API instance's refill endpoint and the mapper
 * object.
 */
package com.galneto.retail.domain.refill

import com.galneto.retail.data.api.DravaVexApi
import com.galneto.retail.domain.refill.mapper.RefillSuggestionMapper

object RefillRepositoryModule {
    fun provideRefillRepository() = RefillRepository(DravaVexApi.instance.refillApi, RefillSuggestionMapper)
}
