/*
 * Checks that ArticleHeaderWidgetViewModel identifies a tag whose input has no GTIN by the GTIN
 * encoded in its EPC. A fake SyncController answers article queries from a fixed GTIN set and is
 * wrapped in ArticleRepositoryImpl with an ArticleCacheImpl. One TdtModuleImpl both builds the
 * test's EPC URI and is handed to the view model, so encoding and decoding use the same
 * implementation. Every emitted state is recorded, and the test idles the main looper until two
 * states arrive or five seconds pass.
 */
package com.galneto.retail.dravavex.widget.article.header

import android.os.Looper
import app.article6.ArticleQuery
import app.article6.ArticleRepositoryImpl
import app.article6.ArticleSearch
import app.article6.BarcodeQuery
import app.article6.SyncController
import app.tdt.TdtModuleImpl
import cache.ArticleCacheImpl
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.Barcode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import widget.HeaderWidgetInputModel

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArticleHeaderWidgetViewModelTest {

    /** Answers article queries from a fixed set of GTINs. */
    private class Articles(private val known: Set<String>) : SyncController {
        /**
         * Returns one article described as "Shirt" for each known GTIN that appears in the query's
         * gtins; an unknown GTIN gives an empty list.
         */
        override suspend fun applyFilter(query: ArticleQuery): List<Article> = known.filter { it in query.gtins }.map {
            Article(it, "C-1", null, null, "Shirt", null, null, null, null, null, null, null, null, null, null, false,
                null, null, null, null, null, null, null, emptyList(), emptyList(), emptyList())
        }
        override suspend fun startSync(query: BarcodeQuery): List<Barcode> = emptyList()
        override suspend fun stopSync() = Unit
        override suspend fun checkUpdates() = Unit
        override suspend fun applyConfig(search: ArticleSearch): List<Article> = emptyList()
        /**
         * The remaining overrides return empty results, except clearCache, which errors if it is
         * ever called.
         */
        override suspend fun clearCache(): SyncController.SyncInfo = error("not used")
        override suspend fun refreshState(): Int = 0
        override fun getState(): StateFlow<*> = MutableStateFlow(null)
    }

    @Test
    fun aTagWithoutGtinIsIdentifiedByTheGtinOfItsEpc() {
        val tdt = TdtModuleImpl()
        // The GTIN and serial are encoded into a hex EPC, and that hex is turned into an EPC URI,
        // the form the input model takes below.
        val epcUri = tdt.hexToEpcUri(tdt.encodeGtinWithSerial("80614141123458", 6789L))
        val viewModel = ArticleHeaderWidgetViewModel(
            ArticleRepositoryImpl(Articles(setOf("80614141123458")), ArticleCacheImpl(10)), tdt)
        val states = mutableListOf<ArticleHeaderWidgetViewState>()
        // observeForever needs no lifecycle owner, so every state the view model emits is
        // collected.
        viewModel.viewState.observeForever { states += it }

        // The input has a null first argument and carries only the EPC URI, so the article can be
        // found only through the EPC.
        viewModel.input.value = HeaderWidgetInputModel(null, epcUri)
        val deadline = System.currentTimeMillis() + 5000
        // The loop idles the main looper until two states arrive; at the deadline it stops, and
        // the asserts below fail instead of hanging.
        while (states.size < 2 && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()

        // Only the first and last states are checked, so any states emitted in between do not
        // matter.
        assertTrue(states.first() is ArticleHeaderWidgetViewState.Loading)
        assertTrue(states.last() is ArticleHeaderWidgetViewState.Success)
        assertEquals("Shirt", states.last().articleDescription)
    }
}
