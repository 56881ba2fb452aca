/*
 * Merges the RFID reader, its connection and active status, and the set of connected barcode
 * scanners into one ConfigurationDetails stream, exposed as readerDetails. Each source's observer
 * updates its own private fields and then calls publishDetails, which rebuilds a snapshot from all
 * fields and posts it only when it differs from the current value. Sources are attached only in
 * onCreate, so this observer must be added to a lifecycle before readerDetails carries anything.
 */
package com.galneto.retail.dravavex.configuration

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.switchMap
import com.galneto.retail.architecture.util.lifecycle.safeAddSource
import com.galneto.retail.hal.barcode.BarcodeScanner
import com.galneto.retail.hal.barcode.ScannerType
import app.configuration.ConfigurationDetails
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnectorV2
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import timber.log.Timber

class ConfigurationObserver(
    private val connectedBarcodeScanners: LiveData<Set<BarcodeScanner>>,
    private val reader: LiveData<RfidReaderV2>,
    readerConnector: LiveData<RfidReaderConnectorV2>,
    bestGuessReaderFormFactor: RfidReaderCommon.FormFactor,
    lastUsedReaderTypeOrDefault: RfidReaderCommon.Type
) : DefaultLifecycleObserver {

    private var connected = false
    private var active = false
    private var hasPdaBibsScanner = false
    private var hasScanningCapability = false
    private var formFactor = bestGuessReaderFormFactor

    private var readerType = lastUsedReaderTypeOrDefault
    private var readerNumber = ""

    /**
     * switchMap follows whichever reader is current and drops the previous reader's status
     * LiveData when a new reader is emitted.
     */
    private val readerActiveStatus = reader.switchMap { it.getActiveStatus() }
    private val readerConnectionStatus = readerConnector.switchMap { it.getConnectionStatus() }
    val readerDetails: LiveData<ConfigurationDetails> = MediatorLiveData<ConfigurationDetails>()

    private fun publishDetails() {
        val details = ConfigurationDetails(
            isConnected = connected,
            isActive = active,
            formFactor = formFactor,
            readerType = readerType,
            readerNumber = readerNumber,
            hasPdaBibsScanner = hasPdaBibsScanner,
            hasScanningCapability = hasScanningCapability
        )
        // When the new snapshot equals the current value, nothing is posted, so a source that
        // re-emits unchanged data causes no update.
        if (details != readerDetails.value) {
            Timber.d("Reader details updated: $details")
            (readerDetails as MediatorLiveData).postValue(details)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Timber.d("Start listening for reader updates")
        // The public field is typed as LiveData so outside code cannot post to it, and this cast
        // recovers the mediator so sources can be attached.
        val readerDetails = this.readerDetails as MediatorLiveData<ConfigurationDetails>
        observeReader(readerDetails)
        observeActiveStatus(readerDetails)
        observeConnectionStatus(readerDetails)
        observeScanners(readerDetails)
    }

    private fun observeReader(readerDetails: MediatorLiveData<ConfigurationDetails>) {
        readerDetails.safeAddSource(reader) {
            val connected = it.isConnected
            // The reader number is kept only while the reader reports itself connected; otherwise
            // it is cleared to an empty string.
            readerNumber = if (connected) it.readerNumber else ""
            readerType = it.readerType
            formFactor = it.formFactor
            // Scanning is available if the reader has its own barcode reader or if its type is
            // listed in sledReaderTypes.
            hasScanningCapability = it.hasBarcodeReader() || RfidReaderCommon.sledReaderTypes.contains(it.readerType)
            publishDetails()
        }
    }

    private fun observeScanners(readerDetails: MediatorLiveData<ConfigurationDetails>) {
        readerDetails.safeAddSource(connectedBarcodeScanners) { scanners ->
            hasPdaBibsScanner = scanners.any { it.type == ScannerType.PDA_BIBS }
            publishDetails()
        }
    }

    private fun observeActiveStatus(readerDetails: MediatorLiveData<ConfigurationDetails>) {
        readerDetails.safeAddSource(readerActiveStatus) {
            active = it
            publishDetails()
        }
    }

    private fun observeConnectionStatus(readerDetails: MediatorLiveData<ConfigurationDetails>) {
        readerDetails.safeAddSource(readerConnectionStatus) {
            connected = it
            publishDetails()
        }
    }

}
