package com.galneto.retail.domain.counting.differencelist

import com.galneto.retail.domain.counting.differencelist.storage.GroupNode
import java.util.concurrent.ConcurrentHashMap

/**
 * Difference list totals for [locationId], which may be null; group nodes sit in a map that allows
 * concurrent updates.
 */
data class DifferenceListInfoModel(
    val locationId: String?,
    /** The total that is currently counted */
    val count: Int,
    /** The total including overs */
    val countInclOvers: Int,
    /** The total expected */
    val countExpected: Int,

    val groupNodesPerGroupName: ConcurrentHashMap<String, GroupNode>,

    /** True if the expected stock has been loaded */
    val isExceptedStockLoaded: Boolean
)
