package com.galneto.retail.data.shipment.api.model.incoming

import androidx.annotation.Keep
import unpack.ShipmentRequest
import unpack.UnpackTo
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Unlike PriraLorRequest, the time here is a Date; unpackTo stays null when omitted.
 */
@Keep
data class UnpackContainerClosedRequest(
    @SerializedName("ids") val ids: List<String>,
    @SerializedName("unpack_to") val unpackTo: List<UnpackTo>? = null,
    @SerializedName("unpacked_time") val unpackedTime: Date,
) : ShipmentRequest
