/*
 * Runs DalbeDorService.sync in two setups and checks the worker result it returns. In the first,
 * an account is signed up against a local StoreBackend with a QR code URL and its credentials are
 * saved; sync then runs with no site chosen, fails, and the reason is read back from the
 * ARTICLE_SYNC error log. In the second, a site is chosen and the service is built by hand around
 * a SyncController proxy whose calls throw an exception without a message, and sync answers with
 * retry.
 */
package app.dalbedor

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.work.ListenableWorker
import app.account.AccountRepositoryFactory
import app.article6.SyncController
import app.bindings.list.BuildInfo
import app.settings2.SettingsModule
import app.sync.SyncErrorLogMapperFactory
import client.ApiClient
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import app.sync.SyncErrorLogModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import site.selection.SiteSelectionPreferences
import storebackend.StoreBackend

/** Article sync without a chosen site fails at once and says why in the sync error log. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DalbeDorServiceTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own backend, and stop shuts
     * it down after each one.
     */
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun withoutASelectedSiteTheSyncFailsAndLogsTheReason() {
        val app = RuntimeEnvironment.getApplication()
        val accounts = AccountRepositoryFactory.create(app, "com.galneto.retail.dravavex.provider", false)
        // The client is created before the account calls below; its return value is not kept.
        ApiClient.create(BuildInfo.getBuildInfo(), app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The QR code is a URL on the local backend; the base URL is resolved from it, and the
        // sign-up answer is saved with it as the credentials.
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        service.saveCredentials(accounts.systemId, qrCode, runBlocking { service.signUp(accounts.systemId, qrCode) })

        // No site was ever chosen in this test, so sync has no selected site.
        val result = runBlocking { DalbeDorServiceFactory.create(app).sync() }

        assertEquals(ListenableWorker.Result.failure(), result)
        val logs = mutableListOf<List<SyncErrorLogModel>>()
        SyncErrorLogMapperFactory.INSTANCE.createMapper(app).getLogsByTag("ARTICLE_SYNC").observeForever { logs.add(it) }
        val end = System.currentTimeMillis() + 5000
        // The log LiveData may first give no list or an empty one; the loop idles the main looper
        // every 20 ms until a non-empty list arrives or 5 seconds pass.
        while (logs.lastOrNull().isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("Selected site is null"), logs.last().map { it.title })
    }

    @Test
    fun aSyncFailingWithoutAMessageAsksForARetry() {
        val app = RuntimeEnvironment.getApplication()
        val sites = SiteSelectionPreferences(app)
        sites.setSelectedSiteId("1")
        // getState gives a state flow holding null; every other SyncController call throws an
        // IllegalStateException that has no message.
        val articles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SyncController::class.java)) { _, method, _ ->
            if (method.name == "getState") MutableStateFlow<Any?>(null) else throw IllegalStateException()
        } as SyncController

        val result = runBlocking {
            DalbeDorService(sites, SyncErrorLogMapperFactory.INSTANCE.createMapper(app), articles,
                SettingsModule.createSettingsRepository(app), {}).sync()
        }

        // A failure that carries no message is answered with retry rather than failure.
        assertEquals(ListenableWorker.Result.retry(), result)
    }
}
