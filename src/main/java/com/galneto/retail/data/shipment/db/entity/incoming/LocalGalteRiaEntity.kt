/*
 * Record of shipments received at one location, with an SGTIN count and send status.
 */
package com.galneto.retail.data.shipment.db.entity.incoming

import androidx.annotation.Keep
import java.util.Date
import messaging.status.SendStatus

@Keep
data class LocalGalteRiaEntity(
    val id: Long = 0,
    val shipmentIds: List<String>,
    val locationId: String,
    val receivedTime: Date,
    val sgtinCount: Int,
    val status: SendStatus,
    val useCase: UseCase,
    val logMessage: String? = null
)
