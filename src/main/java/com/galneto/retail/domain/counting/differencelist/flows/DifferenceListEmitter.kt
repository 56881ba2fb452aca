package com.galneto.retail.domain.counting.differencelist.flows

import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel

/**
 * Publishes the difference lists a [com.galneto.retail.domain.counting.differencelist.DifferenceList]
 * builds, and hands them out per location.
 */
interface DifferenceListEmitter : DifferenceListSource {

    suspend fun emitDifferenceListInfo(differenceListInfoModel: DifferenceListInfoModel)
}
