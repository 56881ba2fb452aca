/*
 * Checks that ArticleRepositoryImpl, given an ArticleCacheImpl and a fake SyncController, still
 * filters by brand for GTINs that an earlier query has already loaded. The fake answers the first
 * applyFilter, by GTINs alone, with both articles. The second query names the same GTINs plus the
 * brand Alpha, and the repository must return only the Alpha article.
 */
package app.article6

import cache.ArticleCacheImpl
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.Barcode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArticleRepositoryImplTest {

    /** Answers by gtin and, when the query names brands, by brand too. */
    private val articles = object : SyncController {
        private val known = listOf(article("08712345678906", "Alpha"), article("05412345678908", "Beta"))
        override suspend fun applyFilter(query: ArticleQuery): List<Article> =
            known.filter { it.gtin in query.gtins && (query.brands.isEmpty() || it.brand in query.brands) }
        override suspend fun startSync(query: BarcodeQuery): List<Barcode> = emptyList()
        override suspend fun stopSync() = Unit
        override suspend fun checkUpdates() = Unit
        override suspend fun applyConfig(search: ArticleSearch): List<Article> = emptyList()
        override suspend fun clearCache(): SyncController.SyncInfo = error("not used")
        override suspend fun refreshState(): Int = 0
        override fun getState(): StateFlow<*> = MutableStateFlow(0)
    }

    @Test
    fun cachedGtinsStillHonourTheQuerysBrands() = runBlocking {
        // The cache starts empty; the first query loads both GTINs through the fake.
        val repository = ArticleRepositoryImpl(articles, ArticleCacheImpl(10))
        repository.applyFilter(ArticleQuery.ofGtins("08712345678906", "05412345678908"))

        val found = repository.applyFilter(
            ArticleQuery().addGtins("08712345678906", "05412345678908").addBrands(listOf("Alpha")))

        // Only 08712345678906 carries brand Alpha. 05412345678908 is Beta and must be dropped even
        // though the earlier query returned it.
        assertEquals(listOf("08712345678906"), found.map { it.gtin })
    }

    /**
     * Only gtin and brand are given; every other argument is null, false or an empty list.
     */
    private fun article(gtin: String, brand: String) = Article(
        gtin, null, brand, null, null, null, null, null, null, null, null, null, null, null, null,
        false, null, null, null, null, null, null, null, emptyList(), emptyList(), emptyList(),
    )
}
