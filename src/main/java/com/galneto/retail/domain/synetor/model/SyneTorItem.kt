/*
 * One stock entry holding location, time, quantity, EPC URIs and an optional disposition.
 */
package com.galneto.retail.domain.synetor.model

import com.galneto.retail.dravavex.domain.model.EPCIS
import java.util.Date

data class SyneTorItem(
    val locationId: String,
    val time: Date,
    val quantity: Int,
    val epcUris: List<String>,
    val disposition: EPCIS.Disposition?
)
