/*
 * Drives availability's article list from end to end against a StoreBackend. The second item of
 * the availability menu opens the list. A search typed as "navy" returns an article group; tapping
 * it expands the group, and tapping one of its GTIN rows opens the article screen. That screen
 * must show the size's option code and description. Each test stops the backend, forgets articles
 * and clears the ApiClient singleton afterwards, so the next test starts without any of them.
 */
package com.galneto.retail.dravavex.articlelookup.list

import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.follow
import testsupport.forgetArticles
import testsupport.idleUntil
import testsupport.openAvailabilityMenu
import testsupport.openMainMenuAllowingPermissions
import testsupport.shownTexts
import testsupport.tap

/** Availability's article list: the articles found by name open to their sizes, and the size picked opens in availability. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"])
class ArticleListJobTest {
    /**
     * JUnit makes a new instance for each test, so every test starts its own backend here and
     * stops it in stop().
     */
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        // Articles are forgotten before the backend stops, and the ApiClient instance is cleared
        // last, so no client is left pointing at a stopped backend.
        forgetArticles()
        backend.stop()
        ApiClient.setInstance(null)
    }

    /** Taps the row of [results] that shows [text]. */
    private fun ExpandableListView.tapRow(text: String) {
        // Results arrive asynchronously, so this waits for a row with the text. Every child is
        // cast to TextView, so a row of another view type would throw.
        idleUntil { (0 until childCount).any { (getChildAt(it) as TextView).text.contains(text) } }
        val row = (0 until childCount).map { getChildAt(it) as TextView }.first { it.text.contains(text) }
        // Passes the row's position and the adapter's id for it, as a real tap would, so the
        // list's click handling sees the same arguments.
        performItemClick(row, getPositionForView(row), adapter.getItemId(getPositionForView(row)))
    }

    @Test
    fun theArticlePickedFromTheListOpensInAvailability() {
        tap(backend.openMainMenuAllowingPermissions().openAvailabilityMenu().secondItem)
        val list = follow()

        list.findViewById<EditText>(R.id.article_lookup_search_et).setText("navy")
        val results = list.findViewById<ExpandableListView>(R.id.article_lookup_results_list)
        // The first tap expands the article's group; the second picks one size row by its GTIN.
        results.tapRow("Basic tee navy")
        results.tapRow("2012345000124")

        val article = follow()
        idleUntil { "OPT-TEE-NAVY-M" in shownTexts(article.window.decorView) }
        assertTrue(shownTexts(article.window.decorView).toString(), "Basic tee navy M navy" in shownTexts(article.window.decorView))
    }
}
