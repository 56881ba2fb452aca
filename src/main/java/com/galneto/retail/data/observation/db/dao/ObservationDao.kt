/*
 * Room DAO for the observation table, offering bulk upsert, per-type counts, offset-paged reads by
 * type, and deletion of all rows or of one type.
 */
package com.galneto.retail.data.observation.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galneto.retail.data.observation.db.entity.ObservationEntity

@Dao
abstract class ObservationDao {

    /**
     * A row whose primary key matches an existing row replaces it instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(observations: List<ObservationEntity>)

    @Query("SELECT COUNT(*) FROM observation WHERE type = :type")
    abstract fun count(type: String): Int

    /**
     * SQLite's "LIMIT a, b" form takes the offset first, so :skip binds the offset and :limit the
     * row count; skip 20 with limit 10 returns the 21st to 30th matching rows.
     */
    @Transaction
    @Query("SELECT * FROM observation WHERE type = :type LIMIT :skip, :limit")
    abstract fun getByType(type: String, limit: Long, skip: Long): List<ObservationEntity>

    @Delete
    abstract fun delete(entities: List<ObservationEntity>)

    @Query("DELETE FROM observation")
    abstract fun deleteAll()

    /**
     * Clears one type by reading every row of that type and deleting that list, looping until the
     * count reaches zero.
     */
    fun deleteAllOfType(type: String) {
        while (countOfType(type) > 0) {
            // Using the current count as the limit with offset 0 fetches all remaining rows of the
            // type in one read.
            delete(getByType(type, countOfType(type).toLong(), 0))
        }
    }

    @Query("SELECT COUNT(*) FROM observation WHERE type = :type")
    protected abstract fun countOfType(type: String): Int
}
