/*
 * Wraps one item string, as read from a response or an item entity.
 */
package com.galneto.retail.domain.shipments.lanvaria.model

data class LanvaRiaItemModel(
    val item: String
)
