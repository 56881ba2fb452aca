/*
 * Copies the value in the second column of each SelectedSite row into private shared preferences
 * during the 45 to 46 upgrade, leaving the database itself unchanged.
 */
package com.galneto.retail.data.dravavex

import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DravaVexMigrationFrom45To46(
    private val context: Context,
    versionFrom: Int = 45,
    versionTo: Int = 46
) : Migration(versionFrom, versionTo) {
    override fun migrate(database: SupportSQLiteDatabase) {

        database.query("SELECT * FROM SelectedSite").use { cursor ->
            while (cursor.moveToNext()) {
                // Every row writes the same key, so only the last row's value remains, and an
                // empty table writes nothing.
                val siteId = cursor.getString(1)
                context.getSharedPreferences("selected_site_preferences", Context.MODE_PRIVATE)
                    .edit()
                    .putString("selected_site_id", siteId)
                    .apply()
            }
        }
    }
}
