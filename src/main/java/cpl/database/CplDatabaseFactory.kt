package cpl.database

import android.content.Context
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.cpl.CplDatabaseProvider

/**
 * Opens the installed CPL database file of the given name as a SQLDelight driver.
 */
class CplDatabaseFactory(private val context: Context) {
    @Suppress("UNCHECKED_CAST")
    fun createDatabase(name: String): SqlDriver =
        AndroidSqliteDriver(CplDatabaseProvider.COMPANION.schema() as SqlSchema<QueryResult.Value<Unit>>, context, name)
}
