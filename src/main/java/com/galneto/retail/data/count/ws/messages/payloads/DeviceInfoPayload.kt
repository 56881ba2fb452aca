/*
 * Describes the app and device that sent a message: app version, device name and type, OS name and
 * version. All five fields are required. Each getter throws JsonParseException when its backing
 * field is null, and validate reads them in declaration order. Through that read order, a payload
 * missing both os_name and os_version reports only os_name.
 */
package com.galneto.retail.data.count.ws.messages.payloads

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceInfoPayload(
        @SerializedName("app_version")
        private val _appVersion: String?,
        @SerializedName("mobile_device_name")
        private val _mobileDeviceName: String?,
        @SerializedName("mobile_device_type")
        private val _mobileDeviceType: String?,
        @SerializedName("os_name")
        private val _osName: String?,
        @SerializedName("os_version")
        private val _osVersion: String?
) {
    val appVersion: String
        get() = _appVersion ?: throw JsonParseException("app_version is not present!")

    val mobileDeviceName: String
        get() = _mobileDeviceName ?: throw JsonParseException("mobile_device_name is not present!")

    val mobileDeviceType: String
        get() = _mobileDeviceType ?: throw JsonParseException("mobile_device_type is not present!")

    val osName: String
        get() = _osName ?: throw JsonParseException("os_name is not present!")

    val osVersion: String
        get() = _osVersion ?: throw JsonParseException("os_version is not present!")

    fun validate() {
        appVersion
        mobileDeviceName
        mobileDeviceType
        osName
        osVersion
    }
}
