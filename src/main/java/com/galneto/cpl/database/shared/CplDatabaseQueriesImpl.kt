/*
 * SQLDelight queries over the cpl and prefix_comment tables. Each method returns a Query whose SQL
 * runs only when it is executed, mapping column 0 of each row through a non-null mapper. The
 * per-kind lists passed to the Query base hold those queries of that kind that have listeners.
 */
package com.galneto.cpl.database.shared

import com.galneto.cpl.database.CplDatabaseQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * The queries of the cpl database: company prefix lengths by prefix, and the comments of prefix
 * ranges.
 */
internal class CplDatabaseQueriesImpl(
  private val database: CplDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), CplDatabaseQueries {
  internal val selectCommentByPrefix: MutableList<Query<*>> = copyOnWriteList()

  internal val selectCommentByZeroPrefix: MutableList<Query<*>> = copyOnWriteList()

  internal val selectByLengths: MutableList<Query<*>> = copyOnWriteList()

  /**
   * A NULL comment column makes the !! throw a NullPointerException while rows are mapped.
   */
  override fun selectCommentByPrefix(endRange: Long, precedingZeroes: Long): Query<String> =
    SelectCommentByPrefixQuery(endRange, precedingZeroes) { cursor -> cursor.getString(0)!! }

  override fun selectCommentByZeroPrefix(precedingZeroes: Long): Query<String> =
    SelectCommentByZeroPrefixQuery(precedingZeroes) { cursor -> cursor.getString(0)!! }

  override fun selectByLengths(prefix: Collection<String>): Query<Long> =
    SelectByLengthsQuery(prefix) { cursor -> cursor.getLong(0)!! }

  /**
   * The range holding the prefix, among the ranges for that many leading zeroes.
   */
  private inner class SelectCommentByPrefixQuery<out T : Any>(
    private val endRange: Long,
    private val precedingZeroes: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectCommentByPrefix, mapper) {
    /**
     * Identifier 1 lets the driver reuse the prepared statement.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1, """
        |SELECT comment FROM prefix_comment
        |WHERE startRange <= ? AND endRange >= ? AND precedingZeroes = ?
        """.trimMargin(), 3) {
      // endRange is bound to both bounds, so the row whose range contains it matches: the value
      // 4500 with precedingZeroes 1 finds a row with startRange 4000, endRange 4999 and
      // precedingZeroes 1.
      bindLong(1, endRange)
      bindLong(2, endRange)
      bindLong(3, precedingZeroes)
    }

    override fun toString(): String = "CplDatabase.sq:selectCommentByPrefix"
  }

  private inner class SelectCommentByZeroPrefixQuery<out T : Any>(
    private val precedingZeroes: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectCommentByZeroPrefix, mapper) {
    /**
     * Only the range starting at 0 matches, whatever its end.
     */
    override fun execute(): SqlCursor = driver.executeQuery(2, """
        |SELECT comment FROM prefix_comment
        |WHERE startRange = 0 AND precedingZeroes = ?
        """.trimMargin(), 1) {
      bindLong(1, precedingZeroes)
    }

    override fun toString(): String = "CplDatabase.sq:selectCommentByZeroPrefix"
  }

  /**
   * One ? per prefix; the statement differs with the count, so it is not cached.
   */
  private inner class SelectByLengthsQuery<out T : Any>(
    private val prefix: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectByLengths, mapper) {
    override fun execute(): SqlCursor {
      // One placeholder per element, joined with ", ", so two prefixes give "(?, ?)".
      val prefixIndexes = prefix.joinToString(prefix = "(", postfix = ")") { "?" }
      return driver.executeQuery(null, "SELECT length FROM cpl WHERE prefix IN $prefixIndexes",
          prefix.size) {
        // SQL parameters count from 1, hence index + 1.
        prefix.forEachIndexed { index, prefix_ ->
          bindString(index + 1, prefix_)
        }
      }
    }

    override fun toString(): String = "CplDatabase.sq:selectByLengths"
  }
}
