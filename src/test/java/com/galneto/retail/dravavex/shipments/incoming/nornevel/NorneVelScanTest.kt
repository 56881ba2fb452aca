/*
 * Runs the notice view model's barcode scanning through a scanner session that is fed by a test
 * scanner reading from a shared flow. Each scan stores one in-transit notice, builds the view
 * model, starts scanning and emits one code. A code equal to the notice's external reference
 * selects it, and any other code goes to the not-recognized event. The third test closes and
 * reopens the session while the old scan is still completing, then checks that the scanner ends
 * with one subscriber.
 */
package com.galneto.retail.dravavex.shipments.incoming.nornevel

import androidx.lifecycle.MutableLiveData
import bibs.BibsSource
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase
import com.galneto.retail.domain.shipments.incoming.repository.ShipmentRepositoryModule
import com.galneto.retail.domain.shipments.incoming.repository.model.JalbeVelModel
import com.galneto.retail.domain.shipments.incoming.repository.model.ShipmentStatus
import com.galneto.retail.dravavex.counting.RegisteredStore
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.scan.barcode.scanner.BarcodeScannerSession
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import scanner.barcode.Barcode2

/**
 * Selecting shipping notices by barcode: a scanned external reference selects the stored notice; an
 * unknown code is reported back and selects nothing.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class NorneVelScanTest {

    /** A PDA barcode scanner that emits what the test scans; with [closing] set, a stopped scan ends only once it completes. */
    private class Scanner : BibsSource {
        /**
         * replay = 1 keeps the last code, so a collector that subscribes after the emit still
         * receives it.
         */
        val scans = MutableSharedFlow<Barcode2>(replay = 1)
        var closing: CompletableDeferred<Unit>? = null
        override val name = "scanner"
        override val type = BibsSource.BibsType.PDA_BIBS
        override suspend fun fetchState() = Unit
        override suspend fun updateConfig(map: Map<String, String?>) = Unit
        /**
         * When collection ends and closing is set, completion waits in NonCancellable until the
         * test completes it, so even a cancelled scan stays subscribed until then.
         */
        override suspend fun fetchBibs(): Flow<Barcode2> = scans.onCompletion { closing?.let { withContext(NonCancellable) { it.await() } } }
    }

    @get:Rule
    val store = RegisteredStore(Site().apply { id = "st-0101" })

    private val notices by lazy { ShipmentRepositoryModule.provideNoticeRepository(store.context) }
    private val scanner = Scanner()
    private val scanners = MutableStateFlow<Set<BibsSource>>(setOf(scanner))
    private val session = BarcodeScannerSession(scanners, flowOf(emptySet()), Dispatchers.Main)

    @After
    fun clear() {
        session.close()
        // Deselects the notice, so the next test's scan starts from an unselected notice.
        notices.updateNoticeSelectedState("shp-dc-0001-0001", false)
        store.idle()
    }

    private fun scan(code: String, reported: MutableList<String> = mutableListOf()) {
        // The notice is added on every scan, so it exists whichever test runs first.
        runBlocking { notices.addNotice(JalbeVelModel("shp-dc-0001-0001", externalRef = "ASN-55001", destination = "st-0101", status = ShipmentStatus.INTRANSIT, isSelected = false)) }
        val viewModel = NorneVelViewModel(UseCase.INCOMING_SHIPMENTS, "st-0101", notices,
            ShipmentRepositoryModule.provideShipmentRepository(store.context), MutableLiveData<RfidReaderV2?>(), session)
        viewModel.showBarcodeNotRecognizedDialogEvent.observeForever { reported.add(it) }
        viewModel.startBarcodeScanning()
        store.idle()
        // The code is emitted only after scanning has started and the looper has idled, so the
        // session is already collecting.
        runBlocking { scanner.scans.emit(Barcode2(code, Barcode2.BarcodeType.TYPE_UNKNOWN)) }
        store.idle()
    }

    @Test
    fun scannedShipmentIdSelectsItsNotice() {
        scan("ASN-55001")
        assertEquals(listOf(true), runBlocking { notices.getNotices() }.map { it.isSelected })
    }

    @Test
    fun unknownCodeIsReported() {
        val reported = mutableListOf<String>()
        scan("NOT-A-NOTICE", reported)
        assertEquals(listOf("NOT-A-NOTICE"), reported)
        assertEquals(listOf(false), runBlocking { notices.getNotices() }.map { it.isSelected })
    }

    @Test
    fun aScannerStillClosingWhenScanningResumesKeepsOneScan() {
        scanner.closing = CompletableDeferred()
        session.open()
        store.idle()
        // Scanning stops and resumes at once; the first scan ends only after the new one started.
        session.close()
        session.open()
        store.idle()
        scanner.closing!!.complete(Unit)
        store.idle()
        // A second scanner connects, so the session looks at its scanners again.
        scanners.value = setOf(scanner, Scanner())
        store.idle()
        // Exactly one collector remains on the flow: the closed scan has ended, and the rescan
        // caused by the new scanner set did not add a second one.
        assertEquals(1, scanner.scans.subscriptionCount.value)
    }
}
