/*
 * Adapts a Bluetooth-connected RFID reader to RfidReader, with a fixed GUN device type and no
 * filtering support. Model and name come from the string the driver returns through
 * runBlockingOrEmpty. Tag reads reach callers through wrapFlow, which turns each QueryResponse
 * into one EpcTag.
 */
package bluetooth3

import android.bluetooth.BluetoothDevice
import app.device6.RfidReader
import com.galneto.retail.hal.DeviceManager as DeviceCoordinator
import app.util.HexUtils
import events.QueryResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import reader2.EpcTag
import reader2.FirmwareVersion
import rfid.Reader.ReaderModel
import rfid.Reader.ScanTarget
import reader2.ReaderEventListener
import reader2.ReaderStatusReport

class BluetoothReaderDevice(
    deviceManager: DeviceCoordinator,
    bluetoothDevice: BluetoothDevice?,
    androidFeedback: ReaderEventListener,
    settings: ReaderStatusReport,
    countryCode: String,
    autoStart: Boolean,
) : RfidReader(
    deviceManager,
    bluetoothDevice,
    androidFeedback,
    settings,
    countryCode,
    autoStart
) {

    override fun Flow<QueryResponse>.wrapFlow(): Flow<EpcTag> {
        return ReadingFlowMapper(this)
    }

    private val bluetoothDevice: BluetoothDevice? = bluetoothDevice

    init {
        setFirmwareVersion(FirmwareVersion("0", getHardwareVersion()))
    }

    private val deviceType = ScanTarget.GUN

    private val deviceId = ""

    companion object

    /**
     * Only a string containing 1128 maps to TSL1128; any string without it gives NoReader.
     */
    override fun getModel() =
        runBlockingOrEmpty { driver?.clearTags() }.let {
            when {
                it.contains("1128") -> ReaderModel.TSL1128
                else -> ReaderModel.NoReader
            }
        }

    /**
     * With a driver, the name is the first four characters of its string followed by modelName.
     * Without one, it falls back to the Bluetooth device's own name.
     */
    override fun getName() = runBlockingOrEmpty {
        driver?.let {
            val deviceNumber = it.clearTags().substring(0, 4)
            "$deviceNumber $modelName"
        } ?: bluetoothDevice?.name
    }

    override fun getDeviceId(): String = deviceId

    override fun supportsFiltering() = false

    override fun getDeviceType(): ScanTarget = deviceType

    /**
     * Collecting this flow collects upstream through a wrapping collector, so nothing is read
     * until a caller collects. Tags then arrive in the same order as the responses.
     */
    private class ReadingFlowMapper(val upstream: Flow<QueryResponse>) : Flow<EpcTag> {
        override suspend fun collect(collector: FlowCollector<EpcTag>) =
            upstream.collect(ReadingCollector(collector))
    }

    private class ReadingCollector(val downstream: FlowCollector<EpcTag>) : FlowCollector<QueryResponse> {
        override suspend fun emit(value: QueryResponse) {
            val reading = value
            // The EPC bytes become formatted hex. The RSSI is multiplied by ten before narrowing
            // to Short, so a reading of -45 is stored as -450.
            downstream.emit(
                EpcTag(
                    HexUtils.bytesToFormattedHex(reading.epc.bytes),
                    (reading.rssi * 10).toShort(),
                    reading.timestamp
                )
            )
        }
    }
}
