package com.galneto.retail.domain.shipments.incoming.repository

import android.content.Context
import com.galneto.retail.domain.shipments.incoming.work.LocalGalteRiaWorkerModule

/**
 * Function object that schedules the upload of locally received shipments, with the expiration
 * days fixed when it is constructed.
 */
internal class ShipmentUploadScheduler(
    private val context: Context,
    private val expirationDays: Int
) : (Long) -> Unit {

    override operator fun invoke(expirationTime: Long): Unit =
        LocalGalteRiaWorkerModule.scheduleUploadLocallyGalteRia(
            context,
            expirationTime,
            expirationDays
        )
}
