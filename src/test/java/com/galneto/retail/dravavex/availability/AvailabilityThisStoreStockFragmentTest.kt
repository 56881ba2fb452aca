/*
 * Feeds the availability screen's store stock fragment with the locations the backend reports for
 * GTIN 2012345000124 at store st-0101. The fragment must list its rows, read through their
 * bindings, in a fixed order: the store's own entry under the "other location" string with 2, then
 * "Sales floor" with 0, then "Stock room" with 2. One test sets the stock once and lays the list
 * out by hand. The other sets an empty list first and the real stock after, idling the looper
 * after each, so rows that arrive after the list is shown must still appear.
 */
package com.galneto.retail.dravavex.availability

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import client.ApiClient
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.FragmentAvailabilityThisStoreBinding
import com.galneto.retail.dravavex.databinding.ItemAvailabilityStoreBinding
import com.galneto.retail.dravavex.domain.model.AvailableNearbyStore
import com.galneto.retail.dravavex.domain.model.Site
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rx.schedulers.Schedulers
import storebackend.StoreBackend
import storebackend.registerApp
import java.time.Duration

/**
 * The store stock list of the availability screen, fed with the backend's current locations of an article: the
 * store's own total and its sub-locations, by name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AvailabilityThisStoreStockFragmentTest {

    /**
     * Started for each test instance and stopped after each test.
     */
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() = backend.stop()

    /**
     * The store has two child locations; the fragment receives this site along with the stock.
     */
    private val store = Site().apply {
        id = "st-0101"
        children = listOf(Site().apply { id = "st-0101-sf" }, Site().apply { id = "st-0101-sr" })
    }

    /** The backend's current locations of the article at the store. */
    private fun currentLocations(): List<AvailableNearbyStore> {
        // The app is registered with the backend before the default ApiClient is used, so the
        // request goes to this backend.
        backend.registerApp(RuntimeEnvironment.getApplication())
        return ApiClient.getDefaultInstance().devicesApi
            .getAvailableGtinLocations("2012345000124", store.id).subscribeOn(Schedulers.io()).toBlocking().first().currentLocations
    }

    private fun shownFragment(): AvailabilityThisStoreStockFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AvailabilityThisStoreStockFragment()
        // commitNow attaches the fragment synchronously, so requireView works straight away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun AvailabilityThisStoreStockFragment.list() =
        DataBindingUtil.getBinding<FragmentAvailabilityThisStoreBinding>(requireView())!!.recyclerViewAvailabilityList

    /**
     * Reads only the row views that exist; the RecyclerView creates these only after it has been
     * laid out.
     */
    private fun RecyclerView.shownStores() =
        (0 until childCount).map { DataBindingUtil.getBinding<ItemAvailabilityStoreBinding>(getChildAt(it))!! }
            .map { it.locationName to it.quantity }

    private fun expectedStores() =
        listOf(RuntimeEnvironment.getApplication().getString(R.string.availability_other_location) to 2, "Sales floor" to 0, "Stock room" to 2)

    @Test
    fun theListShowsTheStoreAndItsSubLocationsWithTheirStock() {
        val stock = currentLocations()
        val fragment = shownFragment()
        fragment.setStock(stock, store)

        val list = fragment.list()
        // A manual measure and layout makes the RecyclerView create its rows, since nothing has
        // laid it out yet.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(expectedStores(), list.shownStores())
    }

    @Test
    fun storesDeliveredAfterTheListIsShownAppearInIt() {
        val stock = currentLocations()
        val fragment = shownFragment()
        // a first delivery with no stock shows the (empty) list, the next one brings the locations
        fragment.setStock(emptyList(), store)
        // Idling for 100 ms lets the main looper handle the first delivery before the second one
        // arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        fragment.setStock(stock, store)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // No manual layout here: idling after the second delivery is enough for the list's rows to
        // be present.
        assertEquals(expectedStores(), fragment.list().shownStores())
    }
}
