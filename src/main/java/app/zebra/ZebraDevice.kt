/*
 * Adapts a Zebra handheld to the RfidReader base. It fixes the scan target as a gun and turns
 * reconnect off. It converts raw query responses into EpcTag values and identifies the reader
 * model by running checks on the HAL reader in a set order. When the base reports readiness, the
 * detected model picks a firmware version string, which is passed on as pending state.
 */
package app.zebra

import android.bluetooth.BluetoothDevice
import app.device6.RfidReader
import com.galneto.retail.hal.DeviceManager as DeviceCoordinator
import app.rfid3.Comparators
import app.util.HexUtils
import events.HalReader
import events.QueryResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import reader2.ComparatorParcelable
import reader2.DeviceConnection
import reader2.EpcTag
import reader2.FirmwareVersion
import reader2.ReaderConstants.ReaderModel
import reader2.ReaderConstants.ScanTarget
import reader2.ReaderEventListener
import rfid3.hasBleName
import rfid3.hasNetworkPrefix
import rfid3.hasRfidPrefix
import rfid3.hasSerialPrefix
import rfid3.hasTcpPrefix
import rfid3.isZebraReader

class ZebraDevice(
    deviceManager: DeviceCoordinator,
    device: BluetoothDevice?,
    androidFeedback: ReaderEventListener,
    settings: DeviceConnection,
    countryCode: String,
    autoStart: Boolean
) : RfidReader(
    deviceManager,
    device,
    androidFeedback,
    settings,
    countryCode,
    autoStart
) {

    /**
     * Keeps the constructor's device so getName can fall back to its name when no reader is
     * available.
     */
    private val bluetoothDevice: BluetoothDevice? = device

    init {
        setInitialState(ComparatorParcelable(Comparators.versionComparator))
    }

    override val deviceType: ScanTarget
        get() = ScanTarget.GUN


    override fun supportsReconnect(): Boolean {
        return false
    }

    /**
     * Lets the base turn its QueryResponse stream into EpcTag values through MappedFlow.
     */
    override fun Flow<QueryResponse>.wrapFlow(): Flow<EpcTag> =
        MappedFlow(this)

    override fun getPrefix(): String {
        return ""
    }


    /**
     * Calls super first, then maps the model to a firmware version. Any other model, NoReader
     * included, hands null to setPendingState.
     */
    override fun onReady() {
        super.onReady()

        val pair = when (getReaderModel()) {
            ReaderModel.ZebraRFD4030,
            ReaderModel.ZebraRFD4031G0,
            ReaderModel.ZebraRFD4031G1,
            ReaderModel.ZebraRFD90PremiumPlus,
            ReaderModel.ZebraRFD90PremiumPlusLongRange -> FirmwareVersion("PAAFKS00-002-R00", initialState)

            ReaderModel.ZebraRFD8500 -> FirmwareVersion("PAACPS00-006-R71",initialState)
            else -> null
        }
        setPendingState(pair)
    }

    /**
     * runBlocking blocks the calling thread while detectReaderModel suspends. With no reader it
     * returns NoReader without running any check.
     */
    override fun getReaderModel(): ReaderModel = runBlocking {
        val reader = readerOrNull ?: return@runBlocking ReaderModel.NoReader
        detectReaderModel(reader)
    }

    /**
     * With no reader, it returns the Bluetooth device's name, which may be null. Otherwise it
     * joins the first seven characters of clearTags() and modelName with a space.
     */
    override fun getName(): String? = runBlockingOrEmpty {
        val reader = readerOrNull ?: return@runBlockingOrEmpty bluetoothDevice?.name
        "${reader.clearTags().substring(0, 7)} ${modelName}"
    }

    // The synchronous checks run first; only then is the reader queried to tell the RFD90 variants apart.
    private suspend fun detectReaderModel(reader: HalReader): ReaderModel = when {
        // The first matching check wins, so a reader that passes several checks gets the earliest
        // model in this list.
        reader.hasBleName() -> ReaderModel.ZebraRFD8500
        reader.hasTcpPrefix() -> ReaderModel.ZebraRFD4030
        reader.hasNetworkPrefix() -> ReaderModel.ZebraRFD4031G0
        reader.hasSerialPrefix() -> ReaderModel.ZebraRFD4031G1
        reader.isZebraReader() -> ReaderModel.ZebraRFD90PremiumPlusLongRange
        reader.hasRfidPrefix() -> ReaderModel.ZebraRFD90PremiumPlus
        else -> ReaderModel.NoReader
    }


    /**
     * Adds no buffering. Each collect starts a new upstream collection and maps elements one by
     * one as they arrive.
     */
    private class MappedFlow(
        private val upstream: Flow<QueryResponse>
    ) : Flow<EpcTag> {

        override suspend fun collect(collector: FlowCollector<EpcTag>) {
            upstream.collect(MappingFlowCollector(collector))
        }

        private class MappingFlowCollector(
            private val downstream: FlowCollector<EpcTag>
        ) : FlowCollector<QueryResponse> {

            /**
             * The EPC bytes become a hex string and the timestamp passes through unchanged. RSSI
             * is multiplied by ten and then narrowed to Short, so an rssi of -52 becomes -520.
             */
            override suspend fun emit(value: QueryResponse) {
                downstream.emit(
                    EpcTag(
                        HexUtils.bytesToHex(value.epc.bytes()),
                        (value.rssi * 10).toShort(),
                        value.timestamp
                    )
                )
            }
        }
    }


    companion object
}
