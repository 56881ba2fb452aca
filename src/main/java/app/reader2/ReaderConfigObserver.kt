/*
 * Merges five LiveData sources into one ConfigurationDetails stream: the connected barcode
 * scanners, the RFID reader, the printer, the reader's active status and the connector's reader
 * flag. Each source's callback writes its own private fields, passes some of them on to
 * deviceInfoProvider, and then calls publishDetails. publishDetails builds a snapshot from every
 * field and emits it only when it differs from the current value. Sources are attached only in
 * onStart. Until a source emits, its fields keep their starting values, and the form factor and
 * reader type keep the constructor's guesses.
 */
package app.reader2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.switchMap
import app.configuration.ConfigurationDetails
import app.crashreporting.DiagnosticsContext
import app.reader3.ReaderProvider
import com.galneto.retail.dravavex.printer.RfidPrinter
import io.Logger
import livedata.observeSourceOnMain
import reader2.ReaderConstants
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo
import com.galneto.retail.hal.Device
import com.galneto.retail.hal.barcode.BarcodeScanner
import com.galneto.retail.hal.barcode.ScannerType

class ReaderConfigObserver(
    private val connectedBarcodeScanners: LiveData<Set<Device>>,
    private val rfidReader: LiveData<RfidReaderInfo>,
    private val rfidPrinter: LiveData<RfidPrinter>,
    readerConnector: LiveData<ReaderProvider>,
    bestGuessReaderFormFactor: ReaderConstants.ScanTarget,
    lastUsedReaderTypeOrDefault: ReaderConstants.ReaderModel,
    private val deviceInfoProvider: DiagnosticsContext,
) : DefaultLifecycleObserver {

    /**
     * Each field holds the latest value from one source, and publishDetails reads all of them. A
     * source that has not emitted yet adds its starting value, such as false or an empty serial.
     */
    private var pdaBibsConnected: Boolean = false
    private var readerReady: Boolean = false
    private var printerEnabled: Boolean = false
    private var connectorActive: Boolean = false
    private var bestGuessFormFactor: ReaderConstants.ScanTarget = bestGuessReaderFormFactor
    private var lastUsedReaderType: ReaderConstants.ReaderModel = lastUsedReaderTypeOrDefault
    /**
     * Empty while no connected reader has reported a number, because a disconnected reader resets
     * it to empty.
     */
    private var readerSerial: String = ""
    /**
     * switchMap follows the active status of whichever reader was last emitted and drops the
     * previous reader's source.
     */
    private val printerEnabledData = rfidReader.switchMap { it.activeStatus }
    /**
     * Follows the readerLiveData of whichever provider was emitted last, just as the active-status
     * source above follows the latest reader.
     */
    private val connectorActiveData = readerConnector.switchMap { it.readerLiveData as LiveData<Boolean> }
    /**
     * Exposed as read-only LiveData but created as a MediatorLiveData. It is cast back to
     * MediatorLiveData both to register sources and to set new values.
     */
    val details: LiveData<ConfigurationDetails> = MediatorLiveData()

    private fun observePrinter(mediator: MediatorLiveData<ConfigurationDetails>) {
        mediator.observeSourceOnMain(rfidPrinter) { printer ->
            deviceInfoProvider.updatePrinter(printer)
            publishDetails()
        }
    }

    private fun observeReader(mediator: MediatorLiveData<ConfigurationDetails>) {
        mediator.observeSourceOnMain(rfidReader) { reader ->
            val connected = reader.isConnected()
            // The reader number is read only when the reader is connected. A disconnected reader
            // clears the serial instead of keeping the old one.
            val newSerial = if (connected) reader.getReaderNumber() else ""
            readerSerial = newSerial
            deviceInfoProvider.updateReader(reader)
            lastUsedReaderType = ReaderConstants.ReaderModel.COMPANION.fromName(reader.readerType.name)
            // valueOf needs a ScanTarget constant with exactly the same name as the reader's form
            // factor. Otherwise the enum lookup throws IllegalArgumentException.
            bestGuessFormFactor = ReaderConstants.ScanTarget.valueOf(reader.formFactor.name)
            // A reader with its own barcode reader, or a sled model of the default supported list,
            // gives the external barcode scanner.
            readerReady = reader.hasBarcodeReader() || ReaderConstants.DEFAULT.supportedReaders.contains(lastUsedReaderType)
            publishDetails()
        }
    }

    private fun observeScanners(mediator: MediatorLiveData<ConfigurationDetails>) {
        mediator.observeSourceOnMain(connectedBarcodeScanners) { scanners ->
            pdaBibsConnected = scanners.any { it is BarcodeScanner && it.type == ScannerType.PDA_BIBS }
            publishDetails()
        }
    }

    private fun observePrinterEnabled(mediator: MediatorLiveData<ConfigurationDetails>) {
        mediator.observeSourceOnMain(printerEnabledData) { enabled ->
            printerEnabled = enabled
            publishDetails()
        }
    }

    private fun observeConnector(mediator: MediatorLiveData<ConfigurationDetails>) {
        mediator.observeSourceOnMain(connectorActiveData) { active ->
            connectorActive = active
            deviceInfoProvider.updateReaderConnected(active)
            publishDetails()
        }
    }

    private fun publishDetails() {
        // In ConfigurationDetails order: connected, active (reading), form factor, type, reader
        // number, the PDA's own scanner (internal) and the reader's scanner (external).
        val newDetails = ConfigurationDetails(
            connectorActive,
            printerEnabled,
            bestGuessFormFactor,
            lastUsedReaderType,
            readerSerial,
            pdaBibsConnected,
            readerReady,
        )
        val oldDetails = details.value
        // The first call always publishes, since details starts with no value. After that, a
        // source that emits without changing any field publishes nothing.
        if (newDetails != oldDetails) {
            Logger.debug("Reader details updated: $newDetails")
            (details as MediatorLiveData<ConfigurationDetails>).value = newDetails
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Logger.debug("Start listening for reader updates")
        val mediator = details as MediatorLiveData<ConfigurationDetails>
        // Registering a source can deliver its current value right away, so each source may
        // trigger publishDetails while later sources are still unregistered.
        observeReader(mediator)
        observePrinterEnabled(mediator)
        observeConnector(mediator)
        observeScanners(mediator)
        observePrinter(mediator)
    }
}
