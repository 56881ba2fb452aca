/*
 * Checks RadarFragmentHelper.lookupPartition against two stubs. One is a SyncController whose
 * applyFilter returns an article with prefix length 9 only for articleGtin. The other is a CPL
 * lookup that answers 8 for any prefix list. The helper reads articles through
 * ArticleRepositoryImpl, which is built with an ArticleCacheImpl constructed with 10.
 */
package app.storage4

import app.article6.ArticleQuery
import app.article6.ArticleRepositoryImpl
import app.article6.ArticleSearch
import app.article6.BarcodeQuery
import app.article6.SyncController
import cache.ArticleCacheImpl
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.Barcode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The company prefix length used for EPC encoding: the article's own length wins, else the CPL database's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RadarFragmentHelperTest {

    /**
     * Only articleGtin is known to the article stub. otherGtin has no article.
     */
    private val articleGtin = "08712345678906"
    private val otherGtin = "05412345678908"

    private val articles = object : SyncController {
        // Keeps only articleGtin from the query, so any other GTIN yields an empty list.
        override suspend fun applyFilter(query: ArticleQuery): List<Article> =
            query.gtins.filter { it == articleGtin }.map { article(it, 9) }

        // These members return empty or fixed values, or throw, and play no part in the lookup.
        override suspend fun startSync(query: BarcodeQuery): List<Barcode> = emptyList()
        override suspend fun stopSync() {}
        override suspend fun checkUpdates() {}
        override suspend fun applyConfig(search: ArticleSearch): List<Article> = emptyList()
        override suspend fun clearCache(): SyncController.SyncInfo = throw UnsupportedOperationException()
        override suspend fun refreshState(): Int = 0
        override fun getState(): StateFlow<*> = MutableStateFlow(0)
    }

    private val cplDatabase = object : app.cpl.CplLookup {
        // Returns 8 whatever the prefixes are, so any fallback gives 8.
        override fun lookupLength(prefixList: MutableList<Any?>?): Int = 8
        override fun lookupComment(prefix: Long, precedingZeroes: Long): String? = null
    }

    @Test
    fun articlePrefixLengthWinsOverTheCplDatabase() {
        val helper = RadarFragmentHelper(ArticleRepositoryImpl(articles, ArticleCacheImpl(10)), app.gtin.CplLookup(cplDatabase))

        // The article's own 9 wins over the database's 8.
        assertEquals(9, helper.lookupPartition(articleGtin))
        // No article is found for this GTIN, so the CPL database's 8 is used.
        assertEquals(8, helper.lookupPartition(otherGtin))
    }

    /**
     * The prefix length is the only non-default field. Every other field is null, false or an
     * empty list.
     */
    private fun article(gtin: String, prefixLength: Int) = Article(
        gtin, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        false, null, null, null, prefixLength, null, null, null, emptyList(), emptyList(), emptyList(),
    )
}
