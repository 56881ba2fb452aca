/*
 * Exposes article lookups from an ArticleRepository as LiveData. Each method builds a query or
 * search, then runs the repository call inside a liveData builder, which starts once the LiveData
 * gets an active observer and emits one result. Only the single-GTIN lookup uses the injected
 * ioDispatcher.
 */
package com.galneto.retail.dravavex.article.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.ArticleSearch
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.toMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Deprecated("Replace this when refactoring print")
class FindArticlesViewModel(
    private val articleRepository: ArticleRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    fun fetchArticleByGtin(gtin: String): LiveData<Article?> = liveData(ioDispatcher) {
        // firstOrNull yields null when nothing matches, and keeps only the first of several
        // matches.
        val article = articleRepository.query(ArticleQuery.byGtin(gtin)).firstOrNull()
        emit(article)
    }

    fun getArticlesByGtinList(gtins: List<String>): LiveData<Map<String, Article>> = liveData {
        val result = articleRepository.query(ArticleQuery.byGtin(gtins))
                .toMap()
        emit(result)
    }


    fun getArticlesFilteredBy(filters: Array<String>): LiveData<List<Article>> {
        val query = ArticleQuery()
        // One filter sets the name and two add the color from the second entry. Any other count,
        // zero included, throws before a LiveData exists.
        when (filters.size) {
            1 -> query.name(filters.first())
            2 -> query.name(filters.first()).color(filters[1])
            else -> throw IllegalArgumentException("Wrong number of selections given")
        }
        return liveData {
            emit(articleRepository.query(query))
        }
    }

    fun getArticlesRelationsWithLimit(query: String, limit: Long): LiveData<List<Article>> {
        return liveData {
            // toInt keeps the low 32 bits of limit, so values outside Int range wrap.
            val relations = ArticleSearch(query).limit(limit.toInt())
            val result = articleRepository.search(relations)
            emit(result)
        }
    }

    fun query(query: ArticleQuery): LiveData<List<Article>> = liveData {
        emit(articleRepository.query(query))
    }
}
