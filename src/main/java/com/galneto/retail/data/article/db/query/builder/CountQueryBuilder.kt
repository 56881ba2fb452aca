/*
 * Builds a row count of the table set by table(); build() throws "Table not set" if table() was
 * never called.
 */
package com.galneto.retail.data.article.db.query.builder

class CountQueryBuilder : QueryBuilder<CountQueryBuilder>() {
    private var table: String? = null

    override fun build(): String {
        val table = checkNotNull(table) { "Table not set" }
        return "SELECT count(*) FROM $table"
    }

    fun table(table: String): CountQueryBuilder = apply { this.table = table }
}
