/*
 * Room DAO for display_list rows ordered by record_time. Reads return the newest row, the row with
 * an exact time, or all rows. Writes replace rows on conflict and delete either one row or every
 * row. DateConverter lets Date parameters bind as query arguments, and these blocking methods must
 * run off the main thread.
 */
package com.galneto.retail.data.gardavio.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters
import com.galneto.retail.data.db.converter.DateConverter
import com.galneto.retail.data.gardavio.db.entity.GardaVioListEntity
import java.util.Date

@Dao
@TypeConverters(DateConverter::class)
interface GardaVioDao {

    companion object {
        const val SELECT_ALL = "SELECT * FROM  display_list"
        const val DELETE_ALL = "DELETE FROM display_list"
        /**
         * Newest row by record_time; returns null when the table is empty.
         */
        const val SELECT_LATEST = "SELECT * FROM display_list ORDER BY record_time DESC LIMIT 1"
        /**
         * Equality on the converted timestamp; returns null when no row matches.
         */
        const val SELECT_BY_RECORD_TIME = "SELECT * FROM display_list WHERE record_time = :recordTime"
    }

    @Query(SELECT_LATEST)
    fun getLatest(): GardaVioListEntity?

    @Query(SELECT_BY_RECORD_TIME)
    fun getByTime(recordTime: Date): GardaVioListEntity?

    @Query(SELECT_ALL)
    fun getAll(): List<GardaVioListEntity>

    @Query("SELECT COUNT(*) FROM  display_list")
    fun getNumberOfEntities(): Int

    /**
     * REPLACE removes any row with a clashing key before inserting; the returned Long is the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: GardaVioListEntity): Long

    @Delete
    fun delete(entity: GardaVioListEntity)

    @Query(DELETE_ALL)
    fun deleteGardaVio()
}
