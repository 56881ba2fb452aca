/*
 * Wraps a reader driver and its connection handler as a Device2, and tracks a BUSY/IDLE state that
 * callers can watch. Most commands go through runWhenConnected, which rejects calls unless the
 * connection is configuring or connected and runs the driver call on the single-threaded context.
 * Two commands also pass through runExclusive, which marks the reader busy around them. The
 * private flow wrappers turn the driver's raw streams into tag responses with timestamps and into
 * a Unit signal for each trigger release.
 */
package events

import app.devices.Device2
import com.galneto.retail.hal.State
import app.util.SystemClock2
import com.galneto.retail.hal.rfid.driver.exception.NotConnectedException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import querysession.QueryParameters
import rfid.reader.ConnectionState
import rfid.reader.FilterCriteria
import rfid.reader.Passwords
import rfid.reader.ReaderDriver
import rfid.reader.Regulation2
import rfid.reader.TransportType
import rfid.reader.WriteParameters
import rfid4.DriverConnection

/** An RFID reader coordinating a [ReaderDriver] with a [DriverConnection] for communication. */
class HalReader(
    private val owner: Any,
    private val driver: ReaderDriver,
    private val connectionHandler: DriverConnection,
    private val singleThreadedContext: CoroutineContext,
    /** Provider for the current time, used to timestamp query responses. */
    private val clock: () -> Long = { SystemClock2.currentMillis() },
) : Device2 {

    // Name, brand, transport, model and version are read once, at construction, so equals and
    // hashCode stay the same even if the driver later reports other values.
    private val name = driver.getName()
    private val brand = driver.getManufacturer()
    private val transport = driver.getTransport()

    private val model = driver.getAddress()
    private val version = driver.getSdkVersion()

    private val eventFlow = driver.flow
    private val statusFlow = driver.getStateFlow()
    // Keeps only TriggerEvent items from the driver stream, then only those in the RELEASED state,
    // and emits Unit for each one.
    private val connectionFlow = ValueFlow(ReleasedFilterFlow(ActiveFilterFlow(driver.flow)))

    // The declared type is read-only, but the object is a MutableStateFlow; the casts elsewhere in
    // the class depend on this.
    private val stateFlow: StateFlow<State> = MutableStateFlow(State.IDLE)

    private val connectionStateFlow = connectionHandler.state

    override fun getOwner(): Any {
        return owner
    }

    override fun getName(): String {
        return name
    }

    // Marks the reader busy while the block runs and idle again afterwards.
    private suspend fun <T : Any> runExclusive(block: suspend () -> T): T {
        (getStateFlow() as MutableStateFlow<State>).emit(State.BUSY)
        // The finally block resets the state to IDLE even when the block throws, for example a
        // NotConnectedException raised inside it.
        try {
            return block()
        } finally {
            (getStateFlow() as MutableStateFlow<State>).emit(State.IDLE)
        }
    }

    private suspend fun <T : Any> runWhenConnected(block: suspend () -> T): T {
        // Both CONFIGURING and CONNECTED count as usable, so commands can run while the connection
        // is still being set up.
        val connected = connectionHandler.state.value in listOf(
            ConnectionState.CONFIGURING,
            ConnectionState.CONNECTED
        )

        if (!connected) {
            throw NotConnectedException("Reader is not connected at this moment!")

        } else {

            // Every guarded driver call is moved onto the same single-threaded context, so these
            // calls never overlap.
            return withContext(singleThreadedContext) {
                block()
            }

        }
    }

    suspend fun pollStatus() = runWhenConnected { driver.pollStatus() }

    suspend fun applyConfiguration(passwords: Passwords) {
        // runExclusive wraps the connection check, so BUSY is emitted before the check; if the
        // check fails, the state still returns to IDLE.
        return runExclusive { runWhenConnected { driver.writeCommand(passwords) } }
    }

    fun observeConnectionState(): Flow<QueryResponse> {

        // Each collection starts a new pass and sets BUSY when it starts; onCompletion sets IDLE
        // after normal end, error or cancellation.
        val started = driver.getResponseFlow()
            .onStart { (getStateFlow() as MutableStateFlow<State>).emit(State.BUSY) }

        // Responses with an empty epc are dropped first, and the rest are mapped with a timestamp;
        // flowOn runs all of these steps on the single-threaded context.
        return MappedFlow(FilteredFlow(started), clock)
            .onCompletion { (getStateFlow() as MutableStateFlow<State>).emit(State.IDLE) }
            .flowOn(singleThreadedContext)

    }

    suspend fun applyPower(parameters: WriteParameters) {
        return runExclusive { runWhenConnected { driver.sendRequest(parameters) } }
    }

    suspend fun resetDevice() {
        return runWhenConnected { driver.calibrate() }
    }

    /** Applies the given limit, bounded above by [readPower] and below by [readAntenna]. */
    suspend fun throttle(limit: Int) {
        // If the reader is not connected, either read throws NotConnectedException before any
        // power is set.
        val current = readPower()
        val ceiling = readAntenna()

        val target = minOf(current, limit)
        // Clamps the limit into the range from readAntenna up to readPower. With current 30 and
        // floor 10: limit 50 gives min 30 and then max 30, so 30; limit 5 gives min 5 and then
        // max(10, 5), so 10.
        val applied = maxOf(ceiling, target)

        return driver.setPower(applied)
    }

    suspend fun sendCommand(parameters: QueryParameters) {
        // Switches to the single-threaded context directly, without the connection check that
        // runWhenConnected applies.
        return withContext(singleThreadedContext) {
            driver.setFilter(parameters)
        }
    }

    suspend fun setMode(mode: Regulation2) {
        return runWhenConnected { driver.configureAntennas(mode) }
    }

    suspend fun setRegion(criteria: FilterCriteria) {
        return runWhenConnected { driver.applySettings(criteria) }
    }

    suspend fun writeTag(epc: String, data: String) {
        // Calls the driver on the caller's context, with no connection check and no context
        // switch.
        return driver.writeTag(epc, data)
    }

    suspend fun inventory() {
        return driver.connect3()
    }

    /** Connect to the reader hardware. */
    fun connect() {
        return connectionHandler.connect()
    }

    /** Disconnect from the reader hardware. */
    fun disconnect() {
        return connectionHandler.disconnect()
    }

    fun getModel(): String {
        return model
    }

    fun getStatusFlow(): StateFlow<ReaderState?> {
        return statusFlow
    }

    fun getCapabilities(): Set<ReaderCapabilities> {
        return driver.getCapabilities()
    }

    fun getConnectionStateFlow(): StateFlow<ConnectionState?> {
        return connectionStateFlow;
    }

    suspend fun resetState() = runWhenConnected { driver.startInventory() }

    suspend fun readTemperature() = runWhenConnected { driver.stopInventory() }

    fun getBrand(): String {
        return brand
    }

    suspend fun readSettings() = runWhenConnected { driver.readBatteryLevel() }

    suspend fun readPower(): Int = runWhenConnected { driver.resetReader() }

    suspend fun readAntenna(): Int = runWhenConnected { driver.readSerial() }

    suspend fun clearTags() = runWhenConnected { driver.readFirmware() }

    suspend fun reboot() = runWhenConnected { driver.clearBuffer() }

    override fun getStateFlow(): StateFlow<State> {
        return stateFlow
    }

    suspend fun startInventory() = runWhenConnected { driver.readConfig() }

    fun getTransport(): TransportType {
        return transport
    }

    fun getEventFlow(): Flow<Unit> {
        return connectionFlow
    }

    // Equality uses name, model, brand and transport, the same four fields that hashCode combines.
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        if (javaClass != other::class.java) return false

        other as HalReader

        if (getName() != other.getName()) return false
        if (model != other.model) return false
        if (brand != other.brand) return false
        if (transport != other.transport) return false

        return true
    }

    override fun hashCode(): Int {
        var result = getName().hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + transport.hashCode()
        return result
    }

    override fun toString(): String {
        // Reads the live connection state, so the text for the same reader changes over time.
        return "brand:${brand} name:${getName()} transport:${transport} conn-state:${connectionHandler.state.value}"
    }
}

