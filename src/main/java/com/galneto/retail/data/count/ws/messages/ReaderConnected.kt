package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Sent by a mobile when a reader has been connected to.
 *
 * A JSON object, containing attributes according to the payload below
 */
@Keep
class ReaderConnected(
    @SerializedName("payload")
    val payload: ReaderConnectedPayload
) : OutgoingMessage() {

    /**
     * deviceTime is stamped at construction. The four reader strings go into the nested
     * reader_info object, not the top level of the payload.
     */
    constructor(
        storeLocationId: String,
        teamCountId: String,
        readerFirmwareVersion: String,
        readerModel: String,
        readerName: String,
        readerSerial: String
    ) : this(
        ReaderConnectedPayload(
            storeLocationId = storeLocationId,
            teamCountId = teamCountId,
            deviceTime = Date(), // current time
            payload = ReaderInfoPayload(
                readerFirmwareVersion = readerFirmwareVersion,
                readerModel = readerModel,
                readerName = readerName,
                readerSerial = readerSerial
            )
        )
    )

    /**
     * Fixed by the class; serialized as "action" next to "payload" and "message_id".
     */
    @SerializedName("action")
    val action = Action.READER_CONNECTED.jsonValue
}
