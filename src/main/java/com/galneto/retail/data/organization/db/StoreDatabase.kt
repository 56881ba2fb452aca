/*
 * Room database with the single store table at schema version 1, with StoreEntity rows reached
 * through storeDao().
 */
package com.galneto.retail.data.organization.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.storage3.StoreDao
import app.entity.StoreEntity

@Database(
        entities = [StoreEntity::class],
        version = 1,
        exportSchema = false
)
abstract class StoreDatabase: RoomDatabase() {
    abstract fun storeDao(): StoreDao

    companion object

}
