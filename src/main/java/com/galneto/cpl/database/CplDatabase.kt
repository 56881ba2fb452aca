/*
 * Entry point for the SQLDelight database: the companion's Schema and invoke pass through to
 * extension functions, which return CplDatabaseImpl's schema and a new instance.
 */
package com.galneto.cpl.database

import com.galneto.cpl.database.shared.getSchema
import com.galneto.cpl.database.shared.newInstance
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

interface CplDatabase : Transacter {
  val cplDatabaseQueries: CplDatabaseQueries

  companion object {
    val Schema: SqlDriver.Schema
      get() = CplDatabase::class.getSchema()

    operator fun invoke(driver: SqlDriver): CplDatabase = CplDatabase::class.newInstance(driver)
  }
}
