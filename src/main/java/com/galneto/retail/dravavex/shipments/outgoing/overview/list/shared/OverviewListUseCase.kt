/*
 * Two list modes; OverviewListModule picks one per fragment type for OverviewListAdapter.
 */
package com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared

enum class OverviewListUseCase {
    OPEN_SHIPMENTS, CLOSED_SHIPMENTS
}
