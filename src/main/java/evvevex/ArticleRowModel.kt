/*
 * Sortable list row for one article, ordered by compareStrings on the description. Equality and
 * hash code use only articleDescription, so rows that differ just in article, count or text are
 * equal and hash alike, while toString still shows every field.
 */
package evvevex

import app.sort.StringComparisonKt.compareStrings
import com.galneto.retail.domain.article.model.Article

class ArticleRowModel(
    private val article: Article?,
    val articleDescription: String,
    private var count: Int,
    val amountCountedText: String
) : Comparable<ArticleRowModel> {

    override fun compareTo(other: ArticleRowModel): Int {
        return compareStrings(articleDescription, other.articleDescription)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other?.javaClass != javaClass) {
            return false
        }

        other as ArticleRowModel
        return articleDescription == other.articleDescription
    }

    override fun hashCode(): Int {
        // Same 17/31 scheme as OptionRowModel, applied to the one field that equals compares.
        return 17 * 31 + articleDescription.hashCode()
    }

    override fun toString(): String {
        return "ArticleRowModel(article=$article, articleDescription=$articleDescription, count=$count, amountCountedText=$amountCountedText)"
    }
}
