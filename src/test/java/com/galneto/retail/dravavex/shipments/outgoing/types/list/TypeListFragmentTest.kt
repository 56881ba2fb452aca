/*
 * Tests the shipment type list fragment hosted in an activity that records its two events. show
 * attaches the fragment, takes its data binding and idles until the progress bar is no longer
 * visible. The first test syncs types from the backend before show, and the second does not,
 * leaving the list empty. Assertions read the bound views and the Host's recorded events.
 */
package com.galneto.retail.dravavex.shipments.outgoing.types.list

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.bindingadapters.DebouncedClickListener
import client.ApiClient
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepositoryModule
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingSelectTypeListFragmentBinding
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingSelectTypeListItemBinding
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
import storebackend.ThemedHost
import storebackend.registerApp

/**
 * The shipment type list, wired by its helper on the registered app's shipment types: after the
 * types are synced the list shows them and a tapped type goes on in the create context; with no
 * types synced the list says so, and back closes the flow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TypeListFragmentTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The lookup context has only the destination set. selected gathers every context
     * onTypeSelected delivers, and closed counts onTypesChanged emissions.
     */
    class Host : ThemedHost(), TypeListFragment.TypeListHost {
        override val lookup = CreateShipmentContext(destination = "st-0102")
        val selected = mutableListOf<CreateShipmentContext>()
        var closed = 0
        override fun onTypeSelected(event: LiveData<CreateShipmentContext>) = event.observe(this) { selected += it }
        override fun onTypesChanged(event: LiveData<Unit>) = event.observe(this) { closed++ }
    }

    @After
    fun stop() {
        DataModule.recycle()
        // Clears the shared API client instance so the next test does not inherit this one's.
        ApiClient.setInstance(null)
        backend.stop()
    }

    private fun show(): Pair<Host, ShipmentsOutgoingSelectTypeListFragmentBinding> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, TypeListFragment()).commitNow()
        val binding = androidx.databinding.DataBindingUtil.getBinding<ShipmentsOutgoingSelectTypeListFragmentBinding>(
            host.supportFragmentManager.fragments.single().requireView())!!
        // Up to 50 rounds of idling with 100 ms sleeps, stopping once the progress bar is hidden,
        // whether the load succeeded or not.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (binding.loadingTypeListPb.visibility != View.VISIBLE) break
            Thread.sleep(100)
        }
        return host to binding
    }

    @Test
    fun syncedTypesAreListedAndATappedOneGoesOnInTheCreateContext() {
        backend.registerApp(context)
        runBlocking { ShipmentTypeRepositoryModule.provideShipmentTypesRepository(context).fetchShipmentTypes() }
        val (host, binding) = show()
        val list: RecyclerView = binding.typeListRv
        // A RecyclerView that has not been laid out has no children, so it is measured and laid
        // out at 480 by 800 before its rows are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)

        assertEquals(View.VISIBLE, list.visibility)
        // Rows appear in synced order: transfer at child 0 and return_to_dc at child 1.
        assertEquals(listOf("transfer", "return_to_dc"),
            (0 until list.childCount).map {
                androidx.databinding.DataBindingUtil.getBinding<ShipmentsOutgoingSelectTypeListItemBinding>(list.getChildAt(it))!!.typeNameTv.text.toString()
            })

        // Sets the debounce listener's last click time to 0 before the click, so an earlier click
        // cannot swallow this one.
        DebouncedClickListener.setLastClickTime(0L)
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Tapping child 1 must deliver exactly one context: the lookup's destination with the
        // tapped type return_to_dc filled in.
        assertEquals(listOf(CreateShipmentContext(type = "return_to_dc", destination = "st-0102")), host.selected)
    }

    @Test
    fun withoutSyncedTypesTheListSaysSoAndBackClosesTheFlow() {
        backend.registerApp(context)
        val (host, binding) = show()

        // With nothing synced, the empty text shows and the list is gone.
        assertEquals(View.VISIBLE, binding.noTypeListResultsTv.visibility)
        assertEquals(View.GONE, binding.typeListRv.visibility)

        // Back goes through the activity's dispatcher, and the flow must report exactly one
        // onTypesChanged.
        host.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, host.closed)
    }
}
