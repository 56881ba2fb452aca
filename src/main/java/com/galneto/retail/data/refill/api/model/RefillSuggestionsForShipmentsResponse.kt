package com.galneto.retail.data.refill.api.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import java.util.Date
import v5.c_2

@Keep
data class RefillSuggestionsForShipmentsResponse(
  @c_2("time") private val _time: Date?,
  @c_2("location") private val _location: String?,
  @c_2("shipments") private val _shipments: List<RefillOptionForShipment>?
) {
  /**
   * Reading the required getters throws JsonParseException if time or location is missing; returns
   * this instance on success.
   */
  fun validate() = apply {
    time
    storeLocationId
  }

  /**
   * A missing shipments field reads as an empty list.
   */
  val shipments: List<RefillOptionForShipment>
    get() = _shipments ?: emptyList()

  val storeLocationId: String
    get() = _location ?: throw JsonParseException("Location is required")

  val time: Date
    get() = _time ?: throw JsonParseException("Time is required")
}
