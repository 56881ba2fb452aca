package com.galneto.retail.data.diagnostics.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.io.File

object DatabaseDiagnosticsModule {

    fun provideValidationDao(context: Context): DatabaseDiagnosticsDao {
        // Flags 0 opens read-write without CREATE_IF_NECESSARY, so a missing file is not created.
        return DatabaseDiagnosticsDao(
            getDatabaseFile = { name -> File(context.getDatabasePath(name).absolutePath) },
            getSqlDatabase = { file -> SQLiteDatabase.openDatabase(file.absolutePath, null, 0) })
    }
}
