/*
 * Holds one article row of a difference list with its counted, over and expected quantities and
 * display texts, and defines how such rows sort. compareTo hands off to compareToModel. For two
 * rows with an article, that ordering uses the description. For other pairs it works through the
 * article check, the zero-expected check and a difference measure, ending in a description
 * tie-break. equals and hashCode look only at description, countOver and countExpected.
 */
package app.difference

import app.sort.StringComparisonKt.compareStrings
import com.galneto.retail.domain.article.model.Article
import kotlin.math.abs

class DifferenceListArticleModel(
    val article: Article?,
    val articleDescription: String,
    val count: Int,
    val countOver: Int,
    val countExpected: Int,
    val amountCountedText: String,
    val amountExpectedText: String,
) : Comparable<DifferenceListArticleModel> {

    private fun compareByCountExpectedDifference(other: DifferenceListArticleModel): Int {
        // Rows sort ascending by the quantity still missing: expected 5 and counted 3 gives 2,
        // expected 4 and counted 4 gives 0, so the second row comes first.
        val countRemaining = countExpected - count
        val otherCountRemaining = other.countExpected - other.count
        if (countRemaining > otherCountRemaining) {
            return 1
        }
        if (countRemaining < otherCountRemaining) {
            return -1
        }
        return compareByDescription(other)
    }

    private fun compareByCountOverDifference(other: DifferenceListArticleModel): Int {
        // Only reached when countExpected is 0, so this is the absolute countOver: countOver 3
        // sorts before countOver 7.
        val countOverDifference = abs(countExpected - countOver)
        val otherCountOverDifference = abs(other.countExpected - other.countOver)
        if (countOverDifference > otherCountOverDifference) {
            return 1
        }
        if (countOverDifference < otherCountOverDifference) {
            return -1
        }
        return compareByDescription(other)
    }

    /**
     * This is plain String.compareTo, so ties are broken case-sensitively by UTF-16 code unit.
     */
    private fun compareByDescription(other: DifferenceListArticleModel) =
        articleDescription.compareTo(other.articleDescription)

    private fun compareZeroExpectedFirst(o: DifferenceListArticleModel): Int {
        // Rows expecting nothing sort after rows with any nonzero expectation, including negative
        // ones.
        if (countExpected == 0 && o.countExpected != 0) {
            return 1
        } else if (countExpected != 0 && o.countExpected == 0) {
            return -1
        }
        return compareByDifference(o)
    }

    /**
     * Only this row's countExpected is checked; compareZeroExpectedFirst calls this only when both
     * rows are zero or both are nonzero, so both sides use the same measure.
     */
    private fun compareByDifference(o: DifferenceListArticleModel) = when (countExpected) {
        0 -> compareByCountOverDifference(o)
        else -> compareByCountExpectedDifference(o)
    }

    /**
     * When both rows have an article, only the description decides the order. Rows with an
     * article sort before rows without; among rows without, zero-expected rows go last.
     */
    fun compareToModel(other: DifferenceListArticleModel) = when {
        article != null && other.article != null -> compareStrings(articleDescription, other.articleDescription)
        article != null -> -1
        other.article != null -> 1
        else -> compareZeroExpectedFirst(other)
    }

    override fun compareTo(other: DifferenceListArticleModel) = compareToModel(other)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes must match exactly, so a subclass instance never equals this one.
        if (other?.javaClass != this::class.java) return false
        // article, count and the two amount texts are ignored, so rows differing only in those are
        // equal.
        return (articleDescription == (other as DifferenceListArticleModel).articleDescription) &&
            (countOver == other.countOver) && (countExpected == other.countExpected)
    }

    /**
     * Built from the same three fields as equals, so equal rows share a hash code.
     */
    override fun hashCode() = ((527 + articleDescription.hashCode()) * 31 + countOver) * 31 + countExpected

    override fun toString(): String {
        return "DifferenceListArticleModel(" +
            "article=$article, " +
            "articleDescription=$articleDescription, " +
            "count=$count, " +
            "countOver=$countOver, " +
            "countExpected=$countExpected, " +
            "amountCountedText=$amountCountedText, " +
            "amountExpectedText=$amountExpectedText" +
            ")"
    }
}
