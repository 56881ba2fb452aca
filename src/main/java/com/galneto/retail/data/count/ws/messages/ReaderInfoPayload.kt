/*
 * Holds the connected reader's firmware version, model, name and serial, serialized under
 * reader_info inside a ReaderConnectedPayload.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReaderInfoPayload(
    @SerializedName("reader_firmware_version")
    val readerFirmwareVersion: String,

    @SerializedName("reader_model")
    val readerModel: String,

    @SerializedName("reader_name")
    val readerName: String,

    @SerializedName("reader_serial")
    val readerSerial: String
)
