/*
 * Runs a free-text ArticleSearch: the term, field selection and limit go into
 * ArticleSearchQueryBuilder, ordering is added only when set, and matching article entities are
 * returned.
 */
package com.galneto.retail.domain.article.db

import com.galneto.retail.data.article.db.ArticleDatabase
import com.galneto.retail.data.article.db.entity.ArticleEntity
import com.galneto.retail.data.article.db.query.builder.ArticleField
import com.galneto.retail.data.article.db.query.builder.ArticleSearchQueryBuilder
import com.galneto.retail.domain.article.ArticleSearch

class ArticleDatabaseArticleSearch(private val query: ArticleSearch) {

    fun execute(db: ArticleDatabase): List<ArticleEntity> {
        val fields = query.fields.map { ArticleField.valueOf(it.name) }

        val builder = ArticleSearchQueryBuilder()
                .terms(query.term)
                .fields(fields)
                .limit(query.limit)
        if (query.order != null) {
            // !! is needed because order is a mutable property of another object, so Kotlin cannot
            // smart-cast it after the null check.
            builder.orderBy(ArticleField.valueOf(query.order!!.first.name), query.order!!.second.name)
        }

        return db.query(builder)
    }
}
