/*
 * Joins WHERE conditions; type holds the SQL keyword text for each operator.
 */
package com.galneto.retail.data.article.db.query.builder

import androidx.annotation.Keep

@Keep
enum class WhereOperator(val type: String) {
    AND("AND"),
    OR("OR")
}
