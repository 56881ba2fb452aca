/*
 * Room DAO for store rows, looked up by the location column, supporting upsert, counting, single
 * and set lookups, and a transactional replacement of the whole table.
 */
package com.galneto.retail.data.organization.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galneto.retail.data.organization.db.entity.StoreEntity

@Dao
abstract class StoreDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entities: List<StoreEntity>)

    @Query("SELECT count(*) FROM store")
    abstract fun getCount(): Int

    /**
     * Returns null when no store has that location.
     */
    @Query("SELECT * FROM store WHERE location = :id")
    abstract fun getById(id: String): StoreEntity?

    @Query("SELECT * FROM store WHERE location in (:ids)")
    abstract fun getByIDs(ids: Set<String>): List<StoreEntity>

    @Query("DELETE FROM store")
    abstract fun clear()

    @Transaction
    open fun clearAndInsert(entities: List<StoreEntity>) {
        clear()
        insert(entities)
    }
}
