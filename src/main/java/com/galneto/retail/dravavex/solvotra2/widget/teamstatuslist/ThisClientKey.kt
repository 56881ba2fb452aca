/*
 * First sort key: negates isThisClient, and since false sorts before true, the flagged row comes
 * first.
 */
package com.galneto.retail.dravavex.solvotra2.widget.teamstatuslist

import teamstatus.TeamStatusListItemModel

internal object ThisClientKey : Function1<TeamStatusListItemModel, Comparable<*>?> {
    override fun invoke(it: TeamStatusListItemModel): Comparable<*>? {
        return !it.isThisClient
    }
}
