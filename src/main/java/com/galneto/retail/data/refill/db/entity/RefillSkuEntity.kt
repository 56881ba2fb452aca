/*
 * Refill SKU row; the three stock counts default to 0, but refillQuantity and targetQuantity must
 * be passed, possibly null.
 */
package com.galneto.retail.data.refill.db.entity

import androidx.annotation.Keep

@Keep
data class RefillSkuEntity(
  val id: Long = 0,
  var optionId: Long = 0,
  val skuCode: String,
  val gtin: String,
  val salesFloorQuantity: Int = 0,
  val stockroomQuantity: Int = 0,
  val onDisplayQuantity: Int = 0,
  val refillQuantity: Int?,
  val targetQuantity: Int?
)
