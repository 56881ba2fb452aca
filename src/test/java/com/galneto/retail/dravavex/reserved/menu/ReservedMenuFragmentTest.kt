/*
 * Shows ReservedMenuFragment in a test host with only the peak reservation enabled. It checks that
 * just the peak entry is visible and that tapping it reaches the host's peak listener once. Each
 * test instance first registers a device with the backend so the settings repository can be
 * created. The two settings are written before the host and fragment are built. The Host activity
 * counts the events from the LiveData the fragment hands to it.
 */
package com.galneto.retail.dravavex.reserved.menu

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.appcompat.R as AppCompatR
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.account.AccountRepositoryFactory
import app.bindingadapters.DebouncedClickListener
import app.bindings.list.BuildInfo
import app.databinding.ReservedMenuBinding
import app.settings2.SettingsModule
import client.ApiClient
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.shownTexts

/** The reserved menu shows the reservation kinds the settings enable, by name; a tap reaches the host's listener. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReservedMenuFragmentTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context: Context = RuntimeEnvironment.getApplication()

    init {
        // The app registers before any screen: the settings module reads the registered API.
        ApiClient.create(BuildInfo.getBuildInfo(), context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val accounts = AccountRepositoryFactory.create(context, "com.galneto.retail.dravavex.provider", false)
        // Sign-up runs in the same order as in the app: set the base URL from the QR code, sign up
        // with the system id, then save the returned secret.
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        val secret = runBlocking { service.signUp(accounts.systemId, qrCode) }
        service.saveCredentials(accounts.systemId, qrCode, secret)
        // The click debounce is app-wide: a tap in an earlier test must not swallow this one.
        DebouncedClickListener.setLastClickTime(0L)
    }

    @After
    fun stop() = backend.stop()

    /**
     * Host implements the fragment's listener and observes each handed-in LiveData with itself as
     * owner, so a counter rises for each value delivered while the host is active.
     */
    class Host : FragmentActivity(), ReservedMenuFragment.Listener {
        var peakSelected = 0
        var customerSelected = 0

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // The AppCompat theme is set before super.onCreate so that it is in place before any
            // view is inflated.
            setTheme(AppCompatR.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
        }

        override fun onPeakMenuSelected(event: LiveData<Unit>) {
            event.observe(this) { peakSelected++ }
        }

        override fun onCustomerMenuSelected(event: LiveData<Unit>) {
            event.observe(this) { customerSelected++ }
        }
    }

    @Test
    fun showsOnlyEnabledKindAndPassesItsTapToTheHost() {
        val repository = SettingsModule.createSettingsRepository(context)
        // Only the peak kind is enabled; the customer kind is set to false as well, so the result
        // does not rest on its default.
        repository.setSettingValue(Settings.IsReservedForPeakEnabled, true)
        repository.setSettingValue(Settings.IsReservedForCustomerEnabled, false)

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // commitNow adds the fragment at once; the idle then lets posted work and LiveData updates
        // run before the views are checked.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ReservedMenuFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The fragment's root view is the first child of the content view, and its binding is
        // fetched from there.
        val binding = DataBindingUtil.getBinding<ReservedMenuBinding>(host.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })!!
        // The first item is the customer entry, the second the peak entry.
        assertEquals(View.GONE, binding.firstMenuItem.visibility)
        assertEquals(View.VISIBLE, binding.secondMenuItem.visibility)
        // Only visible texts are collected, so the hidden customer entry adds nothing.
        assertEquals(listOf("Reserved for peak"), shownTexts(binding.root))

        // The debounce keeps the last click of an earlier test in a static field.
        app.bindingadapters.DebouncedClickListener.setLastClickTime(0L)
        // performClick goes through the debounced listener, whose last-click time was just reset.
        binding.secondMenuItem.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click reaches only the peak listener; the customer counter stays at zero.
        assertEquals(1, host.peakSelected)
        assertEquals(0, host.customerSelected)
    }
}
