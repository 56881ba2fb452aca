package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.galneto.retail.data.count.ws.messages.payloads.DeviceInfoPayload
import java.util.Date

/**
 * Sent by the mobile to introduce itself: carries the store location, the device name, the
 * current device time and information describing the connected mobile device.
 */
@Keep
class Hello(
    @SerializedName("payload")
    val payload: HelloPayload
) : OutgoingMessage() {

    /**
     * Builds the payload from plain values. deviceTime is taken when this constructor runs, not
     * when the message is sent. The device name goes into both device_name and deviceInfo.
     */
    constructor(
        storeLocationId: String,
        appVersion: String,
        mobileDeviceName: String,
        mobileDeviceType: String,
        osName: String,
        osVersion: String
    ) : this(
        HelloPayload(
            storeLocationId = storeLocationId,
            deviceName = mobileDeviceName,
            deviceTime = Date(), // current time
            deviceInfo = DeviceInfoPayload(
                appVersion,
                mobileDeviceName,
                mobileDeviceType,
                osName,
                osVersion
            )
        )
    )

    /**
     * Fixed by the class, not a constructor argument; serialized as "action" next to "payload" and
     * the inherited "message_id".
     */
    @SerializedName("action")
    val action = Action.HELLO.jsonValue
}
