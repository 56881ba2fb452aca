/*
 * Opens the availability screens for GTIN 2012345000124 against a StoreBackend. A Central Store
 * site is installed as the location provider. The sizes screen must list the nearby stores with
 * their stock, and the interactive map it opens must list the same stores. The map must still list
 * each store once after a stop and restart. The article screen must show the name, sizes and a
 * colours adapter. Lists are read through their row bindings after a forced layout. awaitShown
 * polls the main looper until a value shows up. The teardown order matters: the store is left and
 * the cached repositories are cleared before the backend stops.
 */
package com.galneto.retail.dravavex.availability

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.databinding.ListBinding4
import app.databinding.ListContainerBinding
import ui.ArticleColorsAdapter
import app.databinding.SearchBinding
import com.galneto.retail.dravavex.availability.article.AvailabilityArticleActivity
import app.location2.LocationProviderHolder
import app.site.SiteSelectionManager
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.domain.assignstatus.AssignStatusRepositoryModule
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ActivityAvailabilitySizeBinding
import com.galneto.retail.dravavex.databinding.ItemAvailabilityStoreBinding
import com.galneto.retail.dravavex.domain.model.Site
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import storebackend.StoreBackend
import testsupport.appWithArticles
import testsupport.appAtStore
import testsupport.leaveStore

/**
 * The availability screens, opened for the store's synced article 2012345000124 (Basic tee navy M) at the Central
 * Store: the nearby stores with their stock on the sizes screen, and on the map screen it opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AvailabilityScreensTest {

    /**
     * Each test instance starts its own backend, which stop() shuts down last.
     */
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        // The store is left first, and the cached data module is recycled, before the backend
        // stops, so no state built for this backend carries into the next test.
        leaveStore()
        // the article screen's status bar made the assign-status repository for this backend
        AssignStatusRepositoryModule.clear()
        DataModule.recycle()
        backend.stop()
    }

    /**
     * Builds a Central Store site with coordinates and one child location, and installs a
     * SiteSelectionManager holding it as the location provider for the screens to use.
     */
    private fun appAtCentralStore(): Application {
        val app = backend.appWithArticles()
        val store = Site().apply {
            id = "st-0101"
            name = "Central Store"
            address = Site.Address().apply { latitude = 52.0894; longitude = 5.1101 }
            children = listOf(Site().apply { id = "st-0101-sf" })
        }
        LocationProviderHolder.installProvider(SiteSelectionManager(app).apply { setSite(store) })
        return app
    }

    /**
     * Polls up to 100 times, sleeping 50 ms and idling the main looper each time, which is about 5
     * s at most. waited++ < 100 allows exactly 100 rounds. It returns the final value even when
     * that value doesn't match, so the caller's assertEquals shows what was actually shown.
     */
    private fun <T> awaitShown(expected: T, shown: () -> T): T {
        var waited = 0
        while (shown() != expected && waited++ < 100) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return shown()
    }

    private fun RecyclerView.rows(): List<View> {
        // A RecyclerView has no children until it is laid out, so it is measured and laid out at
        // 1080×1920 before its rows are read.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * Each row must carry an ItemAvailabilityStoreBinding; the !! fails the test for a row without
     * one.
     */
    private fun RecyclerView.stores() =
        rows().map { DataBindingUtil.getBinding<ItemAvailabilityStoreBinding>(it)!! }.map { it.locationName to it.quantity }

    /** The sizes screen, with the static map (when Play services are missing, their dialog is cancelled). */
    private fun openSizesScreen(app: Application): AvailabilitySizeActivity {
        val activity = Robolectric.buildActivity(
            AvailabilitySizeActivity::class.java, AvailabilitySizeActivity.createIntent("2012345000124", app)
        ).setup().get()
        // Cancels a dialog if one is showing, such as the Play services dialog, so it doesn't
        // cover the screen in later steps.
        ShadowDialog.getLatestDialog()?.cancel()
        return activity
    }

    /**
     * The activity's bound layout is taken as the first child of the content frame.
     */
    private fun AvailabilitySizeActivity.binding() =
        DataBindingUtil.getBinding<ActivityAvailabilitySizeBinding>(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    /**
     * Expected nearby stores in order: Riverside Store with 2 and Distribution centre with 0.
     */
    private val nearby = listOf("Riverside Store" to 2, "Distribution centre" to 0)

    @Test
    fun theSizesScreenShowsTheNearbyStoresWithTheirStock() {
        val activity = openSizesScreen(appAtCentralStore())
        val binding = activity.binding()

        assertEquals(nearby, awaitShown(nearby) { binding.recyclerViewAvailabilityList.stores() })
        // The loading flag must be cleared once the list is filled.
        assertFalse(binding.loading)
    }

    @Test
    fun theMapScreenListsTheNearbyStoresTheSizesScreenFound() {
        val sizes = openSizesScreen(appAtCentralStore())
        // Waits until loading has ended, so openInteractiveMap is called after the nearby stores
        // are found.
        awaitShown(false) { sizes.binding().loading }
        sizes.openInteractiveMap()

        // The map is built from the very intent the sizes screen started, so it gets whatever that
        // screen passed on.
        val map = Robolectric.buildActivity(AvailabilityInteractiveMapActivity::class.java, shadowOf(sizes).nextStartedActivity)
            .setup().get()
        val binding = DataBindingUtil.getBinding<SearchBinding>(map.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // Asserted without polling, so the stores must already be in the list when setup()
        // returns.
        assertEquals(nearby, binding.list.stores())
    }

    @Test
    fun theMapScreenListsEachNearbyStoreOnceAfterARestart() {
        val sizes = openSizesScreen(appAtCentralStore())
        awaitShown(false) { sizes.binding().loading }
        sizes.openInteractiveMap()

        // Pause, stop, restart, start and resume after setup; the list must still hold each store
        // once, not a second copy added on restart.
        val controller = Robolectric.buildActivity(AvailabilityInteractiveMapActivity::class.java, shadowOf(sizes).nextStartedActivity)
            .setup().pause().stop().restart().start().resume()
        val binding = DataBindingUtil.getBinding<SearchBinding>(controller.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        assertEquals(nearby, binding.list.stores())
    }

    @Test
    fun theArticleScreenShowsTheArticleAndItsSizes() {
        // Uses appAtStore instead of the Central Store setup, since this screen needs no location
        // provider.
        val app = backend.appAtStore()
        val activity = Robolectric.buildActivity(
            AvailabilityArticleActivity::class.java, AvailabilityArticleActivity.createIntent("2012345000124", app)
        ).setup().get()
        val name = activity.findViewById<View>(R.id.availability_article_info).findViewById<TextView>(R.id.property1_value)
        val sizes = DataBindingUtil.getBinding<ListBinding4>(
            activity.findViewById<ViewGroup>(R.id.availability_article_sizes).getChildAt(0))!!.recyclerView

        // awaitShown returns the last value it saw, so true here means the name appeared within
        // the polling time.
        assertEquals(true, awaitShown(true) { name.text.contains("Basic tee") })
        assertEquals(true, awaitShown(true) { sizes.rows().isNotEmpty() })
        // The colours container must be wired to an ArticleColorsAdapter.
        assertEquals(true, DataBindingUtil.getBinding<ListContainerBinding>(
            activity.findViewById<ViewGroup>(R.id.availability_article_colors).getChildAt(0))!!.recycler.adapter is ArticleColorsAdapter)
    }
}
