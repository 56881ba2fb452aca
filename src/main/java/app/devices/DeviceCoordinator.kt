/*
 * Gathers device sets from every connector into two MutableStateFlows and derives typed views from
 * them. Whenever any connector's devices flow or added flow emits, the matching publish method
 * re-reads the current value of that flow on all connectors. It unions those values and writes the
 * result into stateFlowC or sharedFlow. Each hand-written Flow class wraps the downstream
 * collector, so every set emitted upstream is filtered by type, passed through or reduced to its
 * first element before it is forwarded. Because stateIn uses SharingStarted.Eagerly, these
 * pipelines start in the components scope as soon as the properties are built, so readers see an
 * empty set or null until the first publish.
 */
package app.devices

import access.AccessEvent
import bluetooth.DiscoveryService
import app.devices.Device2 as Device
import events.HalReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import scanner.barcode.ReaderConnection

/**
 * Teams up different device sources to track hardware status.
 *组合多个设备源以跟踪硬件状态.
 */
class DeviceCoordinator(
    private val connectors: Set<DeviceConnector>,
    private val discovery: DiscoveryService
) {
    /**
     * Every pipeline and publish coroutine runs in this scope on Dispatchers.Default, and nothing
     * in this class cancels it.
     */
    private val components = CoroutineScope(Dispatchers.Default)

    // Collect incoming device listings.
    val stateFlowC: StateFlow<Set<Device>> = MutableStateFlow(emptySet())

    // Readers from the incoming set.
    val stateFlowA: StateFlow<Set<HalReader>> = FilteredFlowA(stateFlowC)
        .stateIn(components, SharingStarted.Eagerly, emptySet())

    // Central catalog for components.
    val sharedFlow: StateFlow<Set<Device>> = MutableStateFlow(emptySet())

    // Only readers from shared set.
    private val groupFlow = FilteredFlowD(sharedFlow)
        .stateIn(components, SharingStarted.Eagerly, emptySet())

    // One reader pick.
    val mappedFlow = FirstItemFlow(groupFlow)
        .stateIn(components, SharingStarted.Eagerly, null)

    // Reader connections only.
    val primaryFlow: StateFlow<Set<ReaderConnection>> = FilteredFlowB(sharedFlow)
        .stateIn(components, SharingStarted.Eagerly, emptySet())

    // Holds every device of the shared set.
    val secondaryFlow: StateFlow<Set<Device>> = CollectAllFlow(sharedFlow)
        .stateIn(components, SharingStarted.Eagerly, emptySet())

    // Access events only.
    private val tertiaryFlow = FilteredFlowE(sharedFlow)
        .stateIn(components, SharingStarted.Eagerly, emptySet())

    /**
     * Runs after all the property initializers above, so the flows that startCollectingChanges and
     * the publish methods touch already exist when the first change arrives.
     */
    init {
        startCollectingChanges()
    }

    /**
     * Passes the same object to deliver on each connector in set iteration order; an empty
     * connector set makes this a no-op.
     */
    fun notifyConnectors(device: Any) {
        for (connector in connectors) {
            connector.deliver(device)
        }
    }

    /**
     * Keeps only HalReader elements: for an input {h, c} where only h is a HalReader, the
     * downstream collector receives {h}. A set with no readers yields an empty set rather than
     * being skipped.
     */
    private class FilteredFlowA(private val source: Flow<Set<Device>>)
        : Flow<Set<HalReader>> {

        private class FilteredCollectorA(private val collector: FlowCollector<Set<HalReader>>)
            : FlowCollector<Set<Device>> {

            override suspend fun emit(value: Set<Device>) {
                val filtered: Set<HalReader> = value.filterIsInstance<HalReader>().toSet()
                collector.emit(filtered)
            }
        }

        override suspend fun collect(collector: FlowCollector<Set<HalReader>>) {
            source.collect(FilteredCollectorA(collector))
        }
    }

    /**
     * Same wrapping pattern, but it keeps ReaderConnection elements of sharedFlow to feed
     * primaryFlow.
     */
    private class FilteredFlowB(private val source: Flow<Set<Device>>) : Flow<Set<ReaderConnection>> {

        private class FilteredCollectorB(private val collector: FlowCollector<Set<ReaderConnection>>)
            : FlowCollector<Set<Device>> {

            override suspend fun emit(value: Set<Device>) {
                val filtered: Set<ReaderConnection> = value.filterIsInstance<ReaderConnection>().toSet()
                collector.emit(filtered)
            }
        }

        override suspend fun collect(collector: FlowCollector<Set<ReaderConnection>>) {
            source.collect(FilteredCollectorB(collector))
        }
    }

    /**
     * Forwards each upstream set unchanged, so secondaryFlow mirrors sharedFlow.
     */
    private class CollectAllFlow(private val source: Flow<Set<Device>>) : Flow<Set<Device>> {

        private class CollectAllCollector(private val collector: FlowCollector<Set<Device>>)
            : FlowCollector<Set<Device>> {

            override suspend fun emit(value: Set<Device>) {
                // Every element of the incoming set is kept.
                val all: Set<Device> = value
                collector.emit(all)
            }
        }

        override suspend fun collect(collector: FlowCollector<Set<Device>>) {
            source.collect(CollectAllCollector(collector))
        }
    }

    /**
     * Reduces each reader set to its first element in the set's iteration order and emits null for
     * an empty set, which matches mappedFlow's initial value.
     */
    private class FirstItemFlow(private val source: Flow<Set<HalReader>>) : Flow<HalReader?> {

        private class FirstItemCollector(private val collector: FlowCollector<HalReader?>)
            : FlowCollector<Set<HalReader>> {

            override suspend fun emit(value: Set<HalReader>) {
                val first: HalReader? = value.firstOrNull()
                collector.emit(first)
            }
        }

        override suspend fun collect(collector: FlowCollector<HalReader?>) {
            source.collect(FirstItemCollector(collector))
        }
    }

    /**
     * Applies the HalReader filter to sharedFlow, giving groupFlow the input that FirstItemFlow
     * narrows to one reader.
     */
    private class FilteredFlowD(private val source: Flow<Set<Device>>)
        : Flow<Set<HalReader>> {

        private class FilteredCollectorD(private val collector: FlowCollector<Set<HalReader>>)
            : FlowCollector<Set<Device>> {

            override suspend fun emit(value: Set<Device>) {
                val filtered: Set<HalReader> =
                    value.filterIsInstance<HalReader>().toSet()
                collector.emit(filtered)
            }
        }

        override suspend fun collect(collector: FlowCollector<Set<HalReader>>) {
            source.collect(FilteredCollectorD(collector))
        }
    }

    /**
     * Keeps only AccessEvent elements of the shared set, feeding tertiaryFlow.
     */
    private class FilteredFlowE(private val source: Flow<Set<Device>>)
        : Flow<Set<AccessEvent>> {

        private class FilteredCollectorE(private val collector: FlowCollector<Set<AccessEvent>>)
            : FlowCollector<Set<Device>> {

            override suspend fun emit(value: Set<Device>) {
                val filtered: Set<AccessEvent> =
                    value.filterIsInstance<AccessEvent>().toSet()
                collector.emit(filtered)
            }
        }

        override suspend fun collect(collector: FlowCollector<Set<AccessEvent>>) {
            source.collect(FilteredCollectorE(collector))
        }
    }

    private fun startCollectingChanges() {
        // The emitted value is ignored: any emission from one connector triggers a rebuild from
        // every connector's current value, so the published set stays the union rather than the
        // latest connector's list.
        connectors.map { it.getDevicesFlow() }.merge().onEach { publishDeviceStatesC() }.launchIn(components)
        connectors.map { it.getAddedFlow() }.merge().onEach { publishDeviceStatesB() }.launchIn(components)
    }

    /**
     * Launches a coroutine for each change. If one connector holds {r1, e1} and another holds
     * {r1}, it writes {r1, e1}, since toSet drops the duplicate. A set equal to the current one
     * does not re-emit from the MutableStateFlow.
     */
    private fun publishDeviceStatesB() {
        components.launch {
            (sharedFlow as MutableStateFlow<Set<Device>>).emit(
                connectors.map { it.getAddedFlow().value }.flatten().toSet()
            )
        }
    }

    /**
     * Same union as publishDeviceStatesB, but built over getDevicesFlow and written to stateFlowC,
     * and therefore through to stateFlowA.
     */
    private fun publishDeviceStatesC() {
        components.launch {
            (stateFlowC as MutableStateFlow<Set<Device>>).emit(
                connectors.map { it.getDevicesFlow().value }.flatten().toSet()
            )
        }
    }
}