// ---------- named filtering flow types ----------

private class FilteredFlow(
    private val upstream: Flow<rfid.reader.QueryResponse>
) : Flow<rfid.reader.QueryResponse> {
    /**
     * Each wrapper here holds no state, and all filtering or mapping happens in its collector;
     * collecting again collects the upstream again.
     */
    override suspend fun collect(collector: FlowCollector<rfid.reader.QueryResponse>) {
        upstream.collect(FilteredCollector(collector))
    }
}

private class FilteredCollector(
    private val downstream: FlowCollector<rfid.reader.QueryResponse>
) : FlowCollector<rfid.reader.QueryResponse> {
    override suspend fun emit(value: rfid.reader.QueryResponse) {
        // Keeps only responses whose epc is not empty.
        if (value.epc.isNotEmpty()) downstream.emit(value)
    }
}

private class MappedFlow(
    private val upstream: Flow<rfid.reader.QueryResponse>,
    private val clock: () -> Long
) : Flow<QueryResponse> {
    override suspend fun collect(collector: FlowCollector<QueryResponse>) {
        upstream.collect(MappedCollector(collector, clock))
    }
}

private class MappedCollector(
    private val downstream: FlowCollector<QueryResponse>,
    private val clock: () -> Long
) : FlowCollector<rfid.reader.QueryResponse> {
    override suspend fun emit(value: rfid.reader.QueryResponse) {
        // The clock is read once for each element, when it arrives, so the timestamp is the
        // delivery time of each response.
        downstream.emit(QueryResponseMapper.toQueryResponse(value, clock()))
    }
}

private class ActiveFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<TriggerEvent> {
    override suspend fun collect(collector: FlowCollector<TriggerEvent>) {
        upstream.collect(ActiveFilterCollector(collector))
    }
}

private class ActiveFilterCollector(
    private val downstream: FlowCollector<TriggerEvent>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Passes on only TriggerEvent values and drops every other item, nulls included.
        if (value is TriggerEvent) downstream.emit(value)
    }
}

private class ReleasedFilterFlow(
    private val upstream: Flow<TriggerEvent>
) : Flow<TriggerEvent> {
    override suspend fun collect(collector: FlowCollector<TriggerEvent>) {
        upstream.collect(ReleasedFilterCollector(collector))
    }
}

private class ReleasedFilterCollector(
    private val downstream: FlowCollector<TriggerEvent>
) : FlowCollector<TriggerEvent> {
    override suspend fun emit(value: TriggerEvent) {
        // Only RELEASED triggers go through; all other states are dropped.
        if (value.state == TriggerEvent.TriggerState.RELEASED) downstream.emit(value)
    }
}

private class ValueFlow(
    private val upstream: Flow<TriggerEvent>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(ValueCollector(collector))
    }
}

private class ValueCollector(
    private val downstream: FlowCollector<Unit>
) : FlowCollector<TriggerEvent> {
    override suspend fun emit(value: TriggerEvent) {
        // The event's content is thrown away, so downstream learns only that a release happened.
        downstream.emit(Unit)
    }
}
