/*
 * Tests the data-matrix check view model with the real TDT from TDTModule and a US collator. Each
 * case sets an identified tag as the input, passes a scanned data matrix through handleScanResult
 * and records which of the correct or incorrect events fire. The main looper is idled so those
 * events are delivered. The last case re-sends the input after two scans to show that only the
 * latest scan is checked.
 */
package com.galneto.retail.dravavex.identify.widgets.datamatrix

import android.os.Looper
import barcode.parcel.ParcelableBarcode
import com.galneto.retail.dravavex.domain.epc.TDTModule
import com.galneto.retail.dravavex.scan.ScanResult2
import identify.IdentifyInput
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import scanner.barcode.Barcode2
import java.text.Collator
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataMatrixCheckWidgetViewModelTest {

    private fun outcomeOfScanning(dataMatrix: String): List<String> {
        val viewModel = DataMatrixCheckWidgetViewModel(TDTModule.getInstance().provideTDT(), Collator.getInstance(Locale.US), true)
        val outcomes = mutableListOf<String>()
        // Both events are observed, so an outcome list of one entry shows that the other event did
        // not fire.
        viewModel.onCorrectCheckMatrixEvent.observeForever { outcomes += "correct" }
        viewModel.onIncorrectCheckMatrixEvent.observeForever { outcomes += "incorrect" }
        viewModel.input.value = IdentifyInput("80614141123458", null, null, "urn:epc:id:sgtin:0614141.812345.6789")

        viewModel.handleScanResult(
            ScanResult2.BarcodeScanResult(ParcelableBarcode(dataMatrix, Barcode2.BarcodeType.TYPE_UNKNOWN), null)
        )
        shadowOf(Looper.getMainLooper()).idle()
        return outcomes
    }

    @Test
    fun dataMatrixOfTheIdentifiedTagChecksCorrect() {
        assertEquals(listOf("correct"), outcomeOfScanning("0180614141123458216789"))
    }

    @Test
    fun dataMatrixOfAnotherItemChecksIncorrect() {
        // This matrix differs from the matching one only in its final characters, which is enough
        // to fail the check.
        assertEquals(listOf("incorrect"), outcomeOfScanning("0180614141123458216790"))
    }

    @Test
    fun aTagReadAgainIsCheckedOnlyAgainstTheLastScan() {
        val viewModel = DataMatrixCheckWidgetViewModel(TDTModule.getInstance().provideTDT(), Collator.getInstance(Locale.US), true)
        val outcomes = mutableListOf<String>()
        viewModel.onCorrectCheckMatrixEvent.observeForever { outcomes += "correct" }
        viewModel.onIncorrectCheckMatrixEvent.observeForever { outcomes += "incorrect" }
        val tag = IdentifyInput("80614141123458", null, null, "urn:epc:id:sgtin:0614141.812345.6789")
        viewModel.input.value = tag
        // A label of another item is scanned first, then the tag's own.
        for (dataMatrix in listOf("0180614141123458216790", "0180614141123458216789")) {
            viewModel.handleScanResult(ScanResult2.BarcodeScanResult(ParcelableBarcode(dataMatrix, Barcode2.BarcodeType.TYPE_UNKNOWN), null))
            // Each scan is followed by an idle, so its events land before the next scan.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The events from the two scans are dropped, so only what the repeated input triggers is
        // counted.
        outcomes.clear()
        // Sending the same tag again re-runs the check; a single "correct" means it compared
        // against the last scan only, not the earlier mismatch.
        viewModel.input.value = tag
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("correct"), outcomes)
    }
}
