package com.galneto.retail.dravavex.search2.list

import com.galneto.retail.domain.search.observation.SearchStatus

/**
 * One row of the search result list: the label shown for a tag and its last reading.
 */
data class ListItemModel(
    val description: String,
    val epcHex: String,
    val lastSeen: Long,
    var searchStatus: SearchStatus,
    val rssi: Short,
    val resultType: ListItemType
)
