package com.galneto.retail.data.article.db.query.builder

/**
 * Deletes the rows whose column holds one of the given values. The values are not put in the SQL:
 * build() gives one ? per row, bound from the same rows in order.
 */
class DeleteQueryBuilder : QueryBuilder<DeleteQueryBuilder>() {
    private var table: String? = null
    private var column: String? = null
    private var rows: List<Any> = emptyList()

    override fun build(): String {
        val table = checkNotNull(table) { "Table not set" }
        val column = checkNotNull(column) { "Column not set" }
        return "DELETE FROM $table WHERE $column IN (${rows.joinToString(",") { "?" }})"
    }

    override fun args(): Array<String> = rows.map { it.toString() }.toTypedArray()

    fun table(table: String): DeleteQueryBuilder = apply { this.table = table }

    fun column(column: String): DeleteQueryBuilder = apply { this.column = column }

    fun rows(rows: List<Any>): DeleteQueryBuilder = apply { this.rows = rows }
}
