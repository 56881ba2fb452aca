package com.galneto.retail.domain.counting.differencelist.storage

import com.galneto.retail.domain.article.model.Article

/**
 * The counts of one article in the difference list: counted, counted including overs, and
 * expected. article is null when the identifier is of no known article.
 */
data class ArticleNode(
    val identifier: String,
    val gtin: String,
    var count: Int,
    var countInclOvers: Int,
    var countExpected: Int,
    val article: Article?,
) {
    /**
     * The tree sets this when it creates the node; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var parentMiddleNode: MiddleNode

    /**
     * parentMiddleNode is left out, so comparing never recurses into the owning node.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleNode) return false
        return identifier == other.identifier && gtin == other.gtin && count == other.count &&
            countInclOvers == other.countInclOvers && countExpected == other.countExpected && article == other.article
    }

    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = 31 * result + gtin.hashCode()
        result = 31 * result + count
        result = 31 * result + countInclOvers
        result = 31 * result + countExpected
        result = 31 * result + (article?.hashCode() ?: 0)
        return result
    }
}
