/*
 * Leaf of the storage tree: one article keyed by identifier and GTIN, with its counted amount and
 * a link back to its option node.
 */
package com.galneto.retail.dravavex.widget.article.optionlist.storage

data class ArticleNode(
    val identifier: String,
    val gtin: String,
    var count: Int
) {
    /**
     * Declared in the body, so it stays out of equals, hashCode and toString; reading it before it
     * is set throws.
     */
    lateinit var parentOptionNode: OptionNode

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleNode) return false

        if (identifier != other.identifier) return false
        if (gtin != other.gtin) return false
        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = 31 * result + gtin.hashCode()
        // The count is part of the hash, so a node hashes differently after its count changes.
        result = 31 * result + count
        return result
    }
}
