/*
 * Row display states; their declaration order sets the adapter's sort, so PENDING rows come first.
 */
package com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared

enum class OverviewListItemStatus {
    PENDING,
    UNFINISHED,
    OPEN,
    CLOSED
}
