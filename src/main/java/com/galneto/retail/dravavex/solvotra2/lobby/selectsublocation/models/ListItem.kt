package com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models

import androidx.annotation.StringRes
import com.galneto.retail.domain.count.models.ClientModel
import com.galneto.retail.dravavex.domain.model.Site

/** A row of the lobby's sub-location list. */
sealed class ListItem {

    /** A location the user can count in, with the other team members counting there. */
    data class SelectableLocation(
        val locationName: String,
        val locationId: String,
        val type: Site.SubType?,
        val clientsCounting: List<ClientModel>,
        val itemsCounted: Int,
        val expectedStock: Int,
        val hasRealtimeStock: Boolean,
    ) : ListItem()

    /** A location that is shown but cannot be counted in, with the reason as a string resource. */
    data class GreyedOutLocation(
        val locationName: String,
        @StringRes val greyedOutReason: Int,
    ) : ListItem()
}
