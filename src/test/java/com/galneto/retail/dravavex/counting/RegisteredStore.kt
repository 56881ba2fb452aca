package com.galneto.retail.dravavex.counting

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.work.Configuration
import androidx.work.WorkManager
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import app.location2.LocationProviderHolder
import app.site.SiteSelectionManager
import androidx.lifecycle.MutableLiveData
import client.ApiClient
import com.galneto.retail.data.api.DravaVexApi
import com.galneto.retail.domain.count.session.TeamCountSessionModule
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import com.galneto.retail.domain.shipments.incoming.count.LoadingCoordinator
import com.galneto.retail.domain.shipments.incoming.count.PriraLorSessionModule
import datecheck.DateCheckerFactory
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storebackend.StoreBackend
import kotlin.reflect.KClass

/**
 * What the count screens' sessions need before they start, as the app has it: the device
 * registered with the store backend stand-in, the given site selected, WorkManager up, and the
 * main thread named "main" (the app's LiveData helpers check that name).
 */
class RegisteredStore(private val site: Site) : ExternalResource() {
    val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var backend: StoreBackend
    lateinit var systemId: String
        private set

    override fun before() {
        backend = StoreBackend.start(arrayOf("0"))
        Thread.currentThread().name = "main"
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        ApiClient.create(BuildInfo.getBuildInfo(), context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val accounts = AccountRepositoryFactory.create(context, "com.galneto.retail.dravavex.provider", false)
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        service.saveCredentials(accounts.systemId, qrCode, runBlocking { service.signUp(accounts.systemId, qrCode) })
        systemId = accounts.systemId
        val sites = SiteSelectionManager(context)
        LocationProviderHolder.installProvider(sites)
        sites.setSite(site)
    }

    private var teamCountStarted = false
    private var incomingCount: LoadingCoordinator? = null

    override fun after() {
        if (teamCountStarted) {
            TeamCountSessionModule.recycle()
            TeamCountModule.recycle()
        }
        incomingCount?.let {
            it.stop()
            PriraLorSessionModule.recycle()
        }
        LocationProviderHolder.installProvider(null)
        backend.stop()
    }

    /**
     * A team count and its session, as the team-count load screen creates them, scoped to the
     * given host; both modules are recycled when the test ends.
     */
    fun startTeamCount(host: KClass<out Activity>) = runBlocking {
        teamCountStarted = true
        val teamCount = TeamCountModule.createTeamCount(TeamCountModule.Config(
            app = RuntimeEnvironment.getApplication(), scope = setOf(host), clientId = systemId,
            tokenProvider = DravaVexApi.instance.tokenProvider!!, endpoint = DravaVexApi.instance.teamCountEndpoint,
            deviceName = "TC-1", deviceType = "test", versionName = "1"))
        TeamCountSessionModule.createSession(TeamCountSessionModule.Config(
            context = RuntimeEnvironment.getApplication(), countSessionScope = setOf(host),
            rfidReader = MutableLiveData<RfidReaderV2?>(), expectedStockPeriodStaleTS = 0L,
            ignoreUnknownLabelEnabled = false, teamCount = teamCount, joiningExistingTeamCount = null))
    }

    /**
     * An incoming-shipment count session at the given location, as the incoming load screen
     * creates it, scoped to the given host; it is stopped and recycled when the test ends.
     */
    fun startIncomingCount(locationId: String, host: KClass<out Activity>): LoadingCoordinator = runBlocking {
        PriraLorSessionModule.createSession(PriraLorSessionModule.Config(
            app = RuntimeEnvironment.getApplication(), locationId = locationId, scope = setOf(host),
            dateTimeChecker = DateCheckerFactory.INSTANCE.createChecker(), readerChanges = MutableLiveData<RfidReaderV2?>(),
            expectedStockMaxAge = 0L, shippingNoticeExpirationInDays = 14, ignoreUnknownArticles = false,
            blacklistedStockDispositions = emptyList(), countLimit = 10))
    }.also { incomingCount = it }

    /** The store backend goes away (the device loses it), as when a device goes offline. */
    fun stopBackend() = backend.stop()

    /** Lets the main looper and the sessions' background work run for a while. */
    fun idle() {
        for (i in 0 until 20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** A plain host activity with an AppCompat theme, for the screens' fragments. */
    open class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }
}
