/*
 * Declares suspend Room queries on the Site table for inserting, counting, reading, deleting one
 * row by id and clearing all rows.
 */
package com.galneto.retail.data.dravavex

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
@WorkerThread
interface SiteDao {

    /**
     * An insert that hits an existing key replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSite(entity: SiteEntity)

    /**
     * Removes every row in one statement and leaves the table empty.
     */
    @Query(value = "DELETE FROM Site")
    suspend fun clearSites()

    @Query(value = "SELECT COUNT(*) FROM Site")
    suspend fun getNumberOfSites(): Int

    @Query(value = "DELETE FROM Site WHERE id = :id")
    suspend fun deleteSite(id: String)

    @Query(value = "SELECT * FROM Site")
    suspend fun getSites(): List<SiteEntity>?

    @Query(value = "SELECT * FROM Site WHERE id = :id")
    suspend fun getSiteById(id: String): SiteEntity?
}
