package com.galneto.retail.data.diagnostics.db

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.galneto.retail.data.diagnostics.db.model.Databases
import com.galneto.retail.data.diagnostics.db.model.Databases.*
import com.galneto.retail.data.diagnostics.db.model.ValidationStatus
import com.galneto.retail.dravavex.log.ReportingLogger
import java.io.File

/**
 * DAO who offer access to the database of this SDK.
 */
class DatabaseFileDiagnosticsDao(
    private val getDatabaseFile: (String) -> File,
    private val getSqlDatabase: (File) -> SQLiteDatabase
) {

    companion object {
        /**
         * This is the only first-column name accepted from quick_check; any other name counts as a
         * failed check.
         */
        const val QUICK_CHECK_COLUMN_NAME = "quick_check"

        /** The string that should be in the first column of the result of a PRAGMA quick_check. */
        const val QUICK_CHECK_OK_VALUE = "ok"
    }

    fun databaseFileForType(type: Databases): File = getDatabaseFile(databaseName(type))

    fun validateDatabaseFile(type: Databases): ValidationStatus {
        val databaseFile = databaseFileForType(type)

        return when {
            // A missing file is not opened and gives UNKNOWN.
            databaseFile.exists() -> {
                try {
                    val db = getSqlDatabase(databaseFile)
                    try {
                        runIntegrityChecks(db)
                    } finally {
                        // Closes the connection even when a check throws; the exception then
                        // reaches the catch below and gives ERROR.
                        db.close()
                    }
                    ValidationStatus.OK
                } catch (ex: Exception) {
                    ReportingLogger.get().w("Database integrity error $type", ex)
                    ValidationStatus.ERROR
                }
            }
            else -> ValidationStatus.UNKNOWN
        }
    }

    /**
     * Every type not listed, such as ARTICLE or STORE, resolves to dravavex.db.
     */
    private fun databaseName(type: Databases): String = when (type) {
        DISPLAY_COMPLIANCE -> "display_compliance-db"
        EXPECTED_STOCK -> "expected-stock-db"
        ORGANIZATION -> "organization-db"
        TEAM_COUNT_MESSAGES -> "queued-messages-db"
        SEARCH_LISTS -> "search_lists-db"
        SHIPMENTS -> "shipments-db"
        else -> "dravavex.db"
    }

    private fun runIntegrityChecks(db: SQLiteDatabase) {
        checkQuickCheck(db)
        db.rawQuery("PRAGMA foreign_key_check", arrayOf()).close()
    }

    private fun checkQuickCheck(db: SQLiteDatabase) {
        val query = "PRAGMA quick_check"
        val cursor: Cursor = db.rawQuery(query, arrayOf())
        try {
            // An empty result skips both checks and passes; only the first row is read.
            if (cursor.moveToFirst()) {
                if (cursor.getColumnName(0) == QUICK_CHECK_COLUMN_NAME) {
                    if (cursor.getString(0) != QUICK_CHECK_OK_VALUE) {
                        throw IllegalStateException("Check failed.")
                    }
                } else {
                    throw IllegalStateException("Check failed.")
                }
            }
        } finally {
            // Releases the cursor on every path, including a thrown check.
            cursor.close()
        }
    }
}
