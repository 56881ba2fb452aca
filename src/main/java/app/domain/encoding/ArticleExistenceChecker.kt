/*
 * Confirms that an article exists for a GTIN by running a GTIN-only query through the repository.
 * It returns normally when any match comes back and throws UnknownArticleException when none does.
 */
package app.domain.encoding

import app.article6.ArticleQuery
import app.article6.SyncController
import app.collect.model.ArticleApplier
import com.galneto.retail.domain.collect.UnknownArticleException

class ArticleExistenceChecker(private val articleRepository: SyncController) : ArticleApplier {
    override suspend fun apply(gtin: String, galileo_info: String) {
        val query = ArticleQuery()
            .addGtins(gtin)

        val articles = articleRepository.applyFilter(query)
        articles.firstOrNull() ?: throw UnknownArticleException()
    }
}
