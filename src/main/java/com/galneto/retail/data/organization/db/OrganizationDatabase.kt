/*
 * Room database with one table, organizations, at schema version 1 with no exported schema;
 * OrganizationEntity rows are reached through the DAO from organizationDao().
 */
package com.galneto.retail.data.organization.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.galneto.retail.data.organization.db.dao.OrganizationDao
import com.galneto.retail.data.organization.db.entity.OrganizationEntity

@Database(
        entities = [OrganizationEntity::class],
        version = 1,
        exportSchema = false
)
abstract class OrganizationDatabase: RoomDatabase() {
    abstract fun organizationDao(): OrganizationDao

    companion object

}
