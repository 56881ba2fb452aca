/*
 * Groups the small flow adapters and callbacks the RFID reader uses to turn query responses into
 * tags and to drive connection and inventory setup. Each nested Flow class wraps an upstream flow
 * and does its work in a paired FlowCollector. Mapping or filtering therefore happens one value at
 * a time as the downstream collector pulls, with nothing buffered. The inner classes use the outer
 * reader's members, so ConnectLoop, ConfigureInventoryTask and DeviceMatcher act on shared reader
 * state instead of holding their own. The plain objects keep no state and handle comparison, delay
 * choice and logging.
 */
package app.device6

import android.bluetooth.BluetoothDevice
import app.action.ActionType
import app.config3.RfidReaderConfigurator
import app.devices.RefillResult
import com.galneto.retail.hal.connectToSingleReader as connectReader
import app.util.HexUtils
import events.HalReader
import events.QueryResponse
import io.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import reader2.EpcTag
import reader2.FirmwareVersion
import reader2.ReaderConstants
import scanner.barcode.BibsDeviceType
import scanner.barcode.ReaderConnection

class RfidReader {

    /**
     * Emits exactly one EpcTag for every QueryResponse. The EPC bytes are hex-encoded, and rssi
     * and timestamp are carried over unchanged.
     */
    class MappedFlow(upstream: Flow<QueryResponse>) : Flow<EpcTag> {
        private val upstream = upstream

        override suspend fun collect(result: FlowCollector<EpcTag>) {
            upstream.collect(CollectEmitter(result))
        }

        class CollectEmitter(result: FlowCollector<EpcTag>) : FlowCollector<QueryResponse> {
            private val result = result

            override suspend fun emit(value: QueryResponse) {
                result.emit(EpcTag(
                    HexUtils.bytesToHex(value.epc.bytes),
                    value.rssi,
                    value.timestamp,
                ))
            }
        }
    }

    // Passes on only the null values of the upstream flow.
    class FilterNullFlow(upstream: Flow<HalReader?>) : Flow<HalReader?> {
        private val upstream = upstream

        override suspend fun collect(result: FlowCollector<HalReader?>) {
            upstream.collect(FilterNullEmitter(result))
        }

        /**
         * Drops every non-null value, so the downstream collector only ever sees nulls. An
         * upstream that emits only readers yields nothing downstream.
         */
        class FilterNullEmitter(result: FlowCollector<HalReader?>) : FlowCollector<HalReader?> {
            private val result = result

            override suspend fun emit(value: HalReader?) {
                if (value == null) {
                    result.emit(value)
                }
            }
        }
    }

    /**
     * For each upstream set, emits the first connection whose kind is READER_BIBS, or null when
     * the set has none. Downstream gets one value per set, with an explicit null when no such
     * connection is present.
     */
    class ReaderBibsFlow(upstream: Flow<Set<ReaderConnection>>) : Flow<ReaderConnection?> {
        private val upstream = upstream

        override suspend fun collect(result: FlowCollector<ReaderConnection?>) {
            upstream.collect(ReaderBibsFilter(result))
        }

        class ReaderBibsFilter(result: FlowCollector<ReaderConnection?>) : FlowCollector<Set<ReaderConnection>> {
            private val result = result

            override suspend fun emit(value: Set<ReaderConnection>) {
                // If a set holds several READER_BIBS entries, the set's iteration order decides
                // which one is passed on.
                result.emit(value.firstOrNull { it.kind == BibsDeviceType.READER_BIBS })
            }
        }
    }

    object ReadConnectionFlow {
        /**
         * Forwards every value of value.settings into source and suspends until that flow
         * completes.
         */
        suspend fun invokeTyped(source: FlowCollector<Set<ReaderConnection>>, value: ReaderConnection) {
            source.emitAll(value.settings)
        }
    }

    /**
     * Keeps only tags for which isRegistered() returns true. Other tags are dropped without any
     * log.
     */
    class ActiveFilterFlow(upstream: Flow<EpcTag>) : Flow<EpcTag> {
        private val upstream = upstream

        override suspend fun collect(result: FlowCollector<EpcTag>) {
            upstream.collect(ActiveFilterEmitter(result))
        }

        class ActiveFilterEmitter(result: FlowCollector<EpcTag>) : FlowCollector<EpcTag> {
            private val result = result

            override suspend fun emit(value: EpcTag) {
                if (value.isRegistered()) {
                    result.emit(value)
                }
            }
        }
    }

