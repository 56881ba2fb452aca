/*
 * Pairs one refill option with its list of SKU rows.
 */
package com.galneto.retail.data.refill.db.entity

import androidx.annotation.Keep

@Keep
data class RefillOptionWithSkus(
  val option: RefillOptionEntity,
  val skus: List<RefillSkuEntity>
)
