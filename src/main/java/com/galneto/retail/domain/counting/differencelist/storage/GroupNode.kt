/*
 * Mutable totals for one group, plus its middle nodes by key and the set of every article node
 * below it.
 */
package com.galneto.retail.domain.counting.differencelist.storage

import java.util.concurrent.ConcurrentHashMap

data class GroupNode(
    val name: String,
    var count: Int,
    var countInclOvers: Int,
    var countExpected: Int,
    val middleNodes: ConcurrentHashMap<String, MiddleNode>,
    val articleNodes: MutableSet<ArticleNode>,
)
