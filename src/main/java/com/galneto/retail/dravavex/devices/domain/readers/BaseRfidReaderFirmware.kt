/*
 * Extends the base reader with firmware version info and firmware upload for readers backed by an
 * RfidReaderFirmwareV2. The same driver object goes to the base class and is also kept under its
 * firmware type for these calls.
 */
package com.galneto.retail.dravavex.devices.domain.readers

import com.galneto.retail.architecture.util.coroutines.rx1Observable
import com.galneto.retail.dravavex.devices.domain.RfidReaderFirmwareCommon
import com.galneto.retail.dravavex.devices.domain.VersionNumber
import okio.BufferedSource
import rx.Observable

abstract class BaseRfidReaderFirmware(rfidReaderFirmware: RfidReaderFirmwareV2) : BaseRfidReader(rfidReaderFirmware), RfidReaderFirmware {
    private val firmwareReader = rfidReaderFirmware

    override val suppliedFirmwareVersion: VersionNumber?
        get() = firmwareReader.suppliedFirmwareVersion

    override val minimumSupportedFirmwareVersion: VersionNumber?
        get() = firmwareReader.minimumSupportedFirmwareVersion

    /**
     * The upload progress stream is wrapped as an Rx1 Observable, and the source is handed to the
     * driver as given.
     */
    override fun firmwareUpdate(source: BufferedSource): Observable<RfidReaderFirmwareCommon.UploadStatus> =
        rx1Observable { firmwareReader.firmwareUpdate(source) }
}
