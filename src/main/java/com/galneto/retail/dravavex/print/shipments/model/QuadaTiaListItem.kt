/*
 * Holds one row: an article, an optional shipment, its quantities and a checked flag.
 */
package com.galneto.retail.dravavex.print.shipments.model

import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.shipments.incoming.repository.model.ShipmentModel

data class QuadaTiaListItem(
    var shipmentModel: ShipmentModel?,
    val article: Article,
    val defaultQuantity: Int,
    var quantity: Int,
    var checked: Boolean
) {
    /**
     * Computed once on first access, so reassigning shipmentModel later leaves it unchanged.
     */
    val id: Long by lazy { (article.gtin + shipmentModel?.shipmentId).hashCode().toLong() }
}
