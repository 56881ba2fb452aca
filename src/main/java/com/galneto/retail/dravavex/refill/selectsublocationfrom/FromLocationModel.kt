/*
 * Pairs a chosen source location ID with the sublocation types to offer next.
 */
package com.galneto.retail.dravavex.refill.selectsublocationfrom

import com.galneto.retail.dravavex.domain.model.Site

data class FromLocationModel(
    val fromLocationId: String,
    val nextSubLocationTypeToShow: List<Site.SubType>
)
