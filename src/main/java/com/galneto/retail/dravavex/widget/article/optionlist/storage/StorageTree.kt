/*
 * Keeps a two-level tree of option nodes and article nodes, indexed in concurrent maps by option
 * name and by article identifier. A caller resolves the option node for an article, then fetches
 * or creates the article node under it. increaseCountFor then raises the article count and its
 * option count together.
 */
package com.galneto.retail.dravavex.widget.article.optionlist.storage

import com.galneto.retail.domain.article.model.Article
import java.util.concurrent.ConcurrentHashMap

class StorageTree {

    companion object {
        const val GTIN = "__GTIN__"
    }

    private val articleNodesByIdentifier = ConcurrentHashMap<String, ArticleNode>()
    val optionNodesPerName = ConcurrentHashMap<String, OptionNode>()

    /**
     * An existing node is returned as is, even when optionNode is not its parent. Only a new node
     * is linked to optionNode and indexed.
     */
    fun getMatchingArticleNode(articleIdentifier : String, articleGtin: String, optionNode: OptionNode) =
            articleNodesByIdentifier[articleIdentifier]
                ?: ArticleNode(articleIdentifier, articleGtin, 0).apply {
                    this.parentOptionNode = optionNode

                    optionNode.articleNodes += this
                    articleNodesByIdentifier[articleIdentifier] = this
                }

    fun getMatchingOptionNode(article: Article?) : OptionNode {
        val optionNodeName = resolveOptionName(article)

        return optionNodesPerName[optionNodeName]
            ?: OptionNode(optionNodeName, 0, mutableSetOf()).apply {
                optionNodesPerName[optionNodeName] = this
            }
    }

    /**
     * Example: two calls for an article in option Red give it count 2 and Red count 2. One more
     * call for another Red article raises Red to 3.
     */
    fun increaseCountFor(articleNode: ArticleNode) {
        val parentOptionNode = articleNode.parentOptionNode
        articleNode.count += 1
        parentOptionNode.count += 1
    }

    // Articles without a usable option are grouped under the GTIN bucket
    private fun resolveOptionName(article: Article?) : String {
        // Blank text, such as a single space, also counts as unusable.
        return if (article != null && !article.option.isNullOrBlank()) {
            article.option!!
        } else {
            GTIN
        }
    }

}
