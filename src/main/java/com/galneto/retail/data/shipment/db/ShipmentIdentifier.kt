/*
 * Parcelable key that names a shipment by id, box code or external reference. Construction throws
 * IllegalStateException unless at least one of them is non-blank.
 */
package com.galneto.retail.data.shipment.db

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ShipmentIdentifier(
    val shipmentId: String? = null,
    val boxCode: String? = null,
    val externalRef: String? = null
) : Parcelable {

    init {
        if (shipmentId.isNullOrBlank() && boxCode.isNullOrBlank() && externalRef.isNullOrBlank())
            error("shipmentId or boxCode or externalRef is required!")
    }

}
