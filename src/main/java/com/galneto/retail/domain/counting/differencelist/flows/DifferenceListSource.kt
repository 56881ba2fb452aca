package com.galneto.retail.domain.counting.differencelist.flows

import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import kotlinx.coroutines.flow.Flow

/**
 * Something that knows how a count compares to the expected stock.
 */
interface DifferenceListSource {

    /**
     * The difference list of locationId as it changes; null means all locations together.
     */
    fun getDifferenceListInfoFlow(locationId: String? = null): Flow<DifferenceListInfoModel>
}
