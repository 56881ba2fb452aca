/*
 * Adapts an IDHand reader to the shared reader adapter base by supplying its feedback, version
 * values and identity. feedback converts the app's feedback kind to the matching HAL Feedback
 * value and hands it to the connected reader's feedback capability on a coroutine in scope. The
 * supplied firmware version and the software version both have every "v" removed, so they use the
 * same plain numeric form as the minimum version. The reader name comes from the connected reader,
 * or from the Bluetooth device when none is available.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters.idhand

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import com.galneto.retail.hal.DeviceManager
import com.galneto.retail.hal.feedback.Feedback
import com.galneto.retail.hal.rfid.capabilities.FeedbackCapability
import com.galneto.retail.hal.rfid.capabilities.firmwareFlashCapability
import com.galneto.retail.dravavex.devices.domain.ReaderFeedback
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.RfidReaderSettings
import com.galneto.retail.dravavex.devices.domain.VersionNumber
import com.galneto.retail.dravavex.readers.hwlibadapters.AbstractReaderAdapter
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
internal class IDHandAdapter(
    deviceManager: DeviceManager,
    readerFeedback: ReaderFeedback,
    countryCode: String,
    private val bluetoothDevice: BluetoothDevice,
    private val settings: RfidReaderSettings
) : AbstractReaderAdapter(
    deviceManager,
    bluetoothDevice,
    readerFeedback,
    settings,
    countryCode
) {
    companion object {}

    /**
     * When settings.shouldBeep() is false, this returns without launching anything. Otherwise the
     * mapping and the call to the reader run in scope, so the caller does not wait for the reader.
     */
    override fun feedback(feedback: RfidReaderCommon.Feedback) {
        if (settings.shouldBeep()) {
            scope.launch {
                val androidHalFeedback = when (feedback) {
                    RfidReaderCommon.Feedback.Alert -> Feedback.ALERT
                    RfidReaderCommon.Feedback.Notify -> Feedback.NOTIFY
                    RfidReaderCommon.Feedback.Subtle -> Feedback.SUBTLE
                    RfidReaderCommon.Feedback.Success -> Feedback.SUCCESS
                    RfidReaderCommon.Feedback.Failure -> Feedback.FAILURE
                    RfidReaderCommon.Feedback.Connect -> Feedback.CONNECT
                    RfidReaderCommon.Feedback.Disconnect -> Feedback.DISCONNECT
                    RfidReaderCommon.Feedback.BatteryLow -> Feedback.BATTERY_LOW
                }

                // The connected reader is looked up inside the coroutine, when it runs, not when
                // feedback is called. If the reader lists no FeedbackCapability, firstOrNull gives
                // null and the safe call below sends nothing.
                val feedbackCapability = requireConnectedReader().capabilities.filterIsInstance<FeedbackCapability>().firstOrNull()

                feedbackCapability?.feedback(androidHalFeedback)
            }
        }
    }

    /**
     * Null when no reader is connected, when firmwareFlashCapability is absent, or when getLatest
     * returns null. Otherwise every "v" is removed, so "v52" becomes "52".
     */
    override val suppliedFirmwareVersion: VersionNumber?
        get() {
            return getConnectedReaderOrNull()
                ?.firmwareFlashCapability
                ?.getLatest()
                ?.toString()
                ?.replace("v", "")
                ?.let { VersionNumber(it) }
        }
    /**
     * replace removes every "v" in the string, not only a leading one, so "v1.2" becomes "1.2".
     */
    override val softwareVersion: VersionNumber
        get() = VersionNumber(super.softwareVersion.version.replace("v", ""))

    // Must not contain any v's, because the "v" is stripped from suppliedFirmwareVersion and softwareVersion
    override val minimumSupportedFirmwareVersion: VersionNumber
        get() = VersionNumber("51")

    override val readerType: RfidReaderCommon.Type
        get() = RfidReaderCommon.Type.IDHand2

    override val formFactor: RfidReaderCommon.FormFactor
        get() = RfidReaderCommon.FormFactor.IDHAND

    override fun hasIndependentFeedback(): Boolean = true

    override val hardwareVersion = "255"

    /**
     * Uses the connected reader's name first. The Elvis operator falls back to the Bluetooth
     * device name when no reader is connected or the reader's name is null.
     */
    override val name: String
        get() {
            return fetchStringFromReader {
                getConnectedReaderOrNull()?.name
                    ?:
                    bluetoothDevice.name
            }
        }
}
