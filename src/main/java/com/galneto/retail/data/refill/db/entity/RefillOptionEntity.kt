/*
 * Refill option row; suggestionId and collected are var, so they can change after construction.
 */
package com.galneto.retail.data.refill.db.entity

import androidx.annotation.Keep

@Keep
data class RefillOptionEntity(
  val id: Long = 0,
  var suggestionId: Long = 0,
  val hash: String,
  val optionCode: String,
  val refillQuantity: Int,
  val isRefillable: Boolean,
  var collected: Boolean
)
