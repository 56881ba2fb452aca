/*
 * Four-value enum read and written by Gson. Each @SerializedName fixes the JSON string to the
 * constant's current name, so renaming a constant keeps the wire value.
 */
package com.galneto.retail.dravavex.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class RfidTaggedMethodType {

    @SerializedName("NO")
    NO,
    @SerializedName("AT_SOURCE")
    AT_SOURCE,
    @SerializedName("MANUAL")
    MANUAL,
    @SerializedName("UNKNOWN")
    UNKNOWN;

    /**
     * The empty companion lets extension members be declared on RfidTaggedMethodType.Companion.
     */
    companion object

}
