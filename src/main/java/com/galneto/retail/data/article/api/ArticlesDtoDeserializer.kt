/*
 * Parses an article sync stream into an ArticlesDto through a single DslJson instance. The
 * converter arguments are used only in init to register their readers, so every deserialize call
 * reuses that one configured instance.
 */
package com.galneto.retail.data.article.api

import com.dslplatform.json.DslJson
import com.galneto.retail.data.article.api.dto.ArticlesDto
import com.galneto.retail.data.article.api.json.BrateTraDtoConverter
import com.galneto.retail.data.article.api.json.TallaNixDtoConverter
import com.galneto.retail.data.article.api.json.generated.ArticleDtoConverter
import app.articles2.ArticlesDtoConverter
import app.articles2.BarcodeDtoConverter
import java.io.IOException
import java.io.InputStream

class ArticlesDtoDeserializer(
    private val json: DslJson<Any> = DslJson(),
    pricesConverter: BrateTraDtoConverter = BrateTraDtoConverter(),
    sizesConverter: TallaNixDtoConverter = TallaNixDtoConverter(),
    articlesConverter: ArticlesDtoConverter = ArticlesDtoConverter(),
    articleConverter: ArticleDtoConverter = ArticleDtoConverter(),
    barcodeConverter: BarcodeDtoConverter = BarcodeDtoConverter()
) {
    /**
     * Registration has to happen here, before any deserialize call, or DslJson would not use these
     * readers for their types.
     */
    init {
        pricesConverter.configure(json)
        sizesConverter.configure(json)
        articlesConverter.configure(json)
        articleConverter.configure(json)
        barcodeConverter.configure(json)
    }

    @Throws(IOException::class)
    fun deserialize(source: InputStream) = json.deserialize(ArticlesDto::class.java, source)!!
}
