/*
 * Tests that when the remote refill fetch for an option fails as empty, RefillPresenter builds a
 * suggestion for the scanned article's option itself. The repository proxy records every call
 * name, and the delete argument, in `calls`. It keeps each replaced list in `stored`, so the test
 * checks both the call order and the stored content. The articles proxy returns the single coat
 * article when its GTIN is queried. The capture repository sits on an in-memory Room database
 * whose network APIs reject every call. IDs come from a counter lambda and time from a fixed Date,
 * so the built identifier, option hash and timestamp are predictable.
 */
package refill2

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import app.article6.ArticleQuery
import app.article6.SyncController
import app.capture2.CaptureIdentifier
import app.location.LocationRepository
import app.refill.RefillRepository
import app.refill2.RefillSuggestions
import app.refill2.TakeOffSource
import app.site4.SiteViewModel
import app.text.IsoDateFormat
import app.transaction.TransactionApi
import app.verdict.WorkInfoMapper
import capture.CaptureRepository
import capture.mapping.CaptureRequestMapper
import com.galneto.retail.data.capture.db.CaptureDatabase
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.refill.RefillException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import offsite.api.CaptureCountApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import refill3.RefillOption
import refill3.RefillParameters
import refill3.RefillSubLocations
import refill3.RefillSuggestionIdentifier
import refill3.RefillSuggestions as RefillSuggestion
import java.lang.reflect.Proxy
import java.util.Date

/** The refill of one scanned article: RefillPresenter over the refill session (app.refill2.RefillSuggestions). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RefillPresenterTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets Room run on the Robolectric test thread; the database is closed
     * after each test.
     */
    private val captureDb = Room.inMemoryDatabaseBuilder(app, CaptureDatabase::class.java).allowMainThreadQueries().build()
    private val locations = RefillSubLocations("STOCKROOM-1", "SALESFLOOR-1")
    /**
     * Method names in call order; deleteAllRefillSuggestions adds a second entry carrying its
     * argument.
     */
    private val calls = mutableListOf<String>()
    private val stored = mutableListOf<RefillSuggestion>()

    /**
     * Proxy passes null args for methods without parameters; the empty array lets answer lambdas
     * index args without a null check.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args ?: emptyArray()) })

    /** The backend has no refill list for the option: the remote fetch fails as empty. */
    private val repository = proxy(RefillRepository::class.java) { name, args ->
        calls += name
        // The fetch throws the empty-response failure. Delete logs its first argument. Replace
        // keeps the list given as its second argument, and any other method fails the test.
        when (name) {
            "fetchRemoteRefillSuggestions" -> throw RefillException.LoadingFailedEmptyException("Response was empty")
            "deleteAllRefillSuggestions" -> { calls += "delete ${args[0]}"; Unit }
            "replaceRefillSuggestions" -> { @Suppress("UNCHECKED_CAST") stored += args[1] as List<RefillSuggestion>; Unit }
            else -> error("unexpected call $name")
        }
    }

    private fun article(gtin: String, optionCode: String) = Article(
        gtin = gtin, code = null, brand = null, season = null, name = "Wool coat", option = null, style = null,
        color = null, supplier = null, category = null, gender = null, skuCode = null, optionCode = optionCode,
        ageGroup = null, refillCategory = null, hasImage = false, rfidTaggedMethod = null, department = null,
        fabric = null, gs1CompanyPrefixLength = null, customLabelField1 = null, customLabelField2 = null,
        customLabelField3 = null, sizes = emptyList(), prices = emptyList()
    )

    /**
     * The filter returns the coat only when the query's GTINs include its GTIN; any other query
     * gets an empty list.
     */
    private val articles = proxy(SyncController::class.java) { name, args ->
        check(name == "applyFilter") { "unexpected call $name" }
        listOf(article("05412345000013", "OPT-77")).filter { it.gtin in (args[0] as ArticleQuery).gtins }
    }

    private fun captures(): CaptureRepository {
        // WorkManager.initialize throws if called twice in one process, so it runs only when not
        // yet initialized.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        // Shared answer for the transaction and count APIs: any call to them fails the test.
        val none = { name: String, _: Array<Any?> -> error("unexpected call $name") }
        return CaptureRepository(WorkInfoMapper(WorkManager.getInstance(app)), captureDb.captureDao(),
            proxy(TransactionApi::class.java, none), proxy(CaptureCountApi::class.java, none),
            { _: CaptureIdentifier -> }, { it.toString() }, CaptureRequestMapper(IsoDateFormat()), { 0L })
    }

    @After
    fun close() = captureDb.close()

    @Test
    fun anArticleWithoutRemoteSuggestionsGetsOneBuiltForItsOption() = runBlocking {
        // Asks for a FOR_OPTION refill of the coat's GTIN between the stockroom and sales-floor
        // sub-locations.
        val parameters = RefillParameters(locations, TakeOffSource.FOR_OPTION, "05412345000013", false)
        val session = RefillSuggestions(TakeOffSource.FOR_OPTION, locations, repository, articles,
            SiteViewModel(proxy(LocationRepository::class.java) { name, _ -> error("unexpected call $name") }), captures())
        var ids = 0
        // Each call of the id lambda returns the next number, so the first id is "uuid-1" and the
        // second "uuid-2"; the clock always returns 5,000 ms.
        val presenter = RefillPresenter(parameters, repository, session, { "uuid-${++ids}" }, articles, { Date(5_000L) }, Dispatchers.Unconfined)

        presenter.startRefill(parameters)
        // Runs work the presenter posted to the main looper before the calls are checked.
        shadowOf(Looper.getMainLooper()).idle()

        // The failed load's suggestions of this use case are dropped before the built one is stored.
        assertEquals(listOf("fetchRemoteRefillSuggestions", "deleteAllRefillSuggestions", "delete FOR_OPTION", "replaceRefillSuggestions"), calls)
        // single() also checks that exactly one suggestion list was stored.
        val suggestion = stored.single()
        assertEquals(RefillSuggestionIdentifier("uuid-1", null), suggestion.identifier)
        assertEquals(listOf("STOCKROOM-1", "SALESFLOOR-1"), listOf(suggestion.fromSubLocationId, suggestion.toSubLocationId))
        assertEquals(Date(5_000L), suggestion.time)
        val option: RefillOption = suggestion.options.single()
        // Trace: the suggestion identifier took "uuid-1", so the option's hash is "uuid-2"; no
        // remote quantity exists, so the refill quantity is 0.
        assertEquals(listOf("uuid-2", "OPT-77", "0"), listOf(option.hash, option.optionCode, option.refillQuantity.toString()))
        // The empty remote result is reported as loaded from the article.
        assertEquals(LocationStatus.Loaded(suggestion.identifier), presenter.getStatusLiveData().value)
    }
}
