/*
 * Feeds ProgramViewModel two barcode scans that carry the same resolved EPC URI. It then checks
 * two LiveData outputs: programs, which collects tags to write, and messages, which collects
 * rejections. The settings repository sits over a local store with a SettingsApi that errors, so
 * the program-encoding list is only the value set in the test. Each assertion follows onScanResult
 * without waiting, so the view model must deliver its values to the observers during that call.
 */
package app.program2

import android.app.Application
import app.settings2.SettingsRepository
import app.tdt.TdtModuleImpl
import barcode.parcel.ParcelableBarcode
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.scan.ScanResult2
import kotlinx.coroutines.Dispatchers
import mellemex.ArticleResolution
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response
import scanner.barcode.Barcode2
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferences
import tag.EpcTag

/** A scanned label is programmed only for the GTINs the store lists; any other shows its GTIN. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgramViewModelTest {

    private val tdt = TdtModuleImpl()

    /**
     * Wraps a GTIN as an EAN-13 barcode scan that resolved successfully to that GTIN and the given
     * EPC URI.
     */
    private fun scanOf(gtin: String, epcUri: String) = ScanResult2.BarcodeScanResult(
        ParcelableBarcode(gtin, Barcode2.BarcodeType.TYPE_EAN_13),
        ArticleResolution.ResolvedSuccess(gtin, epcUri, gtin),
    )

    @Test
    fun listedGtinIsProgrammedAndAnUnlistedOneIsShown() {
        val context = RuntimeEnvironment.getApplication()
        val api = object : SettingsApi {
            override suspend fun retrieveSettings(sections: Array<String>?, locationId: String?): Response<Map<String, String>> =
                error("no sync in this test")
        }
        val settings = SettingsRepository(SiteSelectionPreferences(context), api, SettingsStoreProvider.create(context), Dispatchers.Unconfined)
        settings[Settings.ProgramEncodingGtins] = listOf("80614141123458")
        // The EPC URI is derived from the listed GTIN with serial 6789 through the same
        // TdtModuleImpl instance handed to EpcTag.
        val epcUri = tdt.hexToEpcUri(tdt.encodeGtinWithSerial("80614141123458", 6789L))
        val viewModel = ProgramViewModel(settings, EpcTag("st-1") { tdt })
        val programs = mutableListOf<EpcTag>()
        val messages = mutableListOf<String>()
        viewModel.programs.observeForever { programs += it }
        viewModel.messages.observeForever { messages += it }

        viewModel.onScanResult(scanOf("80614141123458", epcUri))
        assertEquals(1, programs.size)
        assertEquals("3034257BF7194E4000001A85", programs[0].targetEpcUri)

        // The unlisted GTIN reuses the same EPC URI, so only the GTIN decides the outcome. Its
        // GTIN is posted as the only message, and the program count stays at 1.
        viewModel.onScanResult(scanOf("4006381333931", epcUri))
        assertEquals(listOf("4006381333931"), messages)
        assertEquals(1, programs.size)
    }
}
