package com.galneto.retail.dravavex.availability

import android.app.Application
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import client.ApiClient
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.FragmentAvailabilityThisStoreBinding
import com.galneto.retail.dravavex.databinding.ItemAvailabilityStoreBinding
import com.galneto.retail.dravavex.domain.model.Site
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rx.schedulers.Schedulers
import storebackend.StoreBackend
import storebackend.registerApp

/**
 * The store stock list of the availability screen, fed with the backend's current locations of an article: the
 * store's own total and its sub-locations, by name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AvailabilityThisStoreStockFragmentTest {

    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() = backend.stop()

    @Test
    fun theListShowsTheStoreAndItsSubLocationsWithTheirStock() {
        val app = RuntimeEnvironment.getApplication()
        backend.registerApp(app)
        val store = Site().apply {
            id = "st-0101"
            children = listOf(Site().apply { id = "st-0101-sf" }, Site().apply { id = "st-0101-sr" })
        }
        val stock = ApiClient.getDefaultInstance().devicesApi
            .getAvailableGtinLocations("2012345000124", store.id).subscribeOn(Schedulers.io()).toBlocking().first()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AvailabilityThisStoreStockFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.setStock(stock.currentLocations, store)

        val list = DataBindingUtil.getBinding<FragmentAvailabilityThisStoreBinding>(fragment.requireView())!!.recyclerViewAvailabilityList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.childCount).map { DataBindingUtil.getBinding<ItemAvailabilityStoreBinding>(list.getChildAt(it))!! }
        assertEquals(
            listOf(app.getString(R.string.availability_other_location) to 2, "Sales floor" to 0, "Stock room" to 2),
            rows.map { it.locationName to it.quantity }
        )
    }
}