    object OnStartLogger {
        /**
         * Emits nothing into the collector and only writes a debug line.
         */
        suspend fun invokeTyped(collector: FlowCollector<Unit>) {
            Logger.debug("onStart")
        }
    }

    object ComparatorByLabel {
        /**
         * Orders by the version field alone, so other fields of FirmwareVersion never affect the
         * result. It is negative when v1's version sorts first and zero when the versions are
         * equal.
         */
        fun compareLabels(v1: FirmwareVersion, v2: FirmwareVersion): Int {
            return v1.version.compareTo(v2.version)
        }
    }

    class StringOrEmpty(block: suspend () -> String?) {
        private val block = block

        suspend fun invokeTyped(scope: CoroutineScope): String {
            // A null from block becomes an empty string, so callers always receive a non-null
            // String.
            return block() ?: ""
        }
    }

    object DeviceLogger {
        suspend fun invokeTyped(device: EpcTag) {
            Logger.debug(device.epc)
        }
    }

    object DelayByStateMapper {
        /**
         * For example, BUSY gives 0, and every other RefillResult gives 600.
         */
        fun delayFor(state: RefillResult): Long {
            return if (state == RefillResult.BUSY) {
                0L
            } else {
                600L
            }
        }
    }

    inner class ServiceFlowProvider : () -> Flow<*> {
        override fun invoke(): Flow<*> {
            return connectedFlow()
        }
    }

    inner class ConnectFlowProvider : () -> Flow<*> {
        override fun invoke(): Flow<*> {
            return batteryFlow()
        }
    }

    inner class ConnectLoop : suspend (CoroutineScope) -> Unit {
        /**
         * Steps run in strict order: the read loop and tag refresh, then the running check, then
         * configuration and readiness. Only after polling is enabled is the serial number read and
         * passed to setConnecting.
         */
        override suspend operator fun invoke(scope: CoroutineScope) {
            runStartReadLoop()
            runRefreshTrackedTags()
            // If isRunningFlag is false after the first two steps, nothing is configured. onReady,
            // polling and the serial read are then never reached.
            if (!isRunningFlag) {
                return
            }
            // A new configurator is built from the current settings on every connect and applied
            // to reader2 before runStartConfiguration.
            val configurator = RfidReaderConfigurator(settings)
            configurator.onConnect(reader2)
            runStartConfiguration()
            onReady()
            setPollingEnabled(true)
            val serial = reader2.readSerialNumber()
            setConnecting(serial)
            // The connect sound plays only when isConnected reads false after setConnecting has
            // run.
            if (!isConnected) {
                playSound(ReaderConstants.NotificationSound.Connect)
            }
        }
    }

    inner class ConfigureInventoryTask(action: ActionType) : suspend (CoroutineScope) -> Unit {
        private val action = action

        override suspend operator fun invoke(scope: CoroutineScope) {
            try {
                // COUNT, RECEIVE_SHIPMENT, PREPARE and PICKUPS_HIGH share runPerformAction, which
                // receives the action itself. Each other listed action has its own routine, and
                // any unlisted action does nothing.
                when (action) {
                    ActionType.COUNT, ActionType.RECEIVE_SHIPMENT, ActionType.PREPARE, ActionType.PICKUPS_HIGH -> {
                        runPerformAction(action)
                    }
                    ActionType.IDENTIFY -> {
                        runIdentify()
                    }
                    ActionType.MOVE -> {
                        runPerformMove()
                    }
                    ActionType.REMOVE_DISPLAY -> {
                        runRemoveDisplay()
                    }
                    ActionType.PICKUPS_LOW -> {
                        runPickupsLow()
                    }
                    ActionType.DESTROY -> {
                        runReadTagData()
                    }
                    ActionType.RESERVED_FOR_PEAK_RELEASE -> {
                        runPeakRelease()
                    }
                    ActionType.RESERVED_FOR_CUSTOMER_RELEASE -> {
                        runCustomerRelease()
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                // Any Exception from the chosen routine is logged with the action and its message,
                // not rethrown, so the task returns normally.
                Logger.error("configureForInventory(${action}) failed -> ${e.message}")
            }
        }
    }

    inner class DeviceMatcher(device: BluetoothDevice) : (Set<HalReader>) -> Unit {
        private val device = device

        override operator fun invoke(devices: Set<HalReader>) {
            // Compares each reader's model with the Bluetooth device's address. The first match is
            // connected through deviceManager, and an empty or non-matching set leads to no call.
            val match = devices.firstOrNull { it.model == device.address }
            if (match != null) {
                Logger.debug("connecting...")
                connectReader(deviceManager, match)
            }
        }
    }
}
