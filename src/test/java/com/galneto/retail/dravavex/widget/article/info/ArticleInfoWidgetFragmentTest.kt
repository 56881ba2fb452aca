/*
 * Opens the prepare-by-barcode article screen for one barcode and checks that its article info
 * widget shows the article's name. The backend starts when the test instance is created,
 * appAtStore prepares the app against it, and the After method leaves the store and then stops the
 * backend. The widget's first property value fills in asynchronously, so the test idles until the
 * expected name appears before it checks the value and its title label.
 */
package com.galneto.retail.dravavex.widget.article.info

import android.app.Application
import android.view.View
import android.widget.TextView
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.prepare.barcode.PrepareArticleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.appAtStore
import testsupport.leaveStore
import testsupport.idleUntil

/** The article info widget on the prepare-by-barcode article screen shows the scanned article's properties. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleInfoWidgetFragmentTest {
    /**
     * A backend is started for each test instance and stopped in stop().
     */
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        // The store is left before the backend stops, the reverse order of setup.
        leaveStore()
        backend.stop()
    }

    @Test
    fun thePrepareArticleScreenShowsTheArticlesNameInTheWidget() {
        val app = backend.appAtStore()
        val activity = Robolectric.buildActivity(PrepareArticleActivity::class.java,
            PrepareArticleActivity.createIntent("2012345000117", app)).setup().get()
        val widget = activity.findViewById<View>(R.id.prepare_article_info)
        val name = widget.findViewById<TextView>(R.id.property1_value)

        // The value arrives after loading, so the test idles until it appears; contains allows
        // other text around the name.
        idleUntil { name.text.contains("Basic tee") }
        assertTrue(name.text.toString(), name.text.contains("Basic tee"))
        // The first property's title must be the name key, so the name is in the first slot and
        // not just anywhere in the widget.
        assertEquals(app.getString(R.string.article3_article_details_key_name),
            widget.findViewById<TextView>(R.id.property1_title).text.toString())
    }
}
