/*
 * Inner node of the storage tree: an option name, the summed count of its articles and the set of
 * article nodes under it.
 */
package com.galneto.retail.dravavex.widget.article.optionlist.storage

data class OptionNode(
    val name: String,
    var count: Int,
    val articleNodes: MutableSet<ArticleNode>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionNode) return false

        if (name != other.name) return false
        if (count != other.count) return false
        // Set equality compares the member article nodes, and each of those compares its count
        // too.
        if (articleNodes != other.articleNodes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + count
        result = 31 * result + articleNodes.hashCode()
        return result
    }
}
