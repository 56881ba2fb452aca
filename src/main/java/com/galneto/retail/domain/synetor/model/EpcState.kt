/*
 * Holds one EPC's location, disposition and timestamps; dispositionLastChanged may be null.
 */
package com.galneto.retail.domain.synetor.model

import com.galneto.retail.dravavex.domain.model.EPCIS

data class EpcState(
    val epcUri: String,
    val locationId: String,
    val disposition: EPCIS.Disposition,
    val timeStamp: String,
    val dispositionLastChanged: String?
)
