/*
 * Reads and writes articles in the `article` table and keeps the FTS4 table `article_search` in
 * step with it. Rows are bulk inserted first. Then finish() removes duplicate GTINs, builds the
 * indexes, rebuilds the full-text index once and only then installs the triggers that keep it in
 * sync on later inserts, updates and deletes. The existence checks make finish() skip
 * deduplication once every index and trigger exists, and skip the rebuild once every trigger
 * exists. Queries run raw SQL from a builder and map the cursor to entities through one shared
 * mapper.
 */
package com.galneto.retail.data.article.db.dao

import android.database.sqlite.SQLiteDatabase

import com.galneto.retail.data.article.api.dto.ArticleDto
import com.galneto.retail.data.article.db.entity.ArticleEntity
import com.galneto.retail.data.article.db.entity.ArticleEntityMapper
import com.galneto.retail.data.article.db.query.DeleteArticlesQuery
import com.galneto.retail.data.article.db.query.DeleteDuplicatesQuery
import com.galneto.retail.data.article.db.query.IndexExistQuery
import com.galneto.retail.data.article.db.query.TriggerExistQuery
import com.galneto.retail.data.article.db.query.builder.ArticleQueryBuilder
import com.galneto.retail.data.article.db.query.builder.CountQueryBuilder
import com.galneto.retail.data.article.db.query.insert.ArticleInsertStatementBuilder
import com.galneto.retail.data.article.db.util.SafeCursor

/**
 * Provides access to the article table.
 * @param db The database that represents the article database.
 */
internal class ArticleDAO(db: SQLiteDatabase) {

    private val database: SQLiteDatabase = db

    /**
     * One mapper instance is reused for every query result.
     */
    private val mapper: ArticleEntityMapper = ArticleEntityMapper()

    /**
     * Keeps the external-content FTS table in step with `article`, keyed by the article rowid: the
     * BEFORE triggers drop the old entry and the AFTER triggers add the new values. Because of IF
     * NOT EXISTS, calling this again leaves existing triggers alone.
     */
    private fun createTriggers() {
        // New article rows are mirrored into the search table with their rowid as docid, copying
        // only the five searchable columns.
        database.execSQL(
            "CREATE TRIGGER IF NOT EXISTS $TRIGGER_FTS_AFTER_INSERT " +
                    "AFTER INSERT ON $TABLE_NAME " +
                    "BEGIN " +
                    "INSERT INTO article_search(docid, ${COLUMN_NAME_OPTION}, ${COLUMN_NAME_CODE}, ${COLUMN_NAME_SEASON}, ${COLUMN_NAME_AGE_GROUP}, ${COLUMN_NAME_STYLE}) " +
                    "VALUES (NEW.rowid, NEW.${COLUMN_NAME_OPTION}, NEW.${COLUMN_NAME_CODE}, NEW.${COLUMN_NAME_SEASON}, NEW.${COLUMN_NAME_AGE_GROUP}, NEW.${COLUMN_NAME_STYLE}); " +
                    "END"
        )
        // Re-adds the updated row. The entry for the old values was already removed by the BEFORE
        // UPDATE trigger, so an update becomes a delete plus an insert in the index.
        database.execSQL(
            "CREATE TRIGGER IF NOT EXISTS $TRIGGER_FTS_AFTER_UPDATE " +
                    "AFTER UPDATE ON $TABLE_NAME " +
                    "BEGIN " +
                    "INSERT INTO article_search(docid, ${COLUMN_NAME_OPTION}, ${COLUMN_NAME_CODE}, ${COLUMN_NAME_SEASON}, ${COLUMN_NAME_AGE_GROUP}, ${COLUMN_NAME_STYLE}) " +
                    "VALUES (NEW.rowid, NEW.${COLUMN_NAME_OPTION}, NEW.${COLUMN_NAME_CODE}, NEW.${COLUMN_NAME_SEASON}, NEW.${COLUMN_NAME_AGE_GROUP}, NEW.${COLUMN_NAME_STYLE}); " +
                    "END"
        )
        // Runs before the row is gone because an FTS4 external-content table reads the current
        // content row to find which tokens to remove.
        database.execSQL(
            "CREATE TRIGGER IF NOT EXISTS $TRIGGER_FTS_BEFORE_DELETE " +
                    "BEFORE DELETE ON $TABLE_NAME " +
                    "BEGIN " +
                    "DELETE FROM article_search WHERE docid=OLD.rowid; " +
                    "END"
        )
        // Does the same removal as on delete, while the OLD values are still in `article`, so the
        // index never keeps tokens of the previous values.
        database.execSQL(
            "CREATE TRIGGER IF NOT EXISTS $TRIGGER_FTS_BEFORE_UPDATE " +
                    "BEFORE UPDATE ON $TABLE_NAME " +
                    "BEGIN " +
                    "DELETE FROM article_search WHERE docid=OLD.rowid; " +
                    "END"
        )
    }

