package com.galneto.retail.data.article.db.query.insert

internal object ValueQueryBuilder {

    /**
     * Builds a query to upsert overloading the query with values
     *
     * @param query  header where the values will be appended to
     * @param values columns in result
     * @param count  result rows
     * @return formatted query
     */
    fun build(query: String, values: Int, count: Int): String {
        // Enforces 999 placeholders regardless of the caller's maxNrOfValues.
        require(values * count <= InsertStatementBuilder.DEFAULT_MAX_VALUES) {
            "Max ${InsertStatementBuilder.DEFAULT_MAX_VALUES} values allowed"
        }

        val sb = StringBuilder(query)

        // Example: values 2, count 3 appends (?,?),(?,?),(?,?). A count below 1 still yields one
        // row.
        val row = CharArray(values) { '?' }
                .joinToString(",", "(", ")")

        (1 until count).forEach { _ ->
            sb.append(row).append(",")
        }
        sb.append(row)

        return sb.toString()
    }

}
