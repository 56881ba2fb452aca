/*
 * Adapts a Bluebird RFID reader to the shared RfidReader base, choosing per model how raw query
 * responses become EpcTag readings. detectModel sorts the reader into four models from the text
 * that clearTags() reports and from whether a Bluetooth device was given. wrapFlow uses that model
 * to wrap the response flow in one of two RSSI-scaling flows. Construction sets a v0
 * FirmwareVersion base state; onReady then runs the base startup, rejects a reader that reports
 * v0, and queues a newer FirmwareVersion as pendingState. The name and model lookups block the
 * calling thread while they query the reader.
 */
package bluebird

import android.bluetooth.BluetoothDevice
import app.device6.RfidReader
import com.galneto.retail.hal.DeviceManager as DeviceCoordinator
import app.util.HexUtils
import events.QueryResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import reader2.EpcTag
import reader2.FirmwareVersion
import reader2.ReaderConstants
import reader2.ReaderEventListener
import reader2.ReaderStatusReport

/**
 * A Bluebird RFID reader
 *
 * @property bluetoothDevice The Bluetooth device of a standalone reader; null for a sled
 */
class BluebirdReader(
    deviceManager: DeviceCoordinator,
    private val bluetoothDevice: BluetoothDevice?,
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
    autoStart,
) {

    init {

        // Base state until onReady() reads the firmware version
        setBaseState(FirmwareVersion("v0"))
    }

    override val isEmulated: Boolean get() = false

    /**
     * Fixed value, returned unchanged by readerModel below.
     */
    private val scanTarget = ReaderConstants.ScanTarget.GUN

    private val emptySerialNumber = ""

    /**
     * detectModel runs each time wrapFlow is called, so the model is picked per wrapped flow and
     * not cached. The detectModel below returns only the four models listed, so the else branch is
     * not reached.
     */
    override fun Flow<QueryResponse>.wrapFlow(): Flow<EpcTag> = when (detectModel()) {

        // RFR900 readings are scaled and offset; for example, a raw 10 becomes 10 * 8 - 100 = -20.
        ReaderConstants.ReaderModel.BluebirdRFR900Sled,
        ReaderConstants.ReaderModel.BluebirdRFR900Standalone,
        -> RssiScaleFlow(this)

        // RFR901 readings are only multiplied; for example, a raw 10 becomes 10 * 11 = 110.
        ReaderConstants.ReaderModel.BluebirdRFR901Sled,
        ReaderConstants.ReaderModel.BluebirdRFR901Standalone,
        -> ScaledRssiFlow(this)

        else -> throw IllegalStateException("Unknown Bluebird reader!")
    }

    /**
     * Startup the reader
     */
    override fun onReady() = runBlocking {

        // The base startup runs first, before this reader is queried below.
        super.onReady()

        // Read the firmware version reported by the reader
        val nextFirmwareVersion = reader.readTemperature()

        // Firmware version v0 is not supported
        if (nextFirmwareVersion.toString() == "v0") {
            // This is thrown inside runBlocking, so it leaves onReady to the caller and
            // pendingState is not set.
            throw IllegalArgumentException("Bluebird reader has firmware version v0, which we do not support")
        }

        // The queued version is the fixed string here, chained onto initialState; the value read
        // above is only compared against v0.
        pendingState = FirmwareVersion(version = "v20180000", previousState = initialState)
    }

    /**
     * Get the reader model for the current reader instance
     *
     * @return A [ReaderConstants.ReaderModel] instance representing the current model
     */
    override fun detectModel(): ReaderConstants.ReaderModel {

        // This is null when readerOrNull has no reader, and that case counts as not RFR900 below.
        val deviceAttributes = runBlockingOrEmpty { readerOrNull?.clearTags() }

        // An "RFR900" in the reported text means an RFR900; a Bluetooth device means a standalone reader
        val standalone = deviceAttributes?.contains("RFR900") == true
        val bluetooth = bluetoothDevice != null

        // Order matters: the combined case must be tested first, because either single-flag case
        // would also match it. For example, RFR900 text without a Bluetooth device falls through
        // to RFR900Sled.
        return when {
            standalone && bluetooth -> ReaderConstants.ReaderModel.BluebirdRFR900Standalone
            standalone -> ReaderConstants.ReaderModel.BluebirdRFR900Sled
            bluetooth -> ReaderConstants.ReaderModel.BluebirdRFR901Standalone
            else -> ReaderConstants.ReaderModel.BluebirdRFR901Sled
        }
    }

    /**
     * A human readable name for this reader
     */
    override val name: String?
        get() = runBlockingOrEmpty {
            // With a reader, the first six characters of its clearTags() text plus modelName form
            // the name. Without one, the Bluetooth device name is used, which is null for a sled.
            readerOrNull?.let { it.clearTags().substring(0, 6) + " " + modelName }
                ?: bluetoothDevice?.name
        }

    override val serialNumber: String get() = emptySerialNumber

    override val readerModel: ReaderConstants.ScanTarget get() = scanTarget

    companion object

    /**
     * Wraps upstream lazily: nothing is read until collect, and each collect re-collects upstream
     * through a new collector.
     */
    private class RssiScaleFlow(
        private val upstream: Flow<QueryResponse>,
    ) : Flow<EpcTag> {

        override suspend fun collect(collector: FlowCollector<EpcTag>) {
            upstream.collect(RssiScaleCollector(collector))
        }

        private class RssiScaleCollector(
            private val downstream: FlowCollector<EpcTag>,
        ) : FlowCollector<QueryResponse> {

            /**
             * Emits one EpcTag per response: the EPC bytes become hex text, and the timestamp
             * passes through unchanged.
             */
            override suspend fun emit(value: QueryResponse) {
                downstream.emit(
                    EpcTag(
                        // RFR900: RSSI scaled by 8 and offset by -100
                        epc = HexUtils.toHex(value.epc.bytes),
                        rssi = (value.rssi * 8 - 100).toShort(),
                        timestamp = value.timestamp,
                    ),
                )
            }
        }
    }

    /**
     * Wraps the flow the same way as RssiScaleFlow and differs only in the RSSI formula its
     * collector applies.
     */
    private class ScaledRssiFlow(
        private val upstream: Flow<QueryResponse>,
    ) : Flow<EpcTag> {

        override suspend fun collect(collector: FlowCollector<EpcTag>) {
            upstream.collect(ScaledRssiCollector(collector))
        }

        private class ScaledRssiCollector(
            private val downstream: FlowCollector<EpcTag>,
        ) : FlowCollector<QueryResponse> {

            /**
             * Mirrors RssiScaleCollector's mapping except for the RSSI factor.
             */
            override suspend fun emit(value: QueryResponse) {
                downstream.emit(
                    EpcTag(
                        // RFR901: RSSI scaled by 11
                        epc = HexUtils.toHex(value.epc.bytes),
                        rssi = (value.rssi * 11).toShort(),
                        timestamp = value.timestamp,
                    ),
                )
            }
        }
    }
}
