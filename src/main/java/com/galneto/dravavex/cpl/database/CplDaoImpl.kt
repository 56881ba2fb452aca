/*
 * Answers comment and length lookups through the generated queries.
 */
package com.galneto.dravavex.cpl.database

import com.galneto.cpl.database.CplDatabase
import com.galneto.dravavex.cpl.configuration.CplConfig

class CplDaoImpl(
  cplDatabase: CplDatabase
) : CplDao {

  private val queries = cplDatabase.cplDatabaseQueries

  /**
   * A zero prefix uses the zero-prefix query; any other prefix is tried as given, then with its
   * last digit dropped, e.g. 12345 then 1234.
   */
  override fun getComment(prefix: Long, zeroes: Long): String? =
    if (prefix == 0L) {
      queries.selectCommentByZeroPrefix(zeroes).executeAsOneOrNull()
    } else {
      queries.selectCommentByPrefix(prefix, zeroes).executeAsOneOrNull()
        ?: queries.selectCommentByPrefix(prefix / 10L, zeroes).executeAsOneOrNull()
    }

  /**
   * Takes the first matching length, or 7 when there is none.
   */
  override fun getLength(prefixList: List<String>): Int =
    queries.selectByLengths(prefixList).executeAsList().firstOrNull()?.toInt()
      ?: CplConfig.DEFAULT_COMPANY_PREFIX_LENGTH
}
