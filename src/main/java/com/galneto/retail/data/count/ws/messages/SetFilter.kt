/*
 * Builds a filter request that Gson writes as the set-filter action string plus a payload. The
 * payload names the store location and team count, and adds a filter type and a map of filter
 * values.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.galneto.retail.data.count.ws.messages.payloads.FilterType

@Keep
class SetFilter(
    @SerializedName("payload") val payload: SetFilterPayload
) : OutgoingMessage() {
    @SerializedName("action")
    val action: String = Action.SET_FILTER.jsonValue

    /**
     * Passes named arguments so the two String ids cannot be swapped without notice. Both have the
     * same type, so a swap would still compile.
     */
    constructor(
        storeLocationId: String,
        teamCountId: String,
        filterType: FilterType,
        filterPayload: Map<String, List<String>>
    ) : this(SetFilterPayload(
            storeLocationId = storeLocationId,
            teamCountId = teamCountId,
            filterType = filterType,
            filterPayload = filterPayload
    ))
}
