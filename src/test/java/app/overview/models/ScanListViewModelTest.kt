/*
 * Checks how ScanListViewModel.lookupGtin forwards scanned GTINs to gtinEvents. The Articles fake
 * answers applyFilter with an article for each known GTIN named in the query, and returns empty,
 * zero or unit for the other calls. With remote lookup on, only the known GTIN is passed on after
 * the IO work finishes; with it off, the GTIN is passed on during the call itself.
 */
package app.overview.models

import android.os.Looper
import app.article6.ArticleQuery
import app.article6.ArticleSearch
import app.article6.BarcodeQuery
import app.article6.SyncController
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.Barcode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScanListViewModelTest {

    /**
     * Fills the positional Article constructor with only the GTIN set and hasImage false.
     */
    private fun article(gtin: String) = Article(
        gtin, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false,
        null, null, null, null, null, null, null, emptyList(), emptyList(), emptyList()
    )

    /** Answers article queries from a fixed set of GTINs. */
    private class Articles(private val known: Set<String>, private val article: (String) -> Article) : SyncController {
        // Example: with known = {08712345678906}, a query for 08700000000001 returns an empty
        // list.
        override suspend fun applyFilter(query: ArticleQuery): List<Article> = known.filter { it in query.gtins }.map(article)
        override suspend fun startSync(query: BarcodeQuery): List<Barcode> = emptyList()
        override suspend fun stopSync() = Unit
        override suspend fun checkUpdates() = Unit
        override suspend fun applyConfig(search: ArticleSearch): List<Article> = emptyList()
        override suspend fun clearCache(): SyncController.SyncInfo = error("not used")
        override suspend fun refreshState(): Int = 0
        override fun getState(): StateFlow<*> = MutableStateFlow(null)
    }

    @Test
    fun withRemoteLookupOnlyAGtinOfAKnownArticleIsHandedOn() {
        val viewModel = ScanListViewModel(Articles(setOf("08712345678906"), ::article), true, Dispatchers.IO)
        val gtins = mutableListOf<String>()
        viewModel.gtinEvents.observeForever { gtins += it }

        // The unknown GTIN is looked up first, so a wrongly forwarded one would appear before the
        // known one.
        viewModel.lookupGtin("08700000000001")
        viewModel.lookupGtin("08712345678906")
        // The lookup runs on Dispatchers.IO; the sleep gives it time to finish, and idle then
        // delivers anything posted to the main looper.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("08712345678906"), gtins)
    }

    @Test
    fun withoutRemoteLookupTheGtinIsHandedOnAtOnce() {
        val viewModel = ScanListViewModel(Articles(emptySet(), ::article), false, Dispatchers.IO)
        val gtins = mutableListOf<String>()
        viewModel.gtinEvents.observeForever { gtins += it }

        // No sleep or idle follows, so the event must already have been delivered when lookupGtin
        // returns.
        viewModel.lookupGtin("08700000000001")

        assertEquals(listOf("08700000000001"), gtins)
    }
}
