/*
 * Adapts the shared overview list fragment to open shipments by supplying the open-shipments text
 * resource id that the base class requests through getEmptyListTextId.
 */
package com.galneto.retail.dravavex.shipments.outgoing.overview.list.open

import androidx.annotation.StringRes
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared.OverviewListFragment

class OverviewOpenListFragment : OverviewListFragment() {
    @StringRes
    override fun getEmptyListTextId(): Int = R.string.shipments_overview_no_open_shipments
}
