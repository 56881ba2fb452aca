package com.galneto.retail.dravavex.prepare.barcode

import android.app.Application
import app.location2.LocationProviderHolder
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoModule
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetFragment
import com.galneto.retail.dravavex.widget.article.info.model.ArticleInfoWidgetViewState
import com.galneto.retail.dravavex.domain.LocationProviderModule
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.SelectedStore
import testsupport.appWithArticles
import testsupport.forgetArticles
import testsupport.idleUntil

/** Prepare by barcode: the screen opened for a scanned GTIN loads that article's information into its article info widget. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrepareArticleActivityTest {
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        forgetArticles()
        LocationProviderHolder.installProvider(null)
        // The app's init keeps its first module; drop it so that later tests start without one.
        LocationProviderModule::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        backend.stop()
    }

    @Test
    fun theScannedArticlesNameShows() {
        val app = backend.appWithArticles()
        LocationProviderHolder.installProvider(SelectedStore())
        LocationProviderModule.init(app)
        val activity = Robolectric.buildActivity(PrepareArticleActivity::class.java,
            PrepareArticleActivity.createIntent("2012345000117", app)).setup().get()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.prepare_article_fragment)!!
        val widget = screen.childFragmentManager.findFragmentById(R.id.prepare_article_info) as ArticleInfoWidgetFragment
        val state = ArticleInfoModule.instance.createViewModel(widget).viewState

        idleUntil { state.value is ArticleInfoWidgetViewState.Success }
        assertTrue((state.value as ArticleInfoWidgetViewState.Success).name!!.contains("Basic tee"))
    }
}
