/*
 * Represents a free-text search. It adds a required term to the base Query, and the copy
 * constructor carries over both the base state and the term.
 */
package com.galneto.retail.domain.article

class ArticleSearch : Query<ArticleSearch> {

    val term: String

    constructor(term: String) : super() {
        this.term = term
    }

    constructor(orig: ArticleSearch) : super(orig) {
        term = orig.term
    }

    /**
     * Two searches are equal only when the base Query state and the term both match, and hashCode
     * combines the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ArticleSearch

        if (term != other.term) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + term.hashCode()
        return result
    }

}
