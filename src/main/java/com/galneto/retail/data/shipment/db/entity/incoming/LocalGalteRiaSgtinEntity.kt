/*
 * Record pairing one SGTIN with a galteRiaId.
 */
package com.galneto.retail.data.shipment.db.entity.incoming

import androidx.annotation.Keep

@Keep
data class LocalGalteRiaSgtinEntity(
    val id: Long = 0,
    val galteRiaId: Long,
    val sgtin: String,
)
