/*
 * Rebuilds Site for the 48 to 49 upgrade by reading every row into memory as SiteRow values,
 * dropping the table, creating it again with id as a NOT NULL primary key plus an index named
 * site_id_idx, and then writing the saved rows back inside one transaction. The rows must be read
 * before the DROP, since nothing else holds them afterwards. Columns are matched by name, so their
 * order in the old table does not matter.
 */
package com.galneto.retail.data.dravavex

import android.annotation.SuppressLint
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.galneto.retail.data.db.bindStringOrNull

/**
 * This migration re-creates the Site database table and copies its existing rows into it.
 */
internal class DravaVexMigrationFrom48To49(
    versionFrom: Int = 48,
    versionTo: Int = 49
) : Migration(versionFrom, versionTo) {

    /**
     * The Range suppression covers getColumnIndex, which returns -1 when a column name is absent.
     */
    @SuppressLint("Range")
    override fun migrate(database: SupportSQLiteDatabase) {
        // Get old data
        val oldData = mutableListOf<SiteRow>()
        database.query("""SELECT * FROM Site""").use { cursor ->
            while (cursor.moveToNext()) {
                oldData.add(
                    SiteRow(
                        id = cursor.getString(cursor.getColumnIndex("id")),
                        type = cursor.getString(cursor.getColumnIndex("type")),
                        subtype = cursor.getString(cursor.getColumnIndex("subtype")),
                        name = cursor.getString(cursor.getColumnIndex("name")),
                        storeCode = cursor.getString(cursor.getColumnIndex("storeCode")),
                        children = cursor.getString(cursor.getColumnIndex("children")),
                        foreignLocations = cursor.getString(cursor.getColumnIndex("foreignLocations")),
                        address = cursor.getString(cursor.getColumnIndex("address")),
                        parentId = cursor.getString(cursor.getColumnIndex("parent_id"))
                    )
                )
            }
        }

        // drop table
        database.execSQL("""DROP TABLE `Site`""")

        // Re-create table
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `Site` (" +
                "`id` TEXT NOT NULL, " +
                "`type` TEXT, " +
                "`subtype` TEXT, " +
                "`name` TEXT, " +
                "`storeCode` TEXT, " +
                "`children` TEXT, " +
                "`foreignLocations` TEXT, " +
                "`address` TEXT, " +
                "`parent_id` TEXT, " +
                "PRIMARY KEY(`id`)" +
                ")"
        )

        // Add index
        database.execSQL("CREATE INDEX IF NOT EXISTS `site_id_idx` ON `Site` (`id`)")

        // Re-insert data
        database.beginTransaction()
        // OR REPLACE means two saved rows with the same id leave only the later one instead of
        // aborting the re-insert.
        val insertSQL = """INSERT OR REPLACE INTO `Site` (`id`,`type`,`subtype`,`name`,`storeCode`,`children`,`foreignLocations`,`address`,`parent_id`) VALUES (?,?,?,?,?,?,?,?,?)"""
        // One compiled statement serves every row, and each pass rebinds all nine parameters, so
        // no value carries over from the previous row.
        val statement: SupportSQLiteStatement = database.compileStatement(insertSQL)
        try {
            oldData.forEach { data ->
                statement.bindString(1, data.id)
                // Nullable columns go through bindStringOrNull; only id uses bindString, since the
                // new table declares it NOT NULL.
                statement.bindStringOrNull(2, data.type)
                statement.bindStringOrNull(3, data.subtype)
                statement.bindStringOrNull(4, data.name)
                statement.bindStringOrNull(5, data.storeCode)
                statement.bindStringOrNull(6, data.children)
                statement.bindStringOrNull(7, data.foreignLocations)
                statement.bindStringOrNull(8, data.address)
                statement.bindStringOrNull(9, data.parentId)

                statement.executeInsert()
            }
            // Without this call endTransaction rolls back the inserts, so an exception in the loop
            // leaves the rebuilt table empty.
            database.setTransactionSuccessful()
        } finally {
            // The statement is closed before the transaction ends, and both steps run even when an
            // insert throws.
            statement.close()
            database.endTransaction()
        }
    }

    /**
     * Holds one old Site row between the read and the re-insert; only id is non-null, matching the
     * new primary key column.
     */
    private data class SiteRow(
        val id: String,
        val type: String?,
        val subtype: String?,
        val name: String?,
        val storeCode: String?,
        val children: String?,
        val foreignLocations: String?,
        val address: String?,
        val parentId: String?
    )
}
