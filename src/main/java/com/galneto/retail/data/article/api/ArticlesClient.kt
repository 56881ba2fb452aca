/*
 * Fetches the article sync payload for a token and turns it into an ArticlesDto, mapping failed
 * responses to exceptions.
 */
package com.galneto.retail.data.article.api

import com.galneto.retail.data.article.api.dto.ArticlesDto
import java.io.IOException
import timber.log.Timber

class ArticlesClient(
    private val articleApi: ArticlesApi,
    private val deserializer: ArticlesDtoDeserializer = ArticlesDtoDeserializer()
) {

    suspend fun sync(token: String?): ArticlesDto {
        val response = articleApi.sync(token)

        Timber.v("token=$token")

        return if (!response.isSuccessful) {
            // The unread error body is closed so its connection is released before the exception
            // leaves this method.
            response.errorBody()?.close()
            when (response.code()) {
                // HTTP 410 Gone: the sync token is no longer valid
                410 -> throw TokenExpiredException()
                else -> throw IOException("Couldn't retrieve articles from api: ${response.message()}")
            }
        } else {
            // use closes the streamed body whether deserialization finishes or throws; a missing
            // body fails on !! with NullPointerException.
            response.body()!!.use { deserializer.deserialize(it.byteStream()) }
        }
    }
}
