/*
 * Adapts the shared overview list fragment to closed shipments by supplying the closed-shipments
 * text resource id that the base class requests through getEmptyListTextId.
 */
package com.galneto.retail.dravavex.shipments.outgoing.overview.list.closed

import androidx.annotation.StringRes
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared.OverviewListFragment

class OverviewClosedListFragment : OverviewListFragment() {
    @StringRes
    override fun getEmptyListTextId(): Int = R.string.shipments_overview_no_closed_shipments
}
