/*
 * Adapts the enqueueing of a local upload worker to a plain function of the expiration time, with
 * the days and use case fixed.
 */
package com.galneto.retail.domain.shipments.incoming.repository

import android.content.Context
import app.shipment.upload.ShipmentUploadFactory.INSTANCE as LocalGalteRiaWorkerModule
import com.galneto.retail.data.shipment.db.entity.incoming.UseCase

internal class ShipmentUploadScheduler(
    private val context: Context,
    private val expirationDays: Int
) : (Long) -> Unit {

    /**
     * Always enqueues with RECEIVED_SHIPMENTS, together with the stored days and context.
     */
    override operator fun invoke(expirationTime: Long): Unit =
        LocalGalteRiaWorkerModule.enqueueUpload(
            context,
            expirationTime,
            expirationDays,
            UseCase.RECEIVED_SHIPMENTS
        )
}
