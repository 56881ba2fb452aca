package article

import com.galneto.retail.data.article.api.TokenExpiredException
import com.galneto.retail.data.article.api.dto.ArticlesDto
import timber.log.Timber
import java.io.IOException

/**
 * Fetches all available articles, using the 'streaming' API endpoint.
 * Returns one page of articles.
 */
internal class ArticleFetcher(private val articleApi: ArticleApi, private val deserializer: ArticlesDeserializer = ArticlesDeserializer()) {

    /**
     * Fetches articles from API, using the [date].
     */
    suspend fun fetchArticles(date: String?): ArticlesDto {
        // The date value is sent as the sync token.
        val response = articleApi.sync(date)

        Timber.v("token=$date")

        if (response.isSuccessful) {
            return response.body()!!.use { body -> deserializer.parse(body.byteStream()) }
        } else {
            when (response.code()) {
                // Status 410 becomes TokenExpiredException so callers can tell it apart from other
                // failures, which become IOException.
                410 -> {
                    throw TokenExpiredException()
                }
                else -> {
                    throw IOException("Couldn't retrieve articles from api: ${response.message()}")
                }
            }
        }
    }
}
