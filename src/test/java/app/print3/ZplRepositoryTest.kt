/*
 * Checks the ZPL text that ZplRepository builds for a label job when label locking is on and one
 * GTIN is on the program-encoding list. The repository gets a settings repository over a local
 * store, a template loader over the app assets, a fixed site, and stubs for the printer API,
 * article sync and tag passwords. createLabelJob returns the label as a string, and the printer
 * API stub throws if it is called. Settings are written first. Then two jobs that differ only in
 * GTIN and serial are built for the same site at 203 dpmm and compared.
 */
package app.print3

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.article6.ArticleQuery
import app.article6.ArticleSearch
import app.article6.BarcodeQuery
import app.article6.SyncController
import app.location.LocationRepository
import app.passwords.PasswordSet
import app.rfid.lock.LockPreset
import app.settings2.SettingsRepository
import app.site4.SiteViewModel
import app.tdt.TdtModuleImpl
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.Barcode
import com.galneto.retail.domain.print.model.PrintJobModel
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import printer.label.LabelPrinterApi
import rfid.password.TagPasswordCalculator
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferences

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZplRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val store = SettingsStoreProvider.create(context)
    /**
     * The SettingsApi throws when asked to retrieve settings, so every value the test relies on
     * must come from what it writes into the local store.
     */
    private val settings = SettingsRepository(
        SiteSelectionPreferences(context),
        object : SettingsApi {
            override suspend fun retrieveSettings(sections: Array<String>?, locationId: String?) = throw UnsupportedOperationException()
        },
        store
    )

    /**
     * A fixed location whose site id st-0101 matches the locationId of both jobs. Every site
     * lookup returns that one site, and filterSites returns an empty list.
     */
    private object Store : LocationRepository {
        private val site = Site().apply { id = "st-0101" }
        override fun getSiteLiveData(): androidx.lifecycle.LiveData<*>? = null
        override fun setSite(site: Site?) = Unit
        override fun getSelectedSite() = site
        override fun getLocationId() = site.id
        override fun refresh() = Unit
        override fun filterSites(sites: MutableList<Any?>?): MutableList<Any?> = mutableListOf()
        override fun findSite(id: String?) = site
        override fun getDefaultSite() = site
    }

    // No article is known, so the label is printed from the GTIN alone.
    private val articles = object : SyncController {
        override suspend fun applyFilter(query: ArticleQuery): List<Article> = emptyList()
        override suspend fun startSync(query: BarcodeQuery): List<Barcode> = emptyList()
        override suspend fun stopSync() {}
        override suspend fun checkUpdates() {}
        override suspend fun applyConfig(search: ArticleSearch): List<Article> = emptyList()
        override suspend fun clearCache(): SyncController.SyncInfo = throw UnsupportedOperationException()
        override suspend fun refreshState(): Int = 0
        override fun getState(): StateFlow<*> = MutableStateFlow(0)
    }

    /**
     * printLabel throws, so building a label job must not contact the printer; the password
     * calculator is given an empty password set.
     */
    private val repository = ZplRepository(
        object : LabelPrinterApi {
            override suspend fun printLabel(dpmm: String, zplString: okhttp3.RequestBody) = throw UnsupportedOperationException()
        },
        TemplateLoader(settings, context.assets),
        TdtModuleImpl(),
        TagPasswordCalculator(PasswordSet(emptyList<Any>())),
        SiteViewModel(Store),
        settings,
        articles,
    )

    @Test
    fun onlyAProgramEncodingGtinIsPrintedWithoutLock() = runBlocking {
        val programGtin = "08712345678906"
        val otherGtin = "08712345678913"
        // The template is stored under the template key suffixed with 203, the same dpmm passed to
        // createLabelJob. Its only printed field is the <name> placeholder, which the assertion
        // below expects to be filled with Prepared label.
        store.putScoped("${Settings.PrinterLabelTemplateZpl.key}.203", Settings.PrinterLabelTemplateZpl, "^XA\n^FD<name>^FS\n^XZ")
        // Locking is enabled with the no-user-memory preset for both jobs. The only thing that
        // separates them is whether their GTIN is on the program-encoding list.
        settings.setSettingValue(Settings.IsPrinterLockLabelsEnabled, true)
        settings.setSettingValue(Settings.PrinterLockLabelPreset, LockPreset.LOCK_PRESET_NO_USER_MEMORY.value)
        settings.setSettingValue(Settings.ProgramEncodingGtins, listOf(programGtin))

        val program = repository.createLabelJob(PrintJobModel(gtin = programGtin, serial = 5, locationId = "st-0101"), 203)
        val other = repository.createLabelJob(PrintJobModel(gtin = otherGtin, serial = 6, locationId = "st-0101"), 203)

        // Each assertion passes the generated ZPL as its failure message, so a failing run shows
        // the whole label.
        assertTrue(program, program.contains("^FDPrepared label^FS"))
        // The listed GTIN gets the no-lock command even though locking is enabled, while the other
        // GTIN's label must not contain it.
        assertTrue(program, program.contains("Lock Command (no-lock)"))
        assertFalse(other, other.contains("Lock Command (no-lock)"))
    }
}