    /**
     * The GTIN index is UNIQUE, so building it fails while duplicate GTINs remain. The other two
     * indexes speed up lookups by SKU and option code.
     */
    private fun createIndexes() {
        database.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS $INDEX_COLUMN_GTIN " +
                    "ON $TABLE_NAME ($COLUMN_NAME_GTIN)"
        )
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS $INDEX_COLUMN_SKU_CODE " +
                    "ON $TABLE_NAME ($COLUMN_NAME_SKU_CODE)"
        )
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS $INDEX_COLUMN_OPTION_CODE " +
                    "ON $TABLE_NAME ($COLUMN_NAME_OPTION_CODE)"
        )
    }

    /**
     * Skipped only when every index and trigger already exists, because the unique GTIN index then
     * rules out duplicates. Otherwise it runs the duplicate delete query over the GTIN column.
     */
    private fun deleteDuplicates() {
        if (hasIndexes()) return

        DeleteDuplicatesQuery(TABLE_NAME, COLUMN_NAME_GTIN).execute(database)
    }

    // True when all full-text search sync triggers exist.
    private val hasTriggers: Boolean
        get() = TriggerExistQuery(TRIGGER_FTS_AFTER_INSERT).execute(database) &&
                TriggerExistQuery(TRIGGER_FTS_AFTER_UPDATE).execute(database) &&
                TriggerExistQuery(TRIGGER_FTS_BEFORE_DELETE).execute(database) &&
                TriggerExistQuery(TRIGGER_FTS_BEFORE_UPDATE).execute(database)

    /**
     * Rows inserted before the triggers existed are missing from the search index, so the FTS
     * 'rebuild' command repopulates it from `article`. When all four triggers exist, the index is
     * taken as current and nothing is done.
     */
    private fun rebuildSearchIndex() {
        if (hasTriggers) return

        // Inserting 'rebuild' into the column named after the table is the FTS4 command form, not
        // a data row.
        database.execSQL("INSERT INTO article_search(article_search) VALUES('rebuild')")
    }

    /**
     * Runs the count SQL from the builder and reads column 0 of the first row. `use` closes the
     * cursor on return.
     */
    fun count(): Int {
        val sql: String = CountQueryBuilder().table(TABLE_NAME).build()
        database.rawQuery(sql, /* selectionArgs = */ null).use { cursor ->
            cursor.moveToFirst()
            return cursor.getInt(0)
        }
    }

    /**
     * An empty list returns before any query is built.
     */
    internal fun delete(gtins: List<String>) {
        if (gtins.isEmpty()) return

        DeleteArticlesQuery(gtins).execute(database)
    }

    /**
     * Order matters here. Deduplication must come before the unique GTIN index. The rebuild must
     * come before createTriggers, because rebuildSearchIndex skips itself once all triggers exist.
     * For example, on a fresh table all four steps run. On a second call every check passes, so
     * only the IF NOT EXISTS statements run again, and they change nothing.
     */
    internal fun finish() {
        // Remove duplicates based on `gtin`.
        deleteDuplicates()

        // The index on `gtin` is unique, so duplicates must be removed before it is built.
        createIndexes()

        rebuildSearchIndex()

        createTriggers()
    }

    // True when all indexes and full-text search sync triggers exist.
    fun hasIndexes(): Boolean {
        // Checks the three indexes and then the four triggers, stopping at the first one that is
        // missing, so a partly finished finish() reports false.
        return IndexExistQuery(INDEX_COLUMN_GTIN).execute(database) &&
                IndexExistQuery(INDEX_COLUMN_SKU_CODE).execute(database) &&
                IndexExistQuery(INDEX_COLUMN_OPTION_CODE).execute(database) && hasTriggers
    }

    /**
     * Each statement the builder yields is executed in iteration order; no transaction is opened
     * here.
     */
    internal fun insert(articles: Collection<ArticleDto>) {
        for (statement in ArticleInsertStatementBuilder(database, articles)) {
            statement.executeInsert()
        }
    }

    /**
     * The builder supplies both the SQL and the bound args. The cursor is wrapped in SafeCursor
     * for mapping and is closed when mapping returns.
     */
    fun query(query: ArticleQueryBuilder<*>): List<ArticleEntity> {
        return database.rawQuery(query.build(), query.args()).use { queryResult ->
            mapper.map(SafeCursor(queryResult))
        }
    }

    companion object {

        const val TABLE_NAME = "article"

        /**
         * Same column as COLUMN_NAME_GTIN. The table declares no primary key, so GTIN uniqueness
         * comes only from the unique index built in finish().
         */
        const val PK_COLUMN_NAME = "gtin"

        const val COLUMN_NAME_GTIN = "gtin"
        const val COLUMN_NAME_NAME = "name"
        const val COLUMN_NAME_COLOR = "color"
        const val COLUMN_NAME_SIZES = "sizes"
        const val COLUMN_NAME_PRICES = "prices"
        const val COLUMN_NAME_CATEGORY = "category"
        const val COLUMN_NAME_REFILL_CATEGORY = "refill_category"
        const val COLUMN_NAME_SUPPLIER = "supplier"
        const val COLUMN_NAME_BRAND = "brand"
        const val COLUMN_NAME_GENDER = "gender"
        const val COLUMN_NAME_HAS_IMAGE = "has_image"
        const val COLUMN_NAME_RFID_TAGGED = "rfid_tagged"
        const val COLUMN_NAME_DEPARTMENT = "department"
        const val COLUMN_NAME_FABRIC = "fabric"
        const val COLUMN_NAME_SKU_CODE = "sku_code"
        const val COLUMN_NAME_OPTION_CODE = "option_code"
        const val COLUMN_NAME_AGE_GROUP = "age_group"
        const val COLUMN_NAME_COMPANY_PREFIX_LENGTH = "gs1_company_prefix_length"
        const val COLUMN_NAME_SEASON = "season"
        const val COLUMN_NAME_STYLE = "style"
        const val COLUMN_NAME_CODE = "code"
        const val COLUMN_NAME_OPTION = "option"
        const val COLUMN_NAME_CUSTOM_LABEL_1 = "custom_label_field1"
        const val COLUMN_NAME_CUSTOM_LABEL_2 = "custom_label_field2"
        const val COLUMN_NAME_CUSTOM_LABEL_3 = "custom_label_field3"

        /**
         * Index names join table and column, e.g. `article_gtin_idx`; hasIndexes looks them up by
         * these names.
         */
        const val INDEX_COLUMN_GTIN = "${TABLE_NAME}_${COLUMN_NAME_GTIN}_idx"
        const val INDEX_COLUMN_SKU_CODE = "${TABLE_NAME}_${COLUMN_NAME_SKU_CODE}_idx"
        const val INDEX_COLUMN_OPTION_CODE = "${TABLE_NAME}_${COLUMN_NAME_OPTION_CODE}_idx"

        /**
         * hasTriggers looks up these exact names, so they must match the names used in
         * createTriggers.
         */
        const val TRIGGER_FTS_AFTER_INSERT =
            "trigger_fts_content_sync_article_search_AFTER_INSERT"
        const val TRIGGER_FTS_AFTER_UPDATE =
            "trigger_fts_content_sync_article_search_AFTER_UPDATE"
        const val TRIGGER_FTS_BEFORE_DELETE =
            "trigger_fts_content_sync_article_search_BEFORE_DELETE"
        const val TRIGGER_FTS_BEFORE_UPDATE =
            "trigger_fts_content_sync_article_search_BEFORE_UPDATE"

        internal fun createTable(db: SQLiteDatabase) {
            // GTIN is stored as INTEGER NOT NULL without a key constraint, so duplicates are
            // accepted until finish() builds the unique index. Each row's implicit rowid becomes
            // its FTS docid.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS $TABLE_NAME (" +
                        "$COLUMN_NAME_GTIN INTEGER NOT NULL," +
                        "$COLUMN_NAME_CODE TEXT," +
                        "$COLUMN_NAME_BRAND TEXT," +
                        "$COLUMN_NAME_SEASON TEXT," +
                        "$COLUMN_NAME_NAME TEXT NOT NULL," +
                        "$COLUMN_NAME_OPTION TEXT NOT NULL," +
                        "$COLUMN_NAME_STYLE TEXT NOT NULL," +
                        "$COLUMN_NAME_COLOR TEXT," +
                        "$COLUMN_NAME_SUPPLIER TEXT," +
                        "$COLUMN_NAME_CATEGORY TEXT," +
                        "$COLUMN_NAME_GENDER TEXT," +
                        "$COLUMN_NAME_SKU_CODE TEXT," +
                        "$COLUMN_NAME_OPTION_CODE TEXT," +
                        "$COLUMN_NAME_AGE_GROUP TEXT," +
                        "$COLUMN_NAME_REFILL_CATEGORY TEXT," +
                        "$COLUMN_NAME_HAS_IMAGE INTEGER," +
                        "$COLUMN_NAME_RFID_TAGGED TEXT," +
                        "$COLUMN_NAME_DEPARTMENT TEXT," +
                        "$COLUMN_NAME_FABRIC TEXT," +
                        "$COLUMN_NAME_COMPANY_PREFIX_LENGTH INTEGER," +
                        "$COLUMN_NAME_CUSTOM_LABEL_1 TEXT," +
                        "$COLUMN_NAME_CUSTOM_LABEL_2 TEXT," +
                        "$COLUMN_NAME_CUSTOM_LABEL_3 TEXT," +
                        "$COLUMN_NAME_SIZES BLOB," +
                        "$COLUMN_NAME_PRICES BLOB" +
                        ")"
            )
            // content=article makes this an external-content FTS4 table. It stores only the index
            // and reads column values from `article` by rowid, so its column names must match
            // columns there.
            db.execSQL(
                "CREATE VIRTUAL TABLE IF NOT EXISTS article_search USING FTS4 (" +
                        "$COLUMN_NAME_OPTION TEXT NOT NULL, " +
                        "$COLUMN_NAME_CODE TEXT NOT NULL, " +
                        "$COLUMN_NAME_SEASON TEXT NOT NULL, " +
                        "$COLUMN_NAME_AGE_GROUP TEXT NOT NULL, " +
                        "$COLUMN_NAME_STYLE TEXT NOT NULL, " +
                        "content=$TABLE_NAME" +
                        ")"
            )
        }

        internal fun dropTable(db: SQLiteDatabase) {
            // There is no IF EXISTS, so this fails if the table is missing. SQLite drops the
            // table's indexes and triggers along with it.
            db.execSQL("DROP TABLE $TABLE_NAME")
            db.execSQL("DROP TABLE article_search")
        }
    }
}
