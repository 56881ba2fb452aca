/*
 * Drives the installed app against a local StoreBackend, from the main menu's count tile through
 * the partial count to the filter groups. It opens the category group, checks that the options are
 * listed as Jeans then T-shirts, and taps the first. It then goes back and reads the built filter
 * from FilterBuilderModule. Teardown forgets articles, stops the backend and resets ApiClient, so
 * each test starts from a fresh state.
 */
package com.galneto.retail.dravavex.selectfilter

import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import client.ApiClient
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.followNext
import testsupport.forgetArticles
import testsupport.idleUntil
import testsupport.openMainMenuAllowingPermissions
import testsupport.shownTexts
import testsupport.tap
import testsupport.tapText
import testsupport.tiles
import testsupport.waitForText

/** The filter picker as partial count opens it: a group's options are listed and the one tapped becomes the count's filter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"])
class FilterPickerJobTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own backend.
     */
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        forgetArticles()
        backend.stop()
        // Resets the ApiClient instance held at class level, which outlives this test instance.
        ApiClient.setInstance(null)
    }

    @Test
    fun partialCountPicksACategory() {
        val menu = backend.openMainMenuAllowingPermissions()
        tap(menu.tiles().count)
        followNext()
        tapText(followNext(), "Count menu count partial")
        followNext()
        val groups = followNext()
        waitForText(groups, groups.getString(R.string.filterCategory))
        tapText(groups, groups.getString(R.string.filterCategory))

        val options = followNext()
        // Waits for the option rows to load before reading them.
        waitForText(options, "T-shirts")
        val list = options.findViewById<RecyclerView>(R.id.list)
        // Checks the order too: the first shown text of each row, top to bottom.
        assertEquals(listOf("Jeans", "T-shirts"), (0 until list.childCount).map { shownTexts(list.getChildAt(it)).first() })
        // Position 0 is Jeans, which the filter must then hold as the only category.
        tap(list.getChildAt(0))
        (options as ComponentActivity).onBackPressedDispatcher.onBackPressed()

        // The back press must have finished the options screen before the filter is read.
        assertTrue(options.isFinishing)
        // The filter's lock is taken by work that runs on the main thread: read it there, not by blocking it.
        var filter: Map<String, List<String>>? = null
        MainScope().launch { filter = FilterBuilderModule.getInstance().getFilter() }
        // idleUntil keeps running main-thread work until the launched coroutine has stored the
        // filter.
        idleUntil { filter != null }
        assertEquals(mapOf("category" to listOf("Jeans")), filter)
    }
}
