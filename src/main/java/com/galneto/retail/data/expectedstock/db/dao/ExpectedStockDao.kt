/*
 * Room access to the cached expected stock, made of list entities with their items and a sync
 * metadata table that records when the data was retrieved and whether the last sync failed. List
 * rows and item rows are inserted through separate calls, and a row whose primary key already
 * exists is replaced. The metadata updates have no WHERE clause, so they change every metadata row
 * and do nothing when that table is empty.
 */
package com.galneto.retail.data.expectedstock.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import com.galneto.retail.data.db.converter.DateConverter
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockEntity
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockListEntity
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockSyncMetaDataEntity
import com.galneto.retail.data.expectedstock.db.entity.GtinQuantityEntity
import java.io.IOException
import java.util.Date

@Dao
@TypeConverters(DateConverter::class)
interface ExpectedStockDao {

    @Query("SELECT * FROM expected_stock_list")
    @Transaction
    @Throws(IOException::class)
    fun getExpectedStock(): List<ExpectedStockListEntity>

    @Query("SELECT * FROM expected_stock_list WHERE location_id = :location")
    @Transaction
    fun getExpectedStockByLocation(location: String): ExpectedStockListEntity?

    @Query("SELECT * FROM expected_stock_sync_meta_data")
    @Throws(IOException::class)
    fun getExpectedStockSyncMetaData(): ExpectedStockSyncMetaDataEntity?

    @Query("SELECT * FROM expected_stock_sync_meta_data")
    fun getLiveSyncMetaData(): LiveData<ExpectedStockSyncMetaDataEntity?>

    /**
     * REPLACE deletes any row with the same primary key before inserting, so inserting a list
     * again overwrites the cached one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertExpectedStockList(entity: ExpectedStockEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertExpectedStockItemsList(entity: List<GtinQuantityEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertExpectedStockMetaData(entity: ExpectedStockSyncMetaDataEntity)

    @Query("DELETE FROM expected_stock_list")
    fun deleteExpectedStock()

    @Query("DELETE FROM expected_stock_sync_meta_data")
    fun deleteExpectedStockSyncMetaData()

    @Query("UPDATE expected_stock_sync_meta_data SET retrieved_on = :retrievedOn")
    fun setRetrievedOn(retrievedOn: Date)

    @Query("UPDATE expected_stock_sync_meta_data SET is_last_sync_failed = :failed")
    fun setIsLastSyncFailed(failed: Boolean)

    /**
     * Counts list rows only, not item rows.
     */
    @Query("SELECT COUNT(*) FROM expected_stock_list")
    fun getNumberOfEntities(): Int
}
