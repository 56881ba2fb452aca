/*
 * Registers the device with a local StoreBackend, selects a site, then runs the syncer from
 * SettingsSyncFactory.createSettingsSyncer. It checks the worker result, and that
 * SettingsLastSynced is set when read through a newly created settings repository. register goes
 * through account repository, API client, base URL from a backend QR-code URL, sign-up and saved
 * credentials, in that order.
 */
package app.settings.sync

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.work.ListenableWorker
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import app.settings2.SettingsModule
import client.ApiClient
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import site.selection.SiteSelectionPreferences
import storebackend.StoreBackend

/** The settings worker's sync, as the factory wires it: a registered device at a site syncs and stamps the time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsSyncFactoryTest {

    /**
     * The test always takes the backend's address from backend.url and never fixes it itself.
     */
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        backend.stop()
    }

    /**
     * signUp runs after setBaseUrl. The secret it returns is stored with the system id and the QR
     * code, so the later sync finds the credentials.
     */
    private fun register(app: Application) {
        val accounts = AccountRepositoryFactory.create(app, "com.galneto.retail.dravavex.provider", false)
        ApiClient.create(BuildInfo.getBuildInfo(), app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        val secret = runBlocking { service.signUp(accounts.systemId, qrCode) }
        service.saveCredentials(accounts.systemId, qrCode, secret)
    }

    @Test
    fun aRegisteredDeviceAtASiteSyncsItsSettingsAndStampsTheTime() {
        val app = RuntimeEnvironment.getApplication()
        register(app)

        // The selected site id is stored before the sync runs.
        SiteSelectionPreferences(app).setSelectedSiteId("st-0101")
        // sync suspends, so it runs inside runBlocking. It returns a ListenableWorker result.
        val result = runBlocking { SettingsSyncFactory.createSettingsSyncer(app).sync() }

        // Result.success() compares equal to a success result with empty output data.
        assertEquals(ListenableWorker.Result.success(), result)
        // Read through a newly created repository, and any non-null value passes.
        assertNotNull(SettingsModule.createSettingsRepository(app).getSettingValue(Settings.SettingsLastSynced))
    }
}
