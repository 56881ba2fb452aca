/*
 * Implements the database on top of a SqlDriver, giving the same driver to the transacter and to
 * the queries object. Schema version 1 creates the cpl and prefix_comment tables, and IF NOT
 * EXISTS lets create run against a file that already holds them.
 */
package com.galneto.cpl.database.shared

import com.galneto.cpl.database.CplDatabase
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class CplDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), CplDatabase {
  override val cplDatabaseQueries: CplDatabaseQueriesImpl = CplDatabaseQueriesImpl(this, driver)

  object Schema : SqlDriver.Schema {
    override val version: Int
      get() = 1

    // Each statement runs with no cache identifier and no bound parameters.
    override fun create(driver: SqlDriver) {
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS cpl (
          |    prefix TEXT NOT NULL,
          |    length INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS prefix_comment (
          |    startRange INTEGER NOT NULL,
          |    endRange INTEGER NOT NULL,
          |    precedingZeroes INTEGER NOT NULL,
          |    comment TEXT NOT NULL
          |)
          """.trimMargin(), 0)
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
    }
  }
}
