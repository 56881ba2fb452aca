/*
 * Starts a local StoreBackend, registers the device against it, runs a session's syncAll and then
 * checks the store table. Registration creates the account repository and the API client, resolves
 * the base URL from a QR-code URL on the backend, signs up for a secret and saves the credentials.
 * The session sync then runs with that stored state. The backend is stopped after each test.
 */
package app.session

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import app.database.AppDatabases
import app.entity.StoreEntity
import client.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storebackend.StoreBackend

/** The store sync replaces the stored stores with the organization's stores from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreSyncerTest {

    /**
     * The test always takes the backend's address from backend.url and never fixes it itself.
     */
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        backend.stop()
    }

    /**
     * signUp runs after setBaseUrl. The secret it returns is what saveCredentials stores, together
     * with the system id and the QR code.
     */
    private fun register(app: Application) {
        val accounts = AccountRepositoryFactory.create(app, "com.galneto.retail.dravavex.provider", false)
        ApiClient.create(BuildInfo.getBuildInfo(), app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The QR code is a URL on the local backend, with the path passed as given.
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        val secret = runBlocking { service.signUp(accounts.systemId, qrCode) }
        service.saveCredentials(accounts.systemId, qrCode, secret)
    }

    @Test
    fun syncReplacesTheStoredStores() {
        val app = RuntimeEnvironment.getApplication()
        register(app)
        val dao = AppDatabases.appDatabases.getInstance(app).storeDatabase.storeDao()
        // Room refuses the main thread; the worker runs this sync off it too.
        runBlocking(Dispatchers.IO) {
            // A store the test later expects to be gone, which shows that the sync replaces the
            // stored rows rather than adding to them.
            dao.insertAll(listOf(StoreEntity("st-old", "Closed Store")))

            SessionFactory.instance.createSession(app).syncAll()

            // Three rows remain and st-old is not among them, so every remaining row came from the
            // sync.
            assertEquals(3, dao.count())
            assertEquals("Riverside Store", dao.findByLocation("st-0102").name)
            assertNull(dao.findByLocation("st-old"))
        }
    }
}
