/*
 * Holds refill options per shipment for a time and store location, read by Gson into nullable
 * fields and exposed through non-null getters.
 */
package com.galneto.retail.data.refill.api.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import java.util.Date
import com.google.gson.annotations.SerializedName

@Keep
data class RefillSuggestionsForShipmentsResponse(
  @SerializedName("time") private val _time: Date?,
  @SerializedName("location") private val _location: String?,
  @SerializedName("shipments") private val _shipments: List<RefillOptionForShipment>?
) {
  /**
   * Touching time and storeLocationId throws JsonParseException now if either is missing, then
   * returns this instance.
   */
  fun validate() = apply {
    time
    storeLocationId
  }

  val shipments: List<RefillOptionForShipment>
    get() = _shipments ?: emptyList()

  val storeLocationId: String
    get() = _location ?: throw JsonParseException("Location is required")

  val time: Date
    get() = _time ?: throw JsonParseException("Time is required")
}
