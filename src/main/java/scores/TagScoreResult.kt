package scores

/**
 * Outcome of scoring one batch of tags: no tag, no single best tag, or the best tag's EPC.
 */
sealed class TagScoreResult {
    object NoMatch : TagScoreResult()

    object Unreadable : TagScoreResult()

    data class Match(val epc: String) : TagScoreResult()
}
