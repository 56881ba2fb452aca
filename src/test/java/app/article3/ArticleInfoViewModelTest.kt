/*
 * Runs ArticleInfoViewModel against a StoreBackend that is started for the test and stopped after
 * it. The article database, settings and string resources come from the application registered
 * with that backend. The test feeds a GTIN as identify input and an article info widget with all
 * properties set, then waits for the view state.
 */
package app.article3

import android.app.Application
import android.os.Looper
import app.article6.ArticleStore
import app.resources5.FilterRepositoryProvider
import app.settings2.SettingsModule
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidget
import com.galneto.retail.dravavex.widget.article.info.model.ArticleInfoWidgetViewState
import identify.IdentifyInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import storebackend.registerApp

/** The article info widget of identify: a scanned GTIN that the article store does not know shows "no result". */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleInfoViewModelTest {

    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() = backend.stop()

    @Test
    fun anUnknownGtinShowsNoResult() {
        val app = RuntimeEnvironment.getApplication()
        backend.registerApp(app)
        val viewModel = ArticleInfoViewModel(
            ArticleStore.instance.getDatabase(app),
            SettingsModule.createSettingsRepository(app),
            FilterRepositoryProvider.getStringResources(app)
        )
        viewModel.release()
        viewModel.primaryState.value = IdentifyInput("08712345678906")
        viewModel.secondaryState.value = ArticleInfoWidget(ArticleInfoWidget.allPropertiesSet())

        // Five rounds of a 50 ms sleep and a main-looper idle, at least 250 ms in all, let work on
        // other threads post its results before the state is read.
        repeat(5) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(ArticleInfoWidgetViewState.NoResult, viewModel.viewState.value)
    }
}
