/*
 * Registers the app with the local store backend, installs a fixed site and stores one display
 * list with two put-on suggestions. It then hosts DisplayPutOnFragment in a minimal activity. The
 * test waits for the adapter to fill and checks the row order and that Set stock starts off. It
 * lays out the list, ticks the first row and waits for Set stock to come on, then checks that the
 * tick reached the database. Last it taps Set stock and waits until the host counts one take-off
 * request. Host, Store and register follow the same pattern as the loading-screen test.
 */
package com.galneto.retail.dravavex.displays.compliance.puton

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountRepositoryFactory
import app.bindingadapters.DebouncedClickListener
import app.bindings.list.BuildInfo
import app.location.LocationRepository
import app.location2.LocationProviderHolder
import client.ApiClient
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.data.gardavio.db.entity.GardaVioListEntity
import com.galneto.retail.data.gardavio.db.entity.PutOnSuggestionDbModel
import com.galneto.retail.dravavex.databinding.DisplaysCompliancePutOnFragmentBinding
import com.galneto.retail.dravavex.databinding.ItemPutOnSuggestionBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import java.util.Date

/**
 * The put-on screen, wired by DisplayPutOnModule on the registered app's stored list: the stored
 * suggestions are listed, set-stock stays off until one is ticked, the tick is stored, and
 * set-stock then goes on to take-off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DisplayPutOnFragmentTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context: Context = RuntimeEnvironment.getApplication()

    class Host : FragmentActivity(), DisplayPutOnFragment.Contract {
        var takeOffRequests = 0
        // Each emission of the take-off event is counted, so the final assertion can demand
        // exactly one request.
        override fun onTakeOffRequested(event: LiveData<Unit>) = event.observe(this) { takeOffRequests++ }
        override fun onIdentifyRequested(event: LiveData<String>) = Unit

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * Every site lookup gets the site "STORE-1", which is the location of the list inserted below.
     */
    private object Store : LocationRepository {
        private val site = Site().apply { id = "STORE-1" }
        override fun getSiteLiveData(): LiveData<*>? = null
        override fun setSite(site: Site?) = Unit
        override fun getSelectedSite() = site
        override fun getLocationId() = site.id
        override fun refresh() = Unit
        override fun filterSites(sites: MutableList<Any?>?): MutableList<Any?> = mutableListOf()
        override fun findSite(id: String?) = site
        override fun getDefaultSite() = site
    }

    @After
    fun stop() {
        DataModule.recycle()
        LocationProviderHolder.installProvider(null)
        // The database module and the site provider are reset, so the list inserted here does not
        // leak into the next test.
        backend.stop()
    }

    /**
     * Order matters: the base URL is resolved from the QR code URL before signUp, and the secret
     * returned is saved with the system id and code.
     */
    private fun register() {
        ApiClient.create(BuildInfo.getBuildInfo(), context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val accounts = AccountRepositoryFactory.create(context, "com.galneto.retail.dravavex.provider", false)
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        val secret = runBlocking { service.signUp(accounts.systemId, qrCode) }
        service.saveCredentials(accounts.systemId, qrCode, secret)
    }

    /**
     * Runs up to 50 rounds of idling the main looper and sleeping 100 ms, about 5 s in all. On
     * timeout it returns without failing, and the assertion that follows reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun storedSuggestionsAreShownAndATickedOneLeadsToTakeOff() {
        register()
        LocationProviderHolder.installProvider(Store)
        val dao = DataModule.getInstance(context).provideGardaVioDatabase().dao()
        // The insert runs on Dispatchers.IO, off the main thread where Room rejects queries by
        // default.
        runBlocking(Dispatchers.IO) {
            // The location matches the installed site's id, so the fragment's stored list is this
            // one. Both suggestions start unchecked, with 3 and 5 stars.
            dao.insert(GardaVioListEntity(time = Date(2_000L), recordTime = Date(1_000L), location = "STORE-1", putOnSuggestions = listOf(
                PutOnSuggestionDbModel("OPT-A", 3, 1, false, "front table", emptyList()),
                PutOnSuggestionDbModel("OPT-B", 5, 2, false, "window", emptyList())
            )))
        }

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, DisplayPutOnFragment()).commitNow()
        val binding = DataBindingUtil.getBinding<DisplaysCompliancePutOnFragmentBinding>(
            host.supportFragmentManager.fragments.single().requireView())!!
        val list = binding.putOnSuggestionsListRv
        val adapter = list.adapter as DisplayPutOnAdapter
        // The list fills asynchronously from the database, so the test waits for entries before
        // reading them.
        idleUntil { adapter.itemCount > 0 }

        // OPT-B (5 stars) comes before OPT-A (3 stars) even though it was inserted second.
        assertEquals(listOf("OPT-B", "OPT-A"), adapter.items.filterIsInstance<DisplayPutOnAdapter.ListEntry.Row>().map { it.model.optionCode })
        assertFalse(binding.displaySetStockTv.isEnabled)

        // The RecyclerView is measured and laid out by hand at 1080×1920. Without a layout pass no
        // view holders exist and the lookup below would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Position 0 is a star header, so position 1 is the row of OPT-B, the five-star
        // suggestion.
        val firstRow = list.findViewHolderForAdapterPosition(1) as RecyclerView.ViewHolder
        // Resets the shared debounce time, so an earlier click cannot swallow this one.
        DebouncedClickListener.setLastClickTime(0L)
        DataBindingUtil.getBinding<ItemPutOnSuggestionBinding>(firstRow.itemView)!!.checkBox.performClick()
        idleUntil { binding.displaySetStockTv.isEnabled }

        assertTrue(binding.displaySetStockTv.isEnabled)
        // The stored suggestions are sorted by stars descending, giving OPT-B then OPT-A. The
        // values true, false show that only the ticked OPT-B was stored as checked.
        assertEquals(listOf(true, false), runBlocking(Dispatchers.IO) { dao.latestRecord()!! }.putOnSuggestions.sortedByDescending { it.stars }.map { it.checked })
        // Reset again, because the check-box click just made falls inside the same debounce
        // window.
        DebouncedClickListener.setLastClickTime(0L)
        binding.displaySetStockTv.performClick()
        // Set stock reaches the host through the take-off event that the host observes.
        idleUntil { host.takeOffRequests > 0 }
        assertEquals(1, host.takeOffRequests)
    }
}
