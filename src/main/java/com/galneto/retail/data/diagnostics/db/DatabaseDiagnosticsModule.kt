package com.galneto.retail.data.diagnostics.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.io.File

object DatabaseDiagnosticsModule {

    fun provideValidationDao(context: Context): DatabaseDiagnosticsDao {
        // OPEN_READWRITE opens read-write without CREATE_IF_NECESSARY, so a missing file is not created.
        return DatabaseDiagnosticsDao(
            getDatabaseFile = { name -> File(context.getDatabasePath(name).absolutePath) },
            getSqlDatabase = { file -> SQLiteDatabase.openDatabase(file.absolutePath, null, SQLiteDatabase.OPEN_READWRITE) })
    }
}
