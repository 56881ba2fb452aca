/*
 * Feeds GTIN input to IxraRexViewModel and checks the SyncStateInfo states it emits. Articles
 * answers applyFilter with one article, GTIN 0001, and the view model reaches it through
 * ArticleRepositoryImpl and ArticleCacheImpl. statesFor sets results and runs the main looper
 * until two states arrive or five seconds pass. Each test expects Loading first and then either
 * Loaded or Warning last.
 */
package ixrarex

import android.os.Looper
import app.article6.ArticleQuery
import app.article6.ArticleRepositoryImpl
import app.article6.ArticleSearch
import app.article6.BarcodeQuery
import app.article6.SyncController
import app.resources5.StringResources
import cache.ArticleCacheImpl
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.Barcode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The article passport looks the host's GTINs up: the first known article, else a warning. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IxraRexViewModelTest {

    /** Answers article queries from one known, untagged article. */
    private class Articles : SyncController {
        /**
         * Returns the article only when the query lists 0001, so unknown codes in the input match
         * nothing. Shirt, Blue and RfidTaggedMethod.NO are the values the first test reads back.
         */
        override suspend fun applyFilter(query: ArticleQuery): List<Article> = listOf("0001").filter { it in query.gtins }.map {
            Article(it, "C-1", null, null, "Shirt", null, null, "Blue", null, null, null, null, null, null, null, false,
                Article.RfidTaggedMethod.NO, null, null, null, null, null, null, emptyList(), emptyList(), emptyList())
        }
        override suspend fun startSync(query: BarcodeQuery): List<Barcode> = emptyList()
        override suspend fun stopSync() = Unit
        override suspend fun checkUpdates() = Unit
        override suspend fun applyConfig(search: ArticleSearch): List<Article> = emptyList()
        /**
         * Any call to clearCache fails the test with "not used".
         */
        override suspend fun clearCache(): SyncController.SyncInfo = error("not used")
        override suspend fun refreshState(): Int = 0
        override fun getState(): StateFlow<*> = MutableStateFlow(null)
    }

    private val colors = IxraRexColorsInput.withGrayOnWhiteColor()

    private fun statesFor(content: IxraRexContent): List<SyncStateInfo> {
        val viewModel = IxraRexViewModel(
            ArticleRepositoryImpl(Articles(), ArticleCacheImpl(10)),
            StringResources(RuntimeEnvironment.getApplication()),
            colors,
            Dispatchers.IO,
        )
        val states = mutableListOf<SyncStateInfo>()
        // observeForever needs no lifecycle owner, and every emitted state is appended in arrival
        // order.
        viewModel.state.observeForever { states += it }
        viewModel.results.value = content
        // The lookup runs on Dispatchers.IO and its result is delivered on the main looper, so the
        // loop keeps idling it. If no second state comes, the loop gives up after five seconds and
        // the later cast or equality fails instead of hanging.
        val deadline = System.currentTimeMillis() + 5000
        while (states.size < 2 && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        return states
    }

    @Test
    fun aKnownGtinShowsTheArticleWithTheHostsExtraCode() {
        // The input holds 0009 first and then 0001. Only 0001 is known, so the Loaded widget comes
        // from it, and the host's code B-7 is shown instead of the article's own C-1.
        val states = statesFor(IxraRexContent.ArticleContent(IxraRexInputModel(listOf("0009", "0001"), "B-7", false, true), true))

        assertEquals(SyncStateInfo.Loading(colors), states.first())
        val widget = (states.last() as SyncStateInfo.Loaded).widget
        assertEquals("Shirt", widget.name)
        assertEquals("Blue", widget.sizeAndColorDescription)
        assertEquals("B-7", widget.code)
        assertTrue(widget.noRfidTag && widget.showCode && widget.showReaderStatus && !widget.showImage)
    }

    @Test
    fun unknownGtinsGiveAWarningNamingThem() {
        // 0009 alone matches nothing, so the last state is a Warning that names it.
        val states = statesFor(IxraRexContent.ArticleContent(IxraRexInputModel(listOf("0009"), null, true, true), false))

        assertEquals(SyncStateInfo.Warning(listOf("0009"), false, colors), states.last())
    }
}
