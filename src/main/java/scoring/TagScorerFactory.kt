package scoring

import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.tagscorer.TagScorerModule
import com.galneto.retail.tagscorer.TagScorerRssi
import com.galneto.retail.tagscorer.model.TagObservationResult
import scores.TagScoreResult

/**
 * Scores tags with the app's tag scorer. The tags carry no signal strength: every read gets the
 * same one, so the number of reads of each EPC decides.
 */
class TagScorerFactory private constructor() {
    fun create(): TagScorer {
        val scorer = TagScorerModule.provideTagScorer()
        return TagScorer { tags ->
            val observations = tags.map { EpcObservation(it.epc, TagScorerRssi.WORST_RSSI_POSSIBLE, it.timeMillis) }
            when (val result = scorer.bestTagObservation(observations)) {
                is TagObservationResult.Success -> TagScoreResult.Match(result.hex)
                TagObservationResult.TooManyTags -> TagScoreResult.Unreadable
                TagObservationResult.None -> TagScoreResult.NoMatch
            }
        }
    }

    companion object {
        @JvmField
        val instance = TagScorerFactory()
    }
}
