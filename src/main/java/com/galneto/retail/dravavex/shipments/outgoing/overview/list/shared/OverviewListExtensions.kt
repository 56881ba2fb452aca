/*
 * Replaces a list's contents in place, keeping the same list object.
 */
package com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared

fun MutableList<OverviewListItemModel>.repopulate(newList: List<OverviewListItemModel>) {
    clear()
    addAll(newList)
}
