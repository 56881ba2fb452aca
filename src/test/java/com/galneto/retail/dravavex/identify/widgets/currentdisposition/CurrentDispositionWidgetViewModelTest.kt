/*
 * Tests the disposition view model against a test backend, using real assign-status and store
 * repositories and a fake article repository. The init block creates the API client and signs the
 * device up with the backend, saving its credentials before any view model exists. shownFor builds
 * a fresh view model, feeds it an IdentifyInput and polls its viewState until a predicate holds or
 * 10 seconds pass. The injected date formatter renders dates as "at" plus epoch milliseconds, so
 * the expected strings do not depend on locale or time zone. The offline test stops the backend
 * before anything is queried.
 */
package com.galneto.retail.dravavex.identify.widgets.currentdisposition

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import client.ApiClient
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.assignstatus.AssignStatusRepositoryModule
import com.galneto.retail.domain.store.repository.StoreRepositoryModule
import com.galneto.retail.dravavex.domain.model.EPCIS
import dravavex.disposition.DispositionResult
import identify.IdentifyInput
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend

/**
 * The technical-details disposition widget: a stored article's tag shows the disposition, date and
 * location the stock service holds; when the service can't be reached it shows device offline.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CurrentDispositionWidgetViewModelTest {

    /**
     * Created per test instance and stopped in stop(); the offline test stops it early on purpose.
     */
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context = RuntimeEnvironment.getApplication()
    private val gtin = "2012345000117"
    private val epc = "urn:epc:id:sgtin:2012345.000011.1001"

    /** Knows the one article of the tag; nothing else is asked. */
    private val articles = object : ArticleRepository by (Proxy.newProxyInstance(
        ArticleRepository::class.java.classLoader, arrayOf(ArticleRepository::class.java)) { _, m, _ -> error("not used: ${m.name}") } as ArticleRepository) {
        // Returns one Article for each requested GTIN equal to the test gtin, so a query without
        // it yields an empty list. Every other ArticleRepository member goes to the proxy, which
        // throws with the method's name, so any unexpected call fails the test.
        override suspend fun query(query: ArticleQuery): List<Article> = query.gtins.filter { it == gtin }.map {
            // Only the GTIN, "C-1", "Tee" and the false flag carry values; all other fields are
            // null or empty lists.
            Article(it, "C-1", null, null, "Tee", null, null, null, null, null, null, null, null, null, null, false,
                null, null, null, null, null, null, null, emptyList(), emptyList(), emptyList())
        }
    }

    init {
        // This runs in init, so every test starts with a client and saved credentials before
        // shownFor builds a view model.
        ApiClient.create(BuildInfo.getBuildInfo(), context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val accounts = AccountRepositoryFactory.create(context, "com.galneto.retail.dravavex.provider", false)
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        // The registration code is a URL on this backend, and the base URL resolved from it points
        // the login interactor at the same backend.
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        // signUp suspends, so runBlocking waits for the secret, which is then saved under the same
        // system id and code.
        val secret = runBlocking { service.signUp(accounts.systemId, qrCode) }
        service.saveCredentials(accounts.systemId, qrCode, secret)
        AssignStatusRepositoryModule.clear()
    }

    @After
    fun stop() {
        AssignStatusRepositoryModule.clear()
        backend.stop()
    }

    private fun shownFor(input: IdentifyInput, wanted: (DispositionResult) -> Boolean): DispositionResult? {
        val viewModel = CurrentDispositionWidgetViewModel(
            AssignStatusRepositoryModule.instance(context).repository, articles,
            StoreRepositoryModule.provideStoreRepository(context)) { date -> "at ${date.time}" }
        // An observer keeps viewState active, since derived LiveData does no work while nobody
        // observes it.
        viewModel.viewState.observeForever { }
        viewModel.input.value = input
        // Each round runs the main looper, returns the first state the predicate accepts and
        // sleeps 20 ms so background work can progress.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.viewState.value?.let { if (wanted(it)) return it }
            Thread.sleep(20)
        }
        // On timeout this returns the last state reached, possibly null, so the assertion shows
        // what was reached instead of hanging.
        return viewModel.viewState.value
    }

    @Test
    fun aStoredArticlesTagShowsItsDispositionDateAndLocation() {
        val shown = shownFor(IdentifyInput(gtin = gtin, epcUri = epc)) { it is DispositionResult.Success }

        // The store's sample tag is sellable on the sales floor since 2025-01-06 08:00 UTC; the
        // location isn't a known store, so its id is shown.
        assertEquals(DispositionResult.Success(EPCIS.Disposition.SELLABLE_ACCESSIBLE, "at 1736150400000", "st-0101-sf"), shown)
    }

    @Test
    fun theTagOfAStoredArticleShowsDeviceOfflineWhenTheStockServiceCantBeReached() {
        // The backend is stopped before the view model exists, so its first query meets an
        // unreachable service.
        backend.stop()

        val shown = shownFor(IdentifyInput(gtin = gtin, epcUri = epc)) { it is DispositionResult.Idle }

        assertEquals(DispositionResult.Idle.INSTANCE, shown)
    }
}
