/*
 * Adds the firmware members to the base v2 adapter by reading the same v1 reader, kept here under
 * its firmware type.
 */
package com.galneto.retail.dravavex.devices.domain.readers

import com.galneto.retail.dravavex.devices.domain.RfidReaderFirmwareCommon
import com.galneto.retail.dravavex.devices.domain.VersionNumber
import hu.akarnokd.rxjava.interop.RxJavaInterop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import okio.BufferedSource

/**
 * The coroutine view of an Rx1 RfidReaderFirmware, the reverse of BaseRfidReaderFirmware.
 */
open class BaseRfidReaderFirmwareV2(rfidReaderFirmware: RfidReaderFirmware) : BaseRfidReaderV2(rfidReaderFirmware), RfidReaderFirmwareV2 {
    private val firmwareReader = rfidReaderFirmware

    /**
     * Returns the reader under its firmware type, so callers can reach its firmware members.
     */
    override fun v1(): RfidReaderFirmware = firmwareReader

    override val suppliedFirmwareVersion: VersionNumber?
        get() = firmwareReader.suppliedFirmwareVersion

    override val minimumSupportedFirmwareVersion: VersionNumber?
        get() = firmwareReader.minimumSupportedFirmwareVersion

    /**
     * The Rx1 upload stream is subscribed when the flow is collected, and cancelling the collector
     * unsubscribes it.
     */
    override fun firmwareUpdate(source: BufferedSource): Flow<RfidReaderFirmwareCommon.UploadStatus> =
        RxJavaInterop.toV2Flowable(firmwareReader.firmwareUpdate(source)).asFlow()
}
