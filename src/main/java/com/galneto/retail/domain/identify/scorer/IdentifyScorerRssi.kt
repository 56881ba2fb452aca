/*
 * Turns raw EPC observations into an identify result. Observations whose hex yields no pure EPC
 * URI are dropped, the tag scorer picks the best of the rest, and its outcome maps to a success,
 * too many labels, or a no-match result. The no-match case looks at the unfiltered input, so reads
 * that all fail decoding count as not programmed rather than as no labels.
 */
package com.galneto.retail.domain.identify.scorer

import com.galneto.retail.domain.identify.session.IdentifyResult
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.tagscorer.TagScorer
import com.galneto.retail.tagscorer.model.TagObservationResult

class IdentifyScorerRssi(
    private val tdt: TDT,
    private val tagScorer: TagScorer,
) : IdentifyScorer {

    private fun filterValidObservations(epcObservations: List<EpcObservation>): List<EpcObservation> {
        return epcObservations.filter { tdt.pureEpcUriFromHex(it.epcHex) != null }
    }

    private fun noMatchResult(epcObservations: List<EpcObservation>): IdentifyResult {
        // Example: three reads that all fail decoding give FailedNotProgrammed, while zero reads
        // give NoLabels.
        return if (epcObservations.isEmpty()) IdentifyResult.NoLabels else IdentifyResult.FailedNotProgrammed
    }

    /**
     * URI and GTIN are derived again from the winning hex through the TDT.
     */
    private fun TagObservationResult.Success.toSuccessResult(): IdentifyResult.Success = IdentifyResult.Success(
        hex = this.hex,
        epcUri = tdt.pureEpcUriFromHex(this.hex),
        gtin = tdt.gtinFromHex(this.hex),
    )

    override fun bestScoredResult(
        epcObservations: List<EpcObservation>
    ): IdentifyResult {
        val result = filterValidObservations(epcObservations = epcObservations)
        return when (val tagScorerResult = tagScorer.bestTagObservation(result)) {
            TagObservationResult.None -> noMatchResult(epcObservations = epcObservations)
            is TagObservationResult.Success -> tagScorerResult.toSuccessResult()
            TagObservationResult.TooManyTags -> IdentifyResult.TooManyLabels
        }
    }
}
