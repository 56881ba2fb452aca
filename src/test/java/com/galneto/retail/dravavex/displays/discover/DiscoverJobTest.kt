package com.galneto.retail.dravavex.displays.discover

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.DiscoverSuggestionsFragmentBinding
import com.galneto.retail.dravavex.displays.discover.legend.LegendFragment
import com.galneto.retail.dravavex.selectfilter.option.SelectFilterOptionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.awaitScreen
import testsupport.follow
import testsupport.forgetArticles
import testsupport.idleOn
import testsupport.menuItems
import testsupport.openMainMenuAllowingPermissions
import testsupport.runPendingJobs
import testsupport.shownTexts
import testsupport.tap
import testsupport.tapText
import testsupport.tiles
import testsupport.waitForText

/**
 * Discover from the main menu's Displays tile: the load asks the stand-in for the store's
 * suggestions (options its stock rooms hold and its sales floor lacks), a category is chosen, the
 * suggestions of that category are listed and the legend opens from the list; a load the backend
 * fails says that it failed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"])
class DiscoverJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        forgetArticles()
        backend.stop()
        ApiClient.setInstance(null)
    }

    private fun Activity.texts() = shownTexts(window.decorView)

    /** Displays, then Discover: the load screen. */
    private fun openDiscoverLoad(): Activity {
        val menu = backend.openMainMenuAllowingPermissions()
        runPendingJobs()
        tap(menu.tiles().presentation)
        tap(menuItems(follow())[3])
        return follow()
    }

    @Test
    fun `discover lists the suggestions of a chosen category and shows the legend`() {
        // The jeans and the navy tees are all in the stock room: the sales floor lacks both options.
        listOf("urn:epc:id:sgtin:2012345.000022.1007", "urn:epc:id:sgtin:2012345.000023.1008", "urn:epc:id:sgtin:2012345.000011.1001")
            .forEach { backend.store.epcs.getValue(it).location = "st-0101-sr" }
        openDiscoverLoad()

        // The load (date check, articles, suggestions, filter values) goes on to the filter groups.
        val groups = awaitScreen(Activity::class.java)
        assertEquals("DiscoverSelectFilterGroupActivity", groups.javaClass.simpleName)
        waitForText(groups, groups.getString(R.string.filterCategory))
        tapText(groups, groups.getString(R.string.filterCategory))
        val options = awaitScreen(SelectFilterOptionActivity::class.java)
        waitForText(options, "T-shirts")
        tapText(options, "Jeans")
        (options as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        idleOn { options.isFinishing }
        tapText(groups, "Filter button")

        val suggestions = awaitScreen(Activity::class.java) as FragmentActivity
        waitForText(suggestions, "Straight jeans 30")
        // Only the jeans are of the chosen category, with where the stock rooms hold them.
        assertTrue(suggestions.texts().toString(), "Straight jeans 30" in suggestions.texts() &&
            suggestions.texts().any { it.startsWith("Refill suggestions sublocation quantity: Stock room") })
        assertFalse(suggestions.texts().any { it.startsWith("Basic tee") })

        tap(DataBindingUtil.getBinding<DiscoverSuggestionsFragmentBinding>(suggestions.supportFragmentManager.fragments[0].requireView())!!.legendIcon)
        val legend = awaitScreen(Activity::class.java)
        assertEquals("LegendActivity", legend.javaClass.simpleName)
        idleOn { (legend as FragmentActivity).supportFragmentManager.fragments.any { it is LegendFragment && it.isResumed } }
        assertTrue((legend as FragmentActivity).supportFragmentManager.fragments.single() is LegendFragment)
        assertTrue(legend.texts().toString(), legend.texts().containsAll(listOf("Legend", "Amount", "Gains", "Season", "Sizes")))
    }

    @Test
    fun `a failed load of the suggestions says that it failed`() {
        backend.store.failing["/discover/v1/retrieve"] = 503
        val load = openDiscoverLoad()
        val failed = load.getString(R.string.suggestions_failed)
        waitForText(load, failed)
        assertTrue(load.texts().toString(), failed in load.texts())
    }
}
