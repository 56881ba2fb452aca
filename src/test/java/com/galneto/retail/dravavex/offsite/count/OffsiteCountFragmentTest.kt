package com.galneto.retail.dravavex.offsite.count

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.Configuration
import androidx.work.WorkManager
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import app.difference.DifferenceListOptionModel
import app.location2.LocationProviderHolder
import app.site.SiteSelectionManager
import client.ApiClient
import com.galneto.retail.domain.offsite.OffsiteSessionModule
import com.galneto.retail.domain.offsite.UseCase
import com.galneto.retail.dravavex.databinding.OffsiteCountFragmentBinding
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.model.Site
import datecheck.DateCheckerFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storebackend.StoreBackend

/**
 * The offsite count screen on its module and a real session: sending to storage shows only the
 * just-counted page, the check button hands the host its navigation, and back closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class OffsiteCountFragmentTest {

    class Host : FragmentActivity(), CountFragment.Contract {
        var checks = 0
        var closes = 0
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun connectNavigateToCheckEvent(event: LiveData<Unit>) = event.observe(this) { checks++ }
        override fun connectToCloseScreenEvent(event: LiveData<Unit>) = event.observe(this) { closes++ }
        override fun connectToOptionHeaderLongPressedEvent(event: LiveData<DifferenceListOptionModel?>) = Unit
        override fun connectToJustCountedItemLongPressedEvent(event: LiveData<String?>) = Unit
    }

    private val backend = StoreBackend.start(arrayOf("0"))
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        OffsiteSessionModule.recycle()
        LocationProviderHolder.installProvider(null)
        backend.stop()
    }

    private fun idle() {
        for (i in 0 until 20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun sendingShowsOnlyTheJustCountedPageAndTheButtonsReachTheHost() {
        // The app's main thread is named "main"; its LiveData helpers check that name.
        Thread.currentThread().name = "main"
        ApiClient.create(BuildInfo.getBuildInfo(), context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val accounts = AccountRepositoryFactory.create(context, "com.galneto.retail.dravavex.provider", false)
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        service.saveCredentials(accounts.systemId, qrCode, runBlocking { service.signUp(accounts.systemId, qrCode) })
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val sites = SiteSelectionManager(context)
        LocationProviderHolder.installProvider(sites)
        sites.setSite(Site().apply {
            id = "ST-0101"
            children = mutableListOf(Site().apply { id = "OFF-1"; name = "Depot"; subtype = Site.SubType.OFFSITE_STORAGE })
        })
        runBlocking {
            OffsiteSessionModule.createSession(OffsiteSessionModule.Config(
                app = RuntimeEnvironment.getApplication(), useCase = UseCase.SEND, locationId = "OFF-1",
                scope = setOf(Host::class), dateTimeChecker = DateCheckerFactory.INSTANCE.createChecker(),
                readerChanges = MutableLiveData<RfidReaderV2?>(), ignoreUnknownArticles = false, countLimit = 10))
        }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = CountFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        val binding = DataBindingUtil.getBinding<OffsiteCountFragmentBinding>(fragment.requireView())!!

        assertEquals(1, binding.fragmentCountPager.adapter!!.itemCount)
        binding.viewModel!!.onCheckTapped()
        host.onBackPressedDispatcher.onBackPressed()
        idle()

        assertEquals(1, host.checks)
        assertEquals(1, host.closes)
    }
}
