package barcode

import app.tdt.TdtModuleProvider
import identify.IdentifyInput
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The QR code of an identified item is the digital link of its EPC; input without EPC URI keeps the last code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BarcodeViewModelTest {

    @Test
    fun codeIsTheDigitalLinkOfTheEpcUri() {
        val tdt = TdtModuleProvider.getInstance().module
        val viewModel = BarcodeViewModelFactory().create(BarcodeViewModel::class.java) as BarcodeViewModel
        viewModel.code.observeForever { }
        val epcUri = tdt.hexToEpcUri("3034257BF7194E4000001A85")

        viewModel.barcodeModel.value = IdentifyInput(null, null, null, epcUri)
        val link = "https://dlnkd.tn.gg/gtin/80614141123458/ser/6789"
        assertEquals(link, viewModel.code.value)

        viewModel.barcodeModel.value = IdentifyInput("00000000000017", null, null, null)
        assertEquals(link, viewModel.code.value)
    }
}
