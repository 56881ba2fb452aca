package scan2

import android.app.Application
import app.batchcode.CodeExtractor
import barcode.parcel.ParcelableBarcode
import com.galneto.retail.dravavex.scan.ScanResult2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import scanner.barcode.Barcode2
import tag.EpcTag

/** Scanning a batch code for programming: a readable code goes onto the program, an unreadable one is shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanViewModelTest {

    private val extractor = CodeExtractor { input -> if (input.startsWith("10")) input.substring(2) else null }

    @Test
    fun batchCodeGoesOntoTheProgramAndAnUnreadableCodeIsShown() {
        val viewModel = ScanViewModel(extractor, EpcTag("LOC-1"))
        var program: EpcTag? = null
        var message: String? = null
        viewModel.getParsedProgramEvent().observeForever { program = it }
        viewModel.getMessageEvent().observeForever { message = it }

        viewModel.onScanResult(ScanResult2.BarcodeScanResult(ParcelableBarcode("10B4711", Barcode2.BarcodeType.TYPE_UNKNOWN), null))
        assertEquals("B4711", program!!.batchCode)
        assertEquals("LOC-1", program!!.locationId)
        assertNull(message)

        var dismissed = false
        val unreadable = ScanResult2.BarcodeScanResult(ParcelableBarcode("XYZ", Barcode2.BarcodeType.TYPE_UNKNOWN), null)
        unreadable.setOnDismiss { dismissed = true; Unit }
        viewModel.onScanResult(unreadable)
        assertEquals("XYZ", message)
        viewModel.cancel()
        assertEquals(true, dismissed)
    }
}
