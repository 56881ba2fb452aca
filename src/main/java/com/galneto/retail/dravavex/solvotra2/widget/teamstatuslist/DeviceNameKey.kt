/*
 * Sort key exposing each row's device name, the last tie-breaker when ordering team status rows.
 */
package com.galneto.retail.dravavex.solvotra2.widget.teamstatuslist

import teamstatus.TeamStatusListItemModel

internal object DeviceNameKey : Function1<TeamStatusListItemModel, Comparable<*>?> {
    override fun invoke(it: TeamStatusListItemModel): Comparable<*>? {
        return it.deviceName
    }
}
