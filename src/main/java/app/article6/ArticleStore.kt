/*
 * Keeps one ArticleRepositoryImpl for the whole process. getDatabase builds it from the given
 * context on first use, and reset stops its sync and drops it. Both methods are synchronized on
 * this object, so a build and a reset never interleave.
 */
package app.article6

import android.content.Context
import article.ArticleFetcher
import client.ApiClient
import io.Logger
import kotlinx.coroutines.runBlocking

object ArticleStore {

    private var database: ArticleRepositoryImpl? = null

    /** Java callers reach the store as `ArticleStore.instance` or `ArticleStore.Companion`. */
    @JvmField
    val instance = this

    @JvmField
    val Companion = this

    @JvmStatic
    val peekDatabase: ArticleRepositoryImpl?
        get() = database

    @JvmStatic
    fun createLookup(context: Context) = ArticleLookup(getDatabase(context))

    @JvmStatic
    @Synchronized
    fun reset() {
        runBlocking {
            Logger.log("Resetting article-db")
            // When no repository has been built there is nothing to stop, and database stays null.
            val repo = peekDatabase ?: return@runBlocking
            repo.stopSync()
            // Cleared only after stopSync returns, so the next getDatabase call builds a new
            // repository.
            database = null
        }
    }

    @Synchronized
    fun getDatabase(context: Context): ArticleRepositoryImpl {

        if (database == null) {
            database = createArticleRepository(ArticleDbConfig(
                context,
                { ArticleFetcher(ApiClient.getInstance().labelsApi) }
            ))
        }
        return database!!
    }
}
