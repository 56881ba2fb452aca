/*
 * Holds refill suggestions for a time and location, read by Gson into nullable fields; hash, time
 * and location getters throw JsonParseException when missing, while options, quantity and
 * availability fall back to defaults.
 */
package com.galneto.retail.data.refill.api.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import java.util.ArrayList
import java.util.Date
import com.google.gson.annotations.SerializedName

/**
 * Wrapper for refill suggestions happening at a certain time and in a certain store/location.
 */
@Keep
data class RefillSuggestionsResponse(
  @SerializedName("hash") private val _refillHash: String?,
  @SerializedName("time") private val _time: Date?,
  @SerializedName("location") private val _location: String?,
  @SerializedName("options") private val _options: List<RefillOptionAvailability>?,
  @SerializedName("refill_quantity") private val _refillQuantity: Int?,
  @SerializedName("on_shelf_availability") private val _onShelfAvailability: Double?
) {
  /**
   * Reads the three required getters so a missing field fails here rather than at first use; the
   * defaulted getters need no check.
   */
  fun validate() = apply {
    refillHash
    time
    location
  }

  val refillHash get() = _refillHash ?: throw JsonParseException("Hash is required")
  val time get() = _time ?: throw JsonParseException("Time is required")
  val location get() = _location ?: throw JsonParseException("Location is required")
  /**
   * A missing options field yields a new empty list on every read.
   */
  val options: List<RefillOptionAvailability> get() = _options ?: ArrayList(64)
  val refillQuantity get() = _refillQuantity ?: 0
  val onShelfAvailability get() = _onShelfAvailability ?: 0.0
}
