@file:JvmName("QueryResults")

package app.schema.cpl

import app.cash.sqldelight.db.QueryResult

/**
 * Wraps a value that is already there as a QueryResult; Java cannot build the inline class itself.
 */
fun <T> valueResult(value: T): QueryResult<T> = QueryResult.Value(value)
