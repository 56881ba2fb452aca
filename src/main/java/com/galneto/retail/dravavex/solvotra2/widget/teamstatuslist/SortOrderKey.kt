/*
 * Second sort key: the row's sortOrder, compared only among rows tied on ThisClientKey.
 */
package com.galneto.retail.dravavex.solvotra2.widget.teamstatuslist

import teamstatus.TeamStatusListItemModel

internal object SortOrderKey : Function1<TeamStatusListItemModel, Comparable<*>?> {
    override fun invoke(it: TeamStatusListItemModel): Comparable<*>? {
        return it.sortOrder
    }
}
