/*
 * Holds one article's overcount figures for the overs part of the difference list, with identity
 * defined by the gtin alone. Two instances with the same gtin are equal and hash alike, whatever
 * their counts or texts.
 */
package app.difference

import com.galneto.retail.domain.article.model.Article

class OverArticleModel(
        private val article: Article?,
        val gtin: String,
        val articleName: String,
        val articleDescription: String,
        var countOver: Int,
        val amountCountedOverText: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing exact classes means a subclass instance never equals an OverArticleModel.
        if (other?.javaClass != OverArticleModel::class.java) {
            return false
        }
        other as OverArticleModel
        return this.gtin == other.gtin
    }

    override fun hashCode(): Int {
        var hashcode = 17
        // Gives 17 * 31 + gtin.hashCode(), so changing countOver never alters the hash.
        hashcode = hashcode * 31 + gtin.hashCode()
        return hashcode
    }

    override fun toString(): String {
        return "DifferenceListOverArticleModel(article=$article, gtin=$gtin, articleName=$articleName, articleDescription=$articleDescription, countOver=$countOver, amountCountedOverText=$amountCountedOverText)"
    }
}
