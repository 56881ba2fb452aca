/*
 * Shared shape of option and overs nodes: a count, a link to the owning group, and article nodes
 * keyed by identifier.
 */
package com.galneto.retail.domain.counting.differencelist.storage

import java.util.concurrent.ConcurrentHashMap

sealed interface MiddleNode {
    var count: Int
    var parentGroupNode: GroupNode
    val articleNodes: ConcurrentHashMap<String, ArticleNode>
}
