/*
 * Tracks barcode sources, RFID readers and cameras, and publishes each group as a copied snapshot
 * set through its own StateFlow. Construction registers a settings observer, loads the camera list
 * once, and registers two LiveData observers. The settings observer either restarts collection of
 * the device manager's barcode scanners or removes PDA_BIBS sources. The LiveData observers add
 * the current RFID reader when it is connected, and remove a reader and its scanner source when
 * the connector reports a lost connection. Each change mutates a backing set and then copies it
 * into its flow, sometimes inside scope.launch, so publication can lag the mutation.
 */
package camera

import adapters.BarcodeScannerAdapter
import adapters.RfidReaderAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import com.galneto.retail.hal.barcode.ScannerType as BibsDeviceType
import com.galneto.retail.hal.barcode.BarcodeScanner as ReaderConnection
import bibs.BibsSource
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnectorV2 as ReaderProvider
import com.galneto.retail.hal.DeviceManager as DeviceCoordinator
import io.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArraySet
import app.tagging.DataSource as Reader
import app.device2.Device2 as Camera
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo
import rfid.ReaderAdapter
import app.settings2.SettingsRepository

class ScannerCoordinator(
    private val settingsRepository: SettingsRepository,
    private val deviceManager: DeviceCoordinator,
    private val rfidReaderConnector: LiveData<ReaderProvider>,
    private val currentRfidReader: LiveData<RfidReaderInfo>,
    private val cameraManager: CameraProvider,
    private val deviceIdGenerator: () -> String,
    private val scope: CoroutineScope = GlobalScope
) {

    /**
     * Unlike the reader and camera sets, this one is a copy-on-write set, because coroutines on
     * scope and LiveData observers both add to and remove from it.
     */
    private val connectedDevices: MutableSet<BibsSource> = CopyOnWriteArraySet()
    /**
     * Each flow starts with a toSet() copy, which is empty at this point, and is only ever given
     * fresh copies, so collectors never see later in-place changes.
     */
    private val connectedDevicesState = MutableStateFlow(connectedDevices.toSet())

    private val readers = mutableSetOf<Reader>()
    private val readersState = MutableStateFlow(readers.toSet())

    private val cameraDevices = mutableSetOf<Camera>()
    private val cameraState = MutableStateFlow(cameraDevices.toSet())

    val devicesFlow: StateFlow<Set<BibsSource>> = connectedDevicesState
    val cameraFlow:  StateFlow<Set<Camera>> = cameraState
    val readersFlow: StateFlow<Set<Reader>> = readersState

    /**
     * Holds the running collection of deviceManager.connectedDevices so that refreshDevices can
     * cancel it before starting a new one.
     */
    private var collectJob: Job? = null

    private fun generateDeviceId(): String = deviceIdGenerator.invoke()

    init {
        observeBarcodeScannerSetting()
        initCameraDevices()
        startObservers()
    }

    private fun observeBarcodeScannerSetting() {
        // A null setting maps to false. Turning the setting off removes only PDA_BIBS sources and
        // leaves the collection running, and while the setting is off handleDeviceConnected
        // rejects new PDA_BIBS devices.
        settingsRepository.observe(Settings.IsInternalBarcodeScannerEnabled).map { it == true }
            .onEach { enabled ->
                Logger.info("[IsInternalBarcodeScannerEnabled] $enabled")
                if (enabled) refreshDevices()
                else connectedDevices
                    .filter { it.type == BibsSource.BibsType.PDA_BIBS }
                    .forEach { handleDeviceDisconnected(it) }
            }.launchIn(scope)
    }

    private fun refreshDevices() {
        // The clear is not published here; the flow is next updated by the first connect or
        // disconnect in the new collection.
        connectedDevices.clear()
        // This set is local to each refresh, so on the first emission every current scanner counts
        // as newly connected.
        val previousDeviceConnections = mutableSetOf<BarcodeScannerAdapter>()

        collectJob?.cancel() // cancel previous
        collectJob = deviceManager.connectedDevices.map { devices -> devices.filterIsInstance<ReaderConnection>().toSet() }
            .filterReaderDevices()
            .toDeviceAdapters()
            .onEach { devices ->
                val disconnected = previousDeviceConnections subtract devices.toSet()
                val connected = devices subtract previousDeviceConnections
                // Disconnects run before connects, so the published set never holds both the old
                // and the new entry for a change in the same emission.
                disconnected.forEach { handleDeviceDisconnected(it) }
                connected.forEach { handleDeviceConnected(it) }
                previousDeviceConnections.clear()
                previousDeviceConnections.addAll(devices)
            }.launchIn(scope)
    }

    private fun initCameraDevices() {
        cameraDevices.addAll(cameraManager.getCameras())
        scope.launch {
            cameraState.value = cameraDevices.toSet()
        }
    }

    private fun startObservers() {
        observeReaderConnections()
        observeReaderAvailability()
    }

    private fun observeReaderConnections() {
        currentRfidReader
            .distinctUntilChanged()
            .observeForever { reader ->
                if (reader?.isConnected() == true) {
                    handleReaderConnected(reader)
                }
            }
    }

    private fun observeReaderAvailability() {
        // switchMap follows the status LiveData of whichever connector is current. On false, it
        // removes the first RfidReaderAdapter source and the first reader in iteration order.
        rfidReaderConnector.switchMap {
            it.getConnectionStatus()
        }.observeForever { connected ->
            if (!connected) {
                disconnectInternalScanner()
                removeFirstReader()
            }
        }
    }

    private fun handleReaderConnected(reader: RfidReaderInfo) {
        var source: BibsSource? = null

        // Only readers with a barcode reader also become a BibsSource; otherwise the ReaderAdapter
        // gets a null source.
        if (reader.hasBarcodeReader()) {
            // The source and the ReaderAdapter each call generateDeviceId, so they get separate
            // ids.
            source = RfidReaderAdapter(generateDeviceId(), reader)
            connectedDevices.add(source)
        }

        val readerAdapter = ReaderAdapter(generateDeviceId(), reader, source)
        readers.add(readerAdapter)

        Logger.info("[${readerAdapter.name}] connected")

        scope.launch {
            readersState.value = readers.toSet()
            // connectedDevicesState is republished only when a source was added above.
            source?.let {
                connectedDevicesState.value = connectedDevices.toSet()
            }
        }
    }

    private fun removeFirstReader() {
        // This does not touch connectedDevices. Republishing it here picks up the removal made by
        // disconnectInternalScanner just before.
        readers.firstOrNull()?.let { reader ->
            readers.remove(reader)
            scope.launch {
                readersState.value = readers.toSet()
                connectedDevicesState.value = connectedDevices.toSet()
            }
        }
    }

    private fun handleDeviceConnected(device: BibsSource) {

        // Internal scanner devices are ignored while the internal barcode scanner setting is off.
        if (device.type == BibsSource.BibsType.PDA_BIBS &&
            !settingsRepository.getSettingValue(Settings.IsInternalBarcodeScannerEnabled))
            return


        Logger.info("[${device.name}] connected")
        connectedDevices.add(device)
        // Unlike the reader paths, this publishes synchronously on the caller's thread.
        connectedDevicesState.value = connectedDevices.toSet()
    }

    private fun handleDeviceDisconnected(device: BibsSource) {
        Logger.info("[${device.name}] disconnected")
        connectedDevices.remove(device)
        connectedDevicesState.value = connectedDevices.toSet()
    }

    private fun disconnectInternalScanner() {
        val scanner = connectedDevices
            .filterIsInstance<RfidReaderAdapter>()
            .firstOrNull()
        scanner?.let { it ->
            Logger.info("[${it.name}] disconnected")
            connectedDevices.remove(it)
            scope.launch {
                // stop() runs in the coroutine after the source has already left the set.
                it.stop()
                connectedDevicesState.value = connectedDevices.toSet()
            }
        }
    }

    private fun Flow<Set<ReaderConnection>>.filterReaderDevices(): Flow<Set<ReaderConnection>> =
        map { devices ->
            devices.filter { it.type != BibsDeviceType.READER_BIBS }.toSet()
        }

    private fun Flow<Set<ReaderConnection>>.toDeviceAdapters(): Flow<List<BarcodeScannerAdapter>> =
        map { devices ->
            devices.map { device ->
                BarcodeScannerAdapter(deviceId = device.hashCode().toString(), barcodeScanner = device)
            }
        }
}
