package com.galneto.dravavex.cpl.initialization

import android.content.Context
import com.galneto.cpl.database.CplDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

/**
 * Factory for creating SQLDelight drivers specific to the CPL database
 *
 * @property context Android context used to create the driver
 */
class DriverFactory(private val context: Context) {
    /**
     * Creates a SQLDelight driver for the specified database file
     *
     * @param dbName name of the database file (e.g "cpl500.db")
     * @return SQLDelight driver configured as Android SQLite driver
     */
    fun createDriver(dbName: String): SqlDriver {
        // The driver resolves dbName in the app's database directory, where copyCpl writes via
        // getDatabasePath. dbName must therefore match the copied file's name.
        return AndroidSqliteDriver(CplDatabase.Schema, context, dbName)
    }
}
