/*
 * Runs the status bar widget under a Parent fragment that implements its Contract, with the device
 * signed up on a test backend. showBar does the sign-up and writes the settings, then attaches
 * Parent, whose observePresentation hands the widget the CurrentStatusBarInput. tapUntil keeps
 * resetting the debounce clock and clicking the widget's root view, pumping the looper around each
 * click, until Parent records the request the test waits for. Each test then checks that exactly
 * that request arrived and that the other list stayed empty.
 */
package com.galneto.retail.dravavex.identify.widgets.currentstatusbar

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.AccountRepositoryFactory
import app.bindingadapters.DebouncedClickListener
import app.bindings.list.BuildInfo
import app.epc.state.ObservedEpcUri
import client.ApiClient
import com.galneto.retail.domain.assignstatus.AssignStatusRepositoryModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarInput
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

/**
 * The status bar nested in a parent that implements its Contract: the parent's tag goes in, and a
 * tap on the bar goes back to the parent as the assign-status request (an EPC) or the status-help
 * request (a barcode-identified item's GTIN).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CurrentStatusBarWidgetFragmentTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context: Context = RuntimeEnvironment.getApplication()

    class Parent : Fragment(), CurrentStatusBarWidgetFragment.Contract {
        // Set before the fragment is attached; observePresentation copies it into the widget's
        // input, null included.
        var tag: CurrentStatusBarInput? = null
        // Both lists keep every emitted value, nulls included, so the assertions can prove the
        // other event never fired.
        val assignRequests = mutableListOf<ObservedEpcUri?>()
        val helpRequests = mutableListOf<String?>()

        override fun observePresentation(input: MutableLiveData<CurrentStatusBarInput>) {
            input.value = tag
        }
        // Both observers are bound to Parent's view lifecycle, so they exist only while Parent's
        // view does.
        override fun onAssignStatusEvent(event: LiveData<ObservedEpcUri?>) = event.observe(viewLifecycleOwner) { assignRequests += it }
        override fun onAssignStatusHelpEvent(event: LiveData<String?>) = event.observe(viewLifecycleOwner) { helpRequests += it }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            childFragmentManager.beginTransaction().add(view.id, CurrentStatusBarWidgetFragment()).commitNow()
        }
    }

    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @After
    fun stop() {
        AssignStatusRepositoryModule.clear()
        backend.stop()
    }

    private fun showBar(tag: CurrentStatusBarInput): Parent {
        // Sign-up, the module clear and the settings all happen before Parent is attached, so the
        // widget starts with credentials and assign status enabled.
        ApiClient.create(BuildInfo.getBuildInfo(), context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val accounts = AccountRepositoryFactory.create(context, "com.galneto.retail.dravavex.provider", false)
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        val secret = runBlocking { service.signUp(accounts.systemId, qrCode) }
        service.saveCredentials(accounts.systemId, qrCode, secret)
        AssignStatusRepositoryModule.clear()
        val settings = SettingsRepositoryModule.provideRepository(context)
        settings.set(Settings.IsAssignStatusEnabled, true)
        settings.set(Settings.AssignableStatuses, listOf("on_display"))

        val parent = Parent().also { it.tag = tag }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, parent).commitNow()
        return parent
    }

    /**
     * Tries at most 100 rounds about 50 ms apart and gives up without failing, which leaves the
     * caller's assertions to report the outcome.
     */
    private fun tapUntil(bar: View, done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Resetting the last click time makes each retap count rather than being treated as a
            // repeat within the debounce window.
            DebouncedClickListener.setLastClickTime(0L)
            bar.performClick()
            // The second idle delivers any resulting event to Parent's observers before done() is
            // checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun tappingTheBarOfATagAsksTheParentToAssignItsStatus() {
        val epc = ObservedEpcUri("urn:epc:id:sgtin:2012345.000011.1001", 1L)
        // The input pairs the tag's EPC URI with a GTIN string.
        val parent = showBar(CurrentStatusBarInput(epc, "2012345000117"))

        // While the status loads a tap does nothing; once it is known, the tap opens assign status.
        tapUntil(parent.childFragmentManager.fragments.single().requireView()) { parent.assignRequests.isNotEmpty() }

        // The loop returns after the first recorded request, so exactly one entry is expected
        // despite the repeated taps.
        assertEquals(listOf(epc), parent.assignRequests)
        assertEquals(emptyList<String?>(), parent.helpRequests)
    }

    @Test
    fun anItemIdentifiedByBarcodeHasNoStatusAndItsBarOpensTheStatusHelp() {
        // Here the ObservedEpcUri carries the bare GTIN instead of a urn:epc URI, which is the
        // barcode-identified case the test name describes.
        val parent = showBar(CurrentStatusBarInput(ObservedEpcUri("2012345000117", 1L), "2012345000117"))

        tapUntil(parent.childFragmentManager.fragments.single().requireView()) { parent.helpRequests.isNotEmpty() }

        // The help request carries the GTIN string, and no assign request may appear.
        assertEquals(listOf("2012345000117"), parent.helpRequests)
        assertEquals(emptyList<ObservedEpcUri?>(), parent.assignRequests)
    }
}
