package scoring

import reader2.EpcTag
import scores.TagScoreResult

/**
 * Picks the tag a batch of reads is about.
 */
fun interface TagScorer {
    fun score(tags: List<EpcTag>): TagScoreResult
}
