/*
 * Classifies EPC tags given as hex strings. Empty tags and ignored hard tags are matched against
 * configured prefix lists, while article availability and prepared labels depend on the GTIN that
 * TdtModule derives from the hex.
 */
package app.tags

import app.article6.ArticleQuery
import app.article6.SyncController
import app.tdt.TdtModule

class EpcTagFilter(
    private val prefixToIgnoreHardTagsWith: List<String>,
    private val emptyTagPrefixes: List<String>,
    private val preparedLabelGtins: List<String>,
    private val articleRepository: SyncController,
    private val tdt: TdtModule,
) {
    /**
     * Blank or whitespace-only prefixes are dropped first; if none remain, the result is false.
     * Matching is a case-insensitive starts-with test against the untrimmed prefix.
     */
    fun matchesEmptyTagPrefix(epcHex: String): Boolean =
        emptyTagPrefixes.filter { it.trim().isNotEmpty() }.takeIf { it.isNotEmpty() }
            ?.any { epcHex.startsWith(it, ignoreCase = true) } ?: false

    /**
     * Follows the same blank-prefix and case-insensitive rules as matchesEmptyTagPrefix, using the
     * ignored hard-tag list.
     */
    fun matchesIgnoredHardTagPrefix(epcHex: String): Boolean =
        prefixToIgnoreHardTagsWith.filter { it.trim().isNotEmpty() }.takeIf { it.isNotEmpty() }
            ?.any { epcHex.startsWith(it, ignoreCase = true) } ?: false

    suspend fun isArticleAvailable(epcHex: String): Boolean {
        // A tag that yields no GTIN counts as unavailable without querying the repository.
        val gtin = tdt.hexToGtin(epcHex) ?: return false
        val query = ArticleQuery.ofGtins(gtin)
        val results = articleRepository.applyFilter(query)
        return results.isNotEmpty()
    }

    /**
     * Returns false when no GTIN can be derived; otherwise it checks for exact membership in the
     * configured GTIN list.
     */
    fun isPreparedLabel(epcHex: String): Boolean =
        tdt.hexToGtin(epcHex)?.let { preparedLabelGtins.contains(it) } ?: false
}
