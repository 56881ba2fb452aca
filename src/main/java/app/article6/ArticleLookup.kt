/*
 * Gives blocking access to an ArticleRepository: each method runs one suspending repository call
 * inside runBlocking, so the calling thread waits for the result.
 */
package app.article6

import app.flow3.ScopedWorker
import com.galneto.retail.domain.article.model.Article
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class ArticleLookup(
    private val repository: ArticleRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ScopedWorker(dispatcher) {

    fun countArticles(): Int = runBlocking {
        repository.refreshState()
    }

    /**
     * The result of setLimit is cast back to ArticleSearch because applyConfig takes that type.
     */
    fun searchArticles(parameter: String, limit: Int): List<Article> = runBlocking {
        repository.applyConfig(ArticleSearch(parameter)
            .setLimit(limit) as ArticleSearch
        )
    }
}
