/*
 * Scores each tag by how often it was seen and how strong its best signal was.
 * scoredTagObservationList groups the reads by EPC hex, counts them and keeps each tag's maximum
 * RSSI, then scores every tag and sorts the tags from highest score to lowest. bestTagObservation
 * uses that ranking to decide the result: None when there are no reads, Success with the EPC URI
 * and GTIN decoded by the TDT when one tag leads clearly, and TooManyTags otherwise.
 */
package com.galneto.retail.tagscorer

import androidx.annotation.VisibleForTesting
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.tagscorer.model.TagObservation
import com.galneto.retail.tagscorer.model.TagObservationResult

class TagScorerRssi(private val tdt: TDT) : TagScorer {
    companion object {
        /**
         * This starting value is below any real reading, so the first coerceAtLeast always takes
         * the observed RSSI.
         */
        const val WORST_RSSI_POSSIBLE: Short = -1000

        /**
         * The smallest score gap between the top two tags that still counts as a clear winner.
         */
        const val MIN_MARGIN = 0.2
    }

    /**
     * The list must be non-empty and sorted by descending score. For example, scores of 1.9 and
     * 1.6 differ by 0.3, which counts as clear, while a gap of exactly 0.2 does not.
     */
    private fun List<TagObservation>.isUnambiguous(): Boolean {
        if (this.size == 1) {
            return true
        }

        val bestScoredTagObservation = this[0]
        val secondScoredTagObservation = this[1]

        val pointMargin = bestScoredTagObservation.readValue - secondScoredTagObservation.readValue

        return pointMargin > MIN_MARGIN
    }

    override fun bestTagObservation(epcObservations: List<EpcObservation>): TagObservationResult {
        val scoredTagObservations = scoredTagObservationList(epcObservations)

        return when {
            scoredTagObservations.isEmpty() -> TagObservationResult.None
            scoredTagObservations.isUnambiguous() -> {
                val topScoredTagObservation = scoredTagObservations[0]
                TagObservationResult.Success(
                    hex = topScoredTagObservation.epcHex,
                    rssi = topScoredTagObservation.maxRssi,
                    epcUri = tdt.pureEpcUriFromHex(topScoredTagObservation.epcHex),
                    gtin = tdt.gtinFromHex(topScoredTagObservation.epcHex)
                )
            }
            else -> TagObservationResult.TooManyTags
        }
    }

    override fun scoredTagObservationList(epcObservations: List<EpcObservation>): List<TagObservation> {
        val resultMap = mutableMapOf<String, TagObservation>()

        var observationCount = 0
        var globalMaxRssi = WORST_RSSI_POSSIBLE

        epcObservations.forEach { epcObservation ->
            val overallObservationForEpc = resultMap.getOrPut(epcObservation.epcHex) {
                TagObservation(
                    epcHex = epcObservation.epcHex,
                    maxRssi = WORST_RSSI_POSSIBLE,
                    observationCount = 0
                )
            }

            overallObservationForEpc.observationCount++
            observationCount++

            overallObservationForEpc.maxRssi = overallObservationForEpc.maxRssi.coerceAtLeast(epcObservation.rssi)
            // The strongest RSSI across all tags is tracked in the same pass, because scoring
            // needs it.
            globalMaxRssi = globalMaxRssi.coerceAtLeast(overallObservationForEpc.maxRssi)
        }

        // This is a second pass, because the total count and the global maximum are known only
        // after every read has been seen.
        resultMap.values.forEach { tagObservation ->
            tagObservation.readValue = readValueForObservation(
                observationCount = tagObservation.observationCount,
                totalObservations = observationCount,
                maxRssi = tagObservation.maxRssi,
                globalMaxRssi = globalMaxRssi
            )
        }

        // The sort is stable and the map keeps insertion order, so tags with equal scores stay in
        // the order they were first seen.
        return resultMap.values.toList().sortedByDescending { it.readValue }
    }

    @VisibleForTesting
    internal fun readValueForObservation(
        observationCount: Int,
        totalObservations: Int,
        maxRssi: Short,
        globalMaxRssi: Short
    ): Double {
        // Values from scoredTagObservationList always satisfy this check, since globalMaxRssi is
        // the maximum over all tags.
        require(maxRssi <= globalMaxRssi) {
            "Max RSSI value cannot be worse than best bestObservation"
        }
        // For negative RSSI values, the strongest tag gets 1 from the ratio and weaker tags get
        // less. For example, a tag seen 3 of 4 times at -50 when the best is -40 scores 0.75 + 0.8
        // = 1.55.
        return ((observationCount / totalObservations.toDouble()) + (globalMaxRssi / maxRssi.toDouble()))
    }
}
