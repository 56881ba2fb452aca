/*
 * Parcelable, mutable inputs for creating a shipment; each field is nullable and defaults to null.
 */
package com.galneto.retail.domain.shipments.outgoing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateShipmentContext(
    var type: String? = null,
    var destination: String? = null,
    var ptc: String? = null,
    var externalRef: String? = null
) : Parcelable
