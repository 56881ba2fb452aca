package com.galneto.retail.dravavex.widget.differencelist.grouplist

import app.stock2.GroupNode
import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import java.util.concurrent.ConcurrentHashMap

/**
 * The group list's view model reads the app.stockcount model; the counting screens produce the
 * domain one. Same fields, node for node.
 */
fun DifferenceListInfoModel.toGroupSource() = app.stockcount.DifferenceListInfoModel(
    locationId,
    count,
    countInclOvers,
    countExpected,
    ConcurrentHashMap(groupNodesPerGroupName.mapValues { (_, node) ->
        GroupNode(node.name, node.count, node.countInclOvers, node.countExpected, node.middleNodes, node.articleNodes)
    }),
    isExceptedStockLoaded,
)
