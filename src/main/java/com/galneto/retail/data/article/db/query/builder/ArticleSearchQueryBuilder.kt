/*
 * Builds a full-text search over articles. The chosen article columns are read through a join with
 * article_search, where docid equals rowid, and filtered by a clause from MatchClauseBuilder. An
 * ORDER BY and a LIMIT follow when they are set. terms must be set first, or both build and args
 * throw IllegalStateException.
 */
package com.galneto.retail.data.article.db.query.builder

class ArticleSearchQueryBuilder : ArticleQueryBuilder<ArticleSearchQueryBuilder>() {
    private var searchTerms: String? = null

    override fun build(): String {
        checkNotNull(searchTerms) { "Terms not set" }

        // With no fields chosen, every ArticleField is added to the builder's own set and all of
        // them are selected.
        if (getFields().isEmpty()) {
            getFields().addAll(ArticleField.values())
        }

        val selectFields = getFields().joinToString { "article.${it.value}" }
        // The match clause is appended directly after article_search.
        var query = "SELECT $selectFields FROM article JOIN article_search ON article_search.docid = article.rowid WHERE article_search"

        searchTerms?.let { terms ->
            val matchBuilder = MatchClauseBuilder().terms(terms)
            query += " ${matchBuilder.build()}"
        }

        getOrder()?.let { (prop, direction) ->
            query += " ORDER BY article.${prop.value} $direction"
        }

        // A limit of zero or less leaves the query unbounded.
        if (limit() > 0) {
            query += " LIMIT ${limit()}"
        }

        return query
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ArticleSearchQueryBuilder

        if (searchTerms != other.searchTerms) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (searchTerms?.hashCode() ?: 0)
        return result
    }

    /**
     * Builds a fresh MatchClauseBuilder from the same terms, so this argument pairs with the
     * clause placed in the query by build.
     */
    override fun args(): Array<String> =
        arrayOf(MatchClauseBuilder().terms(checkNotNull(searchTerms) { "Terms not set" }).expression())

    fun terms(terms: String) = apply {
        searchTerms = terms
    }

    override fun toString(): String {
        return "ArticleSearchQueryBuilder(term=$searchTerms)"
    }
}
