package com.galneto.retail.dravavex.devices.domain.readers

import com.galneto.retail.dravavex.devices.domain.RfidReaderFirmwareCommon
import com.galneto.retail.dravavex.devices.domain.VersionNumber
import kotlinx.coroutines.flow.Flow
import okio.BufferedSource

/**
 * Because this extends RfidReaderV2, v1() here must return RfidReaderFirmware, narrowing the
 * parent's return type. Both firmware version properties default to null unless an implementation
 * overrides them.
 */
interface RfidReaderFirmwareV2: RfidReaderFirmwareCommon, RfidReaderV2 {

    /**
     * @param source Binary data used for firmware update
     */
    fun firmwareUpdate(source: BufferedSource): Flow<RfidReaderFirmwareCommon.UploadStatus>

    /**
     * The version number of the firmware supplied with the reader.
     *
     *
     * Can be null if the reader doesn't come with a bundled firmware.
     */
    val suppliedFirmwareVersion: VersionNumber? get() = null

    /**
     * The minimum version number that the reader must be upgraded to.
     *
     *
     * The reader should avoid being used in this state until a firmware update to [suppliedFirmwareVersion] is applied.
     * Can be null if the reader does not need an upgrade.
     */
    val minimumSupportedFirmwareVersion: VersionNumber? get() = null

    /**
     * @see [com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2]
     */
    @Deprecated("Use RfidReaderFirmwareV2 when possible")
    override fun v1(): RfidReaderFirmware



}
