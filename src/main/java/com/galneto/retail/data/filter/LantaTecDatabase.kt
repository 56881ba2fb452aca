package com.galneto.retail.data.filter

import androidx.room.Database
import androidx.room.RoomDatabase
import app.lantatec.LantaTecDao

/**
 * Any change to LantaTecEntity needs a version bump; no schema JSON is exported.
 */
@Database(
    entities = [LantaTecEntity::class],
    version = 1,
    exportSchema = false,
    autoMigrations = []
)
abstract class LantaTecDatabase : RoomDatabase() {
    abstract fun getLantaTecDao(): LantaTecDao

    companion object

}
