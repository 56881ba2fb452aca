/*
 * Declares the three read queries; each returns a SQLDelight Query that yields rows only when
 * executed.
 */
package com.galneto.cpl.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface CplDatabaseQueries : Transacter {
  fun selectCommentByPrefix(endRange: Long, precedingZeroes: Long): Query<String>

  fun selectCommentByZeroPrefix(precedingZeroes: Long): Query<String>

  fun selectByLengths(prefix: Collection<String>): Query<Long>
}
