/*
 * Holds an overs count and its article nodes; the parent group must be assigned before it is read.
 */
package com.galneto.retail.domain.counting.differencelist.storage

import java.util.concurrent.ConcurrentHashMap

data class OversNode(
    override var count: Int,
    override val articleNodes: ConcurrentHashMap<String, ArticleNode>
) : MiddleNode {
    override lateinit var parentGroupNode: GroupNode
}
