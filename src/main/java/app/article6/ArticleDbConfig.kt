package app.article6

import android.content.Context
import article.ArticleFetcher

/**
 * What the local article database needs: a context for its files and a way to make the client
 * that downloads articles.
 */
internal class ArticleDbConfig(
    val context: Context,
    val articlesClientFactory: () -> ArticleFetcher,
)

/**
 * Opens the local article database for [config] and puts the article cache in front of it.
 */
internal fun createArticleRepository(config: ArticleDbConfig): ArticleRepositoryImpl =
    SyncStates.create(ArticleRepositoryImpl2(config.context, config.articlesClientFactory), cache.ArticleCacheImpl(1000))
