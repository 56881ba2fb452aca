package com.galneto.retail.dravavex.devices.domain.readers

import com.galneto.retail.dravavex.devices.domain.RfidReaderFirmwareCommon
import com.galneto.retail.dravavex.devices.domain.VersionNumber
import okio.BufferedSource
import rx.Observable

/**
 * An RfidReader that takes a firmware upload.
 */
interface RfidReaderFirmware : RfidReader, RfidReaderFirmwareCommon {

    /**
     * The version of the firmware that comes with the app for this reader, if any.
     */
    val suppliedFirmwareVersion: VersionNumber?

    /**
     * The oldest firmware the app works with, if any.
     */
    val minimumSupportedFirmwareVersion: VersionNumber?

    fun firmwareUpdate(source: BufferedSource): Observable<RfidReaderFirmwareCommon.UploadStatus>
}
