/*
 * Stores synchronization state in a one-row table keyed by id 0: a token, the last-run timestamp,
 * an exit status code and a progress counter. createTable seeds that row. get, save and update
 * only read or update it and never insert, so they rely on the table having been created. clear
 * drops and recreates the table, which restores the seeded defaults.
 */
package com.galneto.retail.data.article.db.dao

import android.database.sqlite.SQLiteDatabase

import com.galneto.retail.data.article.db.entity.ArticleSynchronizationStatusEntity
import com.galneto.retail.data.article.db.entity.ArticleSynchronizationStatusEntityMapper

/**
 * Provides access to the article synchronization status table.
 * @param db The database that represents the article database.
 */
internal class ArticleSynchronizationStatusDAO(
    db: SQLiteDatabase,
    private val mapper: ArticleSynchronizationStatusEntityMapper = ArticleSynchronizationStatusEntityMapper()
) {
    private val database: SQLiteDatabase = db

    /**
     * Resets the status by recreating the table.
     */
    fun clear() {
        // Dropping and recreating resets the row to a NULL token, timestamp 0, exit status -1 and
        // progress 0.
        dropTable(database)
        createTable(database)
    }

    /**
     * Returns the stored article synchronization status.
     */
    fun get(): ArticleSynchronizationStatusEntity {
        // Selects only the row with id 0; the cursor is closed once the mapper returns.
        return database.rawQuery(
            "SELECT " +
                    "$COLUMN_NAME_TOKEN, $COLUMN_NAME_TIMESTAMP_LAST_RUN, $COLUMN_NAME_EXIT_STATUS, $COLUMN_NAME_PROGRESS " +
                    "FROM $TABLE_NAME " +
                    "WHERE $COLUMN_NAME_ID = $ID", null
        ).use { cursor -> mapper.map(cursor) }
    }

    /**
     * Overwrites all four values of the single row, binding a null token as SQL NULL. Bind
     * positions 1 to 5 follow the order of the placeholders.
     */
    fun save(entity: ArticleSynchronizationStatusEntity) {
        database.compileStatement(
            "UPDATE $TABLE_NAME " +
                    "SET " +
                    "$COLUMN_NAME_TOKEN = ?, " +
                    "$COLUMN_NAME_TIMESTAMP_LAST_RUN = ?, " +
                    "$COLUMN_NAME_EXIT_STATUS = ?, " +
                    "$COLUMN_NAME_PROGRESS = ? " +
                    "WHERE $COLUMN_NAME_ID = ?"
        ).use { statement ->
            if (entity.token == null) statement.bindNull(1) else statement.bindString(1, entity.token)
            statement.bindLong(2, entity.timestampLastRun)
            statement.bindLong(3, entity.exitStatus.code.toLong())
            statement.bindLong(4, entity.progress.toLong())
            statement.bindLong(5, ID)
            statement.executeInsert()
        }
    }

    /**
     * Replaces the token but adds progress to the stored value. With 40 stored and progress 10,
     * the row holds 50; a negative value lowers it.
     */
    fun update(token: String?, progress: Int) {
        database.compileStatement(
            "UPDATE $TABLE_NAME " +
                    "SET " +
                    "$COLUMN_NAME_TOKEN = ?, " +
                    "$COLUMN_NAME_PROGRESS = $COLUMN_NAME_PROGRESS + ? " +
                    "WHERE $COLUMN_NAME_ID = ?"
        ).use { statement ->
            if (token == null) statement.bindNull(1) else statement.bindString(1, token)
            statement.bindLong(2, progress.toLong())
            statement.bindLong(3, ID)
            statement.executeInsert()
        }
    }

    companion object {
        const val TABLE_NAME = "article_synchronization_status"

        const val COLUMN_NAME_ID = "id"
        const val COLUMN_NAME_TOKEN = "token"
        const val COLUMN_NAME_TIMESTAMP_LAST_RUN = "timestamp_last_run"
        const val COLUMN_NAME_EXIT_STATUS = "exit_status"
        const val COLUMN_NAME_PROGRESS = "progress"

        /**
         * The id of the only row that every query reads or updates.
         */
        const val ID = 0L

        internal fun createTable(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS $TABLE_NAME ( " +
                        "$COLUMN_NAME_ID INTEGER PRIMARY KEY, " +
                        "$COLUMN_NAME_TOKEN TEXT, " +
                        "$COLUMN_NAME_TIMESTAMP_LAST_RUN INTEGER, " +
                        "$COLUMN_NAME_EXIT_STATUS INTEGER, " +
                        "$COLUMN_NAME_PROGRESS INTEGER" +
                        ")" // There can be only one ;)
            )
            // INSERT OR IGNORE leaves an existing id 0 row untouched, so calling createTable again
            // keeps the saved status.
            db.execSQL(
                "INSERT OR IGNORE INTO $TABLE_NAME ( $COLUMN_NAME_ID, $COLUMN_NAME_TOKEN, $COLUMN_NAME_TIMESTAMP_LAST_RUN, $COLUMN_NAME_EXIT_STATUS, $COLUMN_NAME_PROGRESS) VALUES (" +
                        "$ID," +
                        "NULL," +
                        "0," +
                        "-1," +
                        "0" +
                        ")"
            )
        }

        internal fun dropTable(db: SQLiteDatabase) {
            // There is no IF EXISTS, so clear() fails if the table does not exist.
            db.execSQL("DROP TABLE $TABLE_NAME")
        }
    }
}
