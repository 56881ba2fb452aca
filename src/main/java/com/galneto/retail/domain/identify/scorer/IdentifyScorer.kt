/*
 * Contract for reducing a batch of EPC observations to one identify result.
 */
package com.galneto.retail.domain.identify.scorer

import com.galneto.retail.domain.identify.session.IdentifyResult
import com.galneto.retail.dravavex.devices.domain.EpcObservation

interface IdentifyScorer {
    fun bestScoredResult(epcObservations: List<EpcObservation>): IdentifyResult
}
