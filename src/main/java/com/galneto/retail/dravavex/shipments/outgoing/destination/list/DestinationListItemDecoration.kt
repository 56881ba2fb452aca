/*
 * Supplies a divider per row of the destination list. A row that the adapter reports as having a
 * following divider gets the divider drawable, and any other row gets a transparent drawable.
 */
package com.galneto.retail.dravavex.shipments.outgoing.destination.list

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import resources.R
import ui.sticky.AbstractDividerItemDecoration

internal class DestinationListItemDecoration(
    private val adapter: DestinationListAdapter,
    private val fragment: DestinationListFragment,
) : AbstractDividerItemDecoration() {
    override fun getItemDivider(position: Int): Drawable? {
        return if (adapter.hasFollowingDivider(position)) {
            ContextCompat.getDrawable(fragment.requireContext(), R.drawable.divider)
        } else {
            ColorDrawable(Color.TRANSPARENT)
        }
    }
}
