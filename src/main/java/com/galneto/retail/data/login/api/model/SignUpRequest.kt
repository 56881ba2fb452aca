/*
 * Builds a device signup request that carries a system id and QR code. Each instance gets a random
 * id, and equality looks only at the payload.
 */
package com.galneto.retail.data.login.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.UUID

@Keep
class SignUpRequest(systemId: String, qrcode: String) {
    @SerializedName("id")
    private val id = UUID.randomUUID()
    @SerializedName("namespace")
    private val namespace = "device"
    @SerializedName("version")
    private val version = "2.0"
    @SerializedName("type")
    private val type = "signup"
    @SerializedName("payload")
    val payload = Body().apply {
        this.systemId = systemId
        this.qrCode = qrcode
    }

    @Keep
    class Body {
        @SerializedName("qrcode")
        var qrCode: String? = null
        @SerializedName("system_id")
        var systemId: String? = null
        @SerializedName("type")
        private val type = "com.galneto.retail.ios_apps"
    }

    override fun equals(other: Any?): Boolean {
        // Ignores id, so two requests for the same system id and QR code are equal even though
        // their random ids differ.
        return other is SignUpRequest && this.payload.systemId == other.payload.systemId && this.payload.qrCode == other.payload.qrCode
    }

    override fun hashCode(): Int {
        // Null hashes like an empty string here; for systemId "a" and qrCode "b" the result is 97
        // * 31 + 98 = 3105.
        var result = this.payload.systemId.orEmpty().hashCode()
        result = result * 31 + this.payload.qrCode.orEmpty().hashCode()
        return result
    }
}
