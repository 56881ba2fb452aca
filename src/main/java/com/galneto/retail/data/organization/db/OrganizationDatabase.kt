package com.galneto.retail.data.organization.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.storage3.OrganizationDao
import app.entity.OrganizationEntity

/**
 * Schema export is off, so no schema history is kept for writing migrations.
 */
@Database(
        entities = [OrganizationEntity::class],
        version = 1,
        exportSchema = false
)
abstract class OrganizationDatabase: RoomDatabase() {
    abstract fun organizationDao(): OrganizationDao

    companion object

}
