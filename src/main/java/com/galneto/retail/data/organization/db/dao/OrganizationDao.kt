/*
 * Room DAO for organization rows that inserts with replace on key conflict, reads one row, or
 * deletes every row.
 */
package com.galneto.retail.data.organization.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galneto.retail.data.organization.db.entity.OrganizationEntity

@Dao
interface OrganizationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrganization(entity: OrganizationEntity)

    /**
     * Returns null on an empty table, and when several rows exist Room returns only the first row
     * of the result.
     */
    @Query("SELECT * FROM organization")
    fun getOrganization(): OrganizationEntity?

    @Query("DELETE FROM organization")
    fun deleteOrganization()
}
