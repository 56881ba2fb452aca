/*
 * Checks that the two reader adapters turn reader output into app Barcode2 values under
 * Robolectric. Each test builds a source (a BarcodeScanner over a fake driver, or a dynamic proxy
 * of RfidReaderV2), wraps it in an adapter, then checks adapter.type and collects fetchBibs() with
 * toList.
 */
package adapters

import bibs.BibsSource
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.hal.barcode.Barcode
import com.galneto.retail.hal.barcode.BarcodeScanner
import com.galneto.retail.hal.barcode.BarcodeScannerDeviceDriver
import com.galneto.retail.hal.barcode.ScannerType
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import scanner.barcode.Barcode2

/**
 * The plain Application keeps the app's own Application class from starting for these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReaderBibsAdaptersTest {

    /**
     * open replays the fixed codes as a finite flow, so collecting fetchBibs() ends after the last
     * code.
     */
    private class ReaderScannerDriver(private val codes: List<Barcode>) : BarcodeScannerDeviceDriver() {
        override val name = "reader scanner"
        override val type = ScannerType.READER_BIBS
        override fun config(config: Map<String, String>) {}
        override fun open(): Flow<Barcode> = flowOf(*codes.toTypedArray())
        override fun close() {}
        override fun scan() {}
    }

    @Test
    fun hardwareScannerBarcodesKeepValueAndTypeAsAppBarcodes() = runBlocking {
        val scanner = BarcodeScanner(this, ReaderScannerDriver(listOf(
            Barcode("8712345678906", Barcode.Type.TYPE_EAN_13),
            Barcode("(01)08712345678906", Barcode.Type.TYPE_GS1_DATAMATRIX),
        )))
        val adapter = BarcodeScannerAdapter("7", scanner)

        assertEquals(BibsSource.BibsType.READER_BIBS, adapter.type)
        // Value and symbology must carry over one to one and in order, EAN-13 to TYPE_EAN_13 and
        // GS1 DataMatrix to TYPE_GS1_DATAMATRIX.
        assertEquals(listOf(
            Barcode2("8712345678906", Barcode2.BarcodeType.TYPE_EAN_13),
            Barcode2("(01)08712345678906", Barcode2.BarcodeType.TYPE_GS1_DATAMATRIX),
        ), adapter.fetchBibs().toList())
    }

    @Test
    fun rfidReaderBarcodesComeWithoutSymbology() = runBlocking {
        // The proxy answers only getName and readBarcode; any other call throws, so the test fails
        // if the adapter touches more of the reader.
        val reader = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RfidReaderV2::class.java)) { _, method, _ ->
            when (method.name) {
                "getName" -> "RFD8500 1"
                "readBarcode" -> flowOf("4006381333931")
                else -> throw UnsupportedOperationException(method.name)
            }
        } as RfidReaderV2
        val adapter = RfidReaderAdapter("1", reader)

        assertEquals(BibsSource.BibsType.READER_BIBS, adapter.type)
        // readBarcode yields bare strings with no symbology, so the adapter's result is expected
        // to be TYPE_UNKNOWN.
        assertEquals(listOf(Barcode2("4006381333931", Barcode2.BarcodeType.TYPE_UNKNOWN)), adapter.fetchBibs().toList())
    }
}
