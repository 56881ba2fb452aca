/*
 * Builds ZPL label text and fetches rendered label images through a label-printer API.
 * createLabelJob loads a DPI-specific template, builds a parser from it and a site value, encodes
 * GTIN and serial into an EPC, then combines article data, lock passwords and settings in a
 * ZplParserContext for rendering. renderTemplate fills a shipment separator template by text
 * substitution. fetchZplImage posts ZPL with the resolution given as dots per millimetre.
 */
package app.print3

import app.article6.ArticleQuery
import app.article6.SyncController
import app.rfid.lock.LockPreset
import app.settings2.SettingsRepository
import app.site4.SiteViewModel
import app.tdt.TdtModule
import com.galneto.retail.domain.print.ZplImageException
import com.galneto.retail.domain.print.model.PrintJobModel
import com.galneto.retail.domain.settings.model.Settings
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import printer.label.LabelPrinterApi
import rfid.password.TagPasswordCalculator
import product.Article2
import zpl.template.ZplParserContext
import zpl.template.ZplTemplate

class ZplRepository(
    private val api: LabelPrinterApi,
    private val zplTemplateFactory: TemplateLoader,
    private val tdt: TdtModule,
    private val lockedLabelPasswordGenerator: TagPasswordCalculator,
    private val siteRepository: SiteViewModel,
    private val settingsRepository: SettingsRepository,
    private val articleRepository: SyncController,
    private val getParser: (String, String) -> ZplTemplate = ::ZplTemplate,
) {
    /**
     * Sends the given string as a text/plain request body; a non-success response raises
     * ZplImageException carrying the message and error body.
     */
    suspend fun fetchZplImage(url: String, dpi: Int): ByteArray {
        val body = url.toRequestBody("text/plain".toMediaTypeOrNull())
        val dpiMm = dpi.dotsPerMillimeter()

        val response = api.printLabel(dpmm = dpiMm.toString(), zplString = body)
        if (!response.isSuccessful) {
            throw ZplImageException("Failed to fetch the ZPL Image {${response.message()} {${response.errorBody()?.string()}}")
        }
        // The body is read fully into memory; a successful response with no body fails here with a
        // NullPointerException.
        val zplImage = response.body()!!.byteStream().readBytes()
        return zplImage
    }

    suspend fun createLabelJob(
        printJob: PrintJobModel,
        dpi: Int,
    ): String {
        // A job without GTIN is rejected before any template, site or article lookup happens.
        val gtin = printJob.gtin ?: throw IllegalArgumentException("Cannot apply ZPL template on PrintJobs without GTIN")
        val template = zplTemplateFactory.getLabelTemplate(dpi)
        val storeRegionCode = siteRepository.loadAllSites()
        val zplTemplate = getParser(template, storeRegionCode)

        val epc = tdt.encodeGtinWithSerial(gtin, printJob.serial)
        val query =
            ArticleQuery.ofGtins(gtin)
        val printArticle =
            articleRepository.applyFilter(
                query,
            ).firstOrNull()
        // When no article matches the GTIN, a placeholder Article2 named "Prepared label" with
        // empty sets still lets the template render.
        val article =
            printArticle?.let { PrintArticleMapper.instance.asPrintArticle(it) }
                ?: Article2(gtin, "Prepared label", null, null, null, null, "", null, null, null, null, null, null, null, null, null, null, null, null, null, emptySet(), emptySet(), emptySet())
        val programGtins = settingsRepository.getSettingValue(Settings.ProgramEncodingGtins)
        val isProgramGtin = gtin in programGtins
        val isLockingEnabled = settingsRepository.getSettingValue(Settings.IsPrinterLockLabelsEnabled)
        // Passwords are computed from the EPC whether or not the label ends up locked.
        val passwordForLabel = lockedLabelPasswordGenerator.calculatePasswords(epc)
        // The configured lock preset applies only to GTINs outside the program list when locking
        // is enabled; a program GTIN always gets the no-lock preset.
        val passwordForLabelPreset =
            if (!isProgramGtin && isLockingEnabled) {
                settingsRepository.getSettingValue(Settings.PrinterLockLabelPreset)
            } else {
                LockPreset.LOCK_PRESET_NO_LOCK.value
            }

        val zplParserContext =
            ZplParserContext(
                article,
                printJob.serial,
                epc,
                passwordForLabel,
                passwordForLabelPreset,
                PrintJobMapper.toBarcodeJob(printJob),
                false,
                3,
            )

        return zplTemplate.render(zplParserContext)
    }

    fun renderTemplate(
        shipmentId: String,
        dpi: Int,
    ): String {
        val template = zplTemplateFactory.getShipmentSeparatorTemplate(dpi)
        // Every occurrence of the <shipmentId> placeholder is replaced, with no escaping of the
        // id.
        val zplCaseLabel = template.replace("<shipmentId>", shipmentId)

        return zplCaseLabel
    }

    /**
     * Maps 203, 300 and 600 dpi to 8, 12 and 24 dots per mm; any other value falls back to 8, so
     * 150 dpi is sent as "8".
     */
    private fun Int.dotsPerMillimeter(): Int =
        when (this) {
            203 -> 8
            300 -> 12
            600 -> 24
            else -> 8
        }

    companion object
}
