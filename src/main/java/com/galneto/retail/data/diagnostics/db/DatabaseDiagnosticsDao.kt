package com.galneto.retail.data.diagnostics.db

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.galneto.dravavex.cpl.configuration.CplConfig
import com.galneto.retail.data.diagnostics.db.model.DatabaseDetailsDataModel
import com.galneto.retail.data.diagnostics.db.model.Databases
import com.galneto.retail.data.diagnostics.db.model.Databases.*
import com.galneto.retail.data.diagnostics.db.model.ValidationStatus
import com.galneto.retail.dravavex.log.ReportingLogger
import java.io.File
import java.util.Date

class DatabaseDiagnosticsDao(
    private val getDatabaseFile: (String) -> File,
    private val getSqlDatabase: (File) -> SQLiteDatabase
) {

    companion object {
        const val QUICK_CHECK_COLUMN_NAME_OLD = "integrity_check"
        const val QUICK_CHECK_COLUMN_NAME_NEW = "quick_check"
        const val QUICK_CHECK_OK_VALUE = "ok"
    }

    fun databaseDetails(type: Databases): DatabaseDetailsDataModel {
        val dbFile = databaseFileForType(type)

        // These defaults stay in the result when the file can't be opened: epoch date, version -1,
        // not valid.
        var lastModified = Date(0)
        var version = -1
        var valid = false
        // Size is in thousands of bytes, truncated, so 2,500 bytes gives 2; a missing file gives
        // -1.
        val sizeInKb = when {
            dbFile.exists() -> {
                val sizeInByte = dbFile.length()
                try {
                    getSqlDatabase(dbFile).use { db ->
                        version = db.version
                        lastModified = Date(dbFile.lastModified())
                    }
                    // Validation runs after the first connection is closed and opens its own, and
                    // only OK counts as valid.
                    valid = validateDatabaseFile(type) == ValidationStatus.OK
                } catch (ex: SQLiteException) {
                    ReportingLogger.get().w("Could not access DB", ex)
                }
                sizeInByte / 1000
            }
            else -> {
                -1L
            }
        }
        return DatabaseDetailsDataModel(
            dbFile.absolutePath,
            valid,
            version,
            sizeInKb,
            lastModified
        )
    }

    fun databaseFileForType(type: Databases): File = getDatabaseFile(databaseName(type))

    /**
     * A missing file gives UNKNOWN without being opened; any exception from opening or from a
     * failed check is logged with the type and gives ERROR.
     */
    fun validateDatabaseFile(type: Databases): ValidationStatus {
        val databaseFile = databaseFileForType(type)

        return when {
            databaseFile.exists() -> {
                try {
                    getSqlDatabase(databaseFile).use { db ->
                        runIntegrityChecks(db)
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
     * The when has no else, so every Databases constant needs a branch here or the code won't
     * compile.
     */
    private fun databaseName(type: Databases): String = when (type) {
        ARTICLE -> "article-ng.db"
        DISPLAY_COMPLIANCE -> "display_compliance-db"
        EXPECTED_STOCK -> "expected-stock-db"
        ORGANIZATION -> "organization-db"
        TEAM_COUNT_MESSAGES -> "queued-messages-db"
        SEARCH_LISTS -> "search_lists-db"
        OBSERVATION -> "observation-db"
        SHIPMENTS -> "shipments-db"
        CAPTURE -> "capture-db"
        LEGACY -> "dravavex.db"
        STORE -> "store-db"
        COMPANY_PREFIX -> CplConfig.cplDatabaseName
    }

    private fun runIntegrityChecks(db: SQLiteDatabase) {
        checkQuickCheck(db)
        db.rawQuery("PRAGMA foreign_key_check", arrayOf()).close()
    }

    private fun checkQuickCheck(db: SQLiteDatabase) {
        val query = "PRAGMA quick_check"
        db.rawQuery(query, arrayOf()).use { cursor ->
            if (cursor.moveToFirst()) {
                // Either column name is accepted, and any other name fails; only the first row is
                // read, and an empty result passes.
                if (cursor.getColumnName(0) == QUICK_CHECK_COLUMN_NAME_NEW || cursor.getColumnName(0) == QUICK_CHECK_COLUMN_NAME_OLD) {
                    // A sound database returns the single row "ok"; any other text throws, and
                    // validateDatabaseFile turns that into ERROR.
                    if (cursor.getString(0) != QUICK_CHECK_OK_VALUE) {
                        throw IllegalStateException("Check failed.")
                    }
                } else {
                    throw IllegalStateException("Check failed.")
                }
            }
        }
    }
}
