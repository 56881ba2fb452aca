/*
 * Builds the article facet filter over a real tag-decoding module and a stub article source whose
 * brand the test changes between calls. The stub answers only the fixed GTIN with an article of
 * the current brand. So a pass means the filter asked for exactly that GTIN and found the brand
 * among the allowed values.
 */
package app.rfid.filter

import app.article6.ArticleQuery
import app.article6.ArticleSearch
import app.article6.BarcodeQuery
import app.article6.SyncController
import app.tdt.TdtModuleImpl
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.Barcode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A tag passes the facet filter only when its GTIN's article has every filtered facet value. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArticleFilterTest {

    private val epc = "3034257BF7194E4000001A85"
    private val gtin = "80614141123458"
    /**
     * Mutable so the test can change the brand the stub reports between evaluate calls.
     */
    private var brand: String? = "A"

    private val articles = object : SyncController {
        // Any GTIN other than the fixed one yields no article.
        override suspend fun applyFilter(query: ArticleQuery): List<Article> =
            query.gtins.filter { it == gtin }.map { article(it, brand) }

        override suspend fun startSync(query: BarcodeQuery): List<Barcode> = emptyList()
        override suspend fun stopSync() {}
        override suspend fun checkUpdates() {}
        override suspend fun applyConfig(search: ArticleSearch): List<Article> = emptyList()
        override suspend fun clearCache(): SyncController.SyncInfo = throw UnsupportedOperationException()
        override suspend fun refreshState(): Int = 0
        override fun getState(): StateFlow<*> = MutableStateFlow(0)
    }

    @Test
    fun tagPassesOnlyWhenItsArticleHasAFilteredBrand() = runBlocking {
        val filter = ArticleFilter(TdtModuleImpl(), articles, mapOf("brand" to listOf("A", "B")))

        assertTrue(filter.evaluate(epc))
        // C is not among the allowed A and B, so the same tag now fails.
        brand = "C"
        assertFalse(filter.evaluate(epc))
        brand = "A"
        // The brand is back to A, so this failure comes from the tag itself, not from the brand.
        assertFalse("a tag that encodes no GTIN", filter.evaluate("3174257BF4499602D2000000"))
    }

    private fun article(gtin: String, brand: String?) = Article(
        gtin, null, brand, null, null, null, null, null, null, "shirts", null, null, null, null, null,
        false, null, null, null, null, null, null, null, emptyList(), emptyList(), emptyList(),
    )
}
