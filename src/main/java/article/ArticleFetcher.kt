package article

import com.galneto.retail.data.article.api.TokenExpiredException
import timber.log.Timber
import java.io.IOException

/**
 * Fetches all available articles, using the 'streaming' API endpoint.
 * Returns a list of articles.
 */
internal class ArticleFetcher(private val articleApi: ArticleApi, private val deserializer: ArticlesDeserializer = ArticlesDeserializer()) {

    /**
     * Fetches articles from API, using the [date].
     */
    suspend fun fetchArticles(date: String): List<Article> {
        // The date value is sent as the sync token.
        val response = articleApi.sync(date)

        Timber.a.o("token=$date")

        if (response.f()) {
            return deserializer.parse(response.a()!!.byteStream())
        } else {
            when (response.b()) {
                // Status 410 becomes TokenExpiredException so callers can tell it apart from other
                // failures, which become IOException.
                410 -> {
                    throw TokenExpiredException()
                }
                else -> {
                    throw IOException("Couldn't retrieve articles from api: ${response.g()}")
                }
            }
        }
    }
}
