package com.galneto.retail.data.article.db.query.builder

/**
 * The MATCH clause of a full-text search. Each word of the terms becomes a prefix query, and
 * SQLite matches rows holding all of them; the expression is bound to the ? of build().
 */
class MatchClauseBuilder {
    private var terms: String? = null

    fun terms(terms: String): MatchClauseBuilder = apply { this.terms = terms }

    fun build(): String = "MATCH ?"

    /**
     * "red shirt" gives "red*" "shirt*" (FTS4 reads the star inside the quotes as a prefix); quotes
     * inside a word are doubled.
     */
    fun expression(): String =
        checkNotNull(terms) { "Terms not set" }
            .split(' ', '\t', '\n')
            .filter { it.isNotEmpty() }
            .joinToString(" ") { "\"" + it.replace("\"", "\"\"") + "*\"" }
}
