/*
 * Builds a SELECT that finds values occurring more than once in one column of one table and
 * returns every row holding such a value, with its rowid, ordered so rows sharing a value sit
 * together. Both setters must be called before build.
 */
package com.galneto.retail.data.article.db.query.builder

internal class SelectDuplicatesQueryBuilder : QueryBuilder<SelectDuplicatesQueryBuilder>() {

    private var table: String? = null
    private var column: String? = null

    override fun build(): String {
        // Column is checked before table, so when neither is set the error reads "Column not set".
        val column = checkNotNull(column) { "Column not set" }
        val table = checkNotNull(table) { "Table not set" }
        // LIMIT sits in the subquery, so it caps distinct duplicated values, not rows: with a
        // limit of 2 and three rows each of values A and B, all six rows come back.
        return "SELECT $column, rowid FROM $table WHERE $column IN (SELECT $column FROM $table GROUP BY $column HAVING count($column) > 1 LIMIT ${limit()}) ORDER BY $column"
    }

    fun column(column: String): SelectDuplicatesQueryBuilder {
        this.column = column
        return this
    }

    fun table(table: String): SelectDuplicatesQueryBuilder {
        this.table = table
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SelectDuplicatesQueryBuilder

        if (table != other.table) return false
        if (column != other.column) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (table?.hashCode() ?: 0)
        result = 31 * result + (column?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SelectDuplicatesQueryBuilder(table=$table, column=$column) ${super.toString()}"
    }
}
