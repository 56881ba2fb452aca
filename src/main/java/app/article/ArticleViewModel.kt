/*
 * Exposes article lookups to a fragment as LiveData, each backed by the repository passed in.
 * Every call builds a new liveData block that runs its query once when first observed and emits a
 * single result. Only the GTIN lookup runs on the injected dispatcher; the other two use the
 * liveData builder's default context. The companion get supplies the factory that wires in the
 * article database.
 */
package app.article

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.article6.ArticleQuery
import app.article6.ArticleSearch
import app.article6.ArticleStore
import app.article6.SyncController
import com.galneto.retail.domain.article.model.Article
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ArticleViewModel(
    private val articleRepository: SyncController,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * Emits the first article matching the GTIN, or null when none matches.
     */
    fun articleByGtin(gtin: String): LiveData<Article?> = liveData(ioDispatcher) {
        emit(articleRepository.applyFilter(ArticleQuery.ofGtins(gtin)).firstOrNull())
    }

    /**
     * The limit is narrowed with toInt, so a value outside the Int range wraps to a different
     * number before reaching the search.
     */
    fun searchArticles(query: String, limit: Long) = liveData<List<Article>> {
        emit(
            articleRepository.applyConfig(
                ArticleSearch(query).setLimit(limit.toInt()),
            ),
        )
    }

    fun queryArticles(query: ArticleQuery) = liveData {
        emit(articleRepository.applyFilter(query))
    }

    companion object {
        /** The fragment's own instance, reading the article database. */
        @JvmStatic
        fun get(fragment: Fragment): ArticleViewModel =
            ViewModelProvider(fragment, viewModelFactory {
                // The initializer runs only when the fragment's ViewModel store holds no instance
                // yet, so the database lookup happens once per fragment store.
                initializer { ArticleViewModel(ArticleStore.instance.getDatabase(fragment.requireContext())) }
            })[ArticleViewModel::class.java]
    }
}
