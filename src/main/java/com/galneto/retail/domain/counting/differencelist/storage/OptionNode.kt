/*
 * Holds one option's counts alongside its article nodes in a concurrent map, and links to a parent
 * group that is set after construction.
 */
package com.galneto.retail.domain.counting.differencelist.storage

import com.galneto.retail.domain.article.model.Article
import java.util.concurrent.ConcurrentHashMap

data class OptionNode(

    //variant data
    val name: String,
    val optionCode: String,
    val style: String? = null,

    var rfidTaggedMethod: Article.RfidTaggedMethod,

    // counts for this option
    override var count: Int,
    var countInclOvers: Int,
    var countExpected: Int,

    override val articleNodes: ConcurrentHashMap<String, ArticleNode>

) : MiddleNode {
    /**
     * Must be assigned before it is read, or an UninitializedPropertyAccessException is thrown;
     * being outside the constructor, it is left out of the data class's equals, hashCode and copy.
     */
    override lateinit var parentGroupNode: GroupNode
}
