/*
 * Builds the article repository on first use and keeps that one instance for the whole process,
 * handing out adapters over it. Building and resetting are both synchronized on this object, so
 * concurrent callers share one repository.
 */
package com.galneto.retail.domain.article

import android.content.Context
import com.galneto.retail.data.api.DravaVexApi
import com.galneto.retail.data.article.api.ArticlesClient
import kotlinx.coroutines.runBlocking
import timber.log.Timber

internal object ArticleRepositoryModule {

    private var cachedRepository: CachedArticleRepository? = null

    /**
     * Each call creates a new adapter, but every adapter wraps the same cached repository.
     */
    @JvmStatic
    fun getArticleRepositoryAdapter(context: Context) = ArticleRepositoryAdapter(getArticleRepository(context))

    @JvmStatic
    @Synchronized
    fun reset() {
        // Clears the cached repository's contents but keeps the instance; this does nothing if no
        // repository has been built yet.
        runBlocking {
            Timber.i("Resetting article-db")
            cachedRepository?.clear()
        }
    }

    @Synchronized
    fun getArticleRepository(context: Context): CachedArticleRepository {
        if (cachedRepository == null) {
            // The articles client is passed as a lambda, so it is not constructed here.
            cachedRepository = DefaultArticleRepository(context, {
                ArticlesClient(DravaVexApi.instance.articlesApi)
            }).cached()
        }
        // The assertion holds because the null check above runs under the same lock.
        return cachedRepository!!
    }
}
