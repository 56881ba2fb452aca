package com.galneto.retail.data.shipment.db.dao.outgoing

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters
import com.galneto.retail.data.db.converter.DateConverter
import com.galneto.retail.data.shipment.db.entity.outgoing.SyncMetaDataEntity
import java.io.IOException
import java.util.Date

/**
 * The update methods only touch the row with _id = 1. Until such a row is inserted, they change
 * nothing and raise no error.
 */
@Dao
@TypeConverters(DateConverter::class)
interface SyncMetaDataDao {
    /**
     * Inserts the given [entity] to the db
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSyncMetaData(entity: SyncMetaDataEntity)

    /**
     * After this, the update methods are no-ops until a new row is inserted.
     */
    @Query("DELETE FROM send_shipments_sync_meta_data")
    fun deleteSyncMetaData()

    /**
     * Gets the current [SyncMetaDataEntity] from the db, or null if there is none.
     */
    @Throws(IOException::class)
    @Query("SELECT * FROM send_shipments_sync_meta_data")
    fun getSyncMetaData(): SyncMetaDataEntity?

    /**
     * Updates the types last updated date with [date]
     */
    @Query("UPDATE send_shipments_sync_meta_data SET types_updated = :date WHERE _id = 1")
    fun updateTypesLastUpdated(date: Date?)

    /**
     * Updates the destinations last updated date with [date]
     */
    @Query("UPDATE send_shipments_sync_meta_data SET destinations_updated = :date WHERE _id = 1")
    fun updateDestinationsLastUpdated(date: Date?)

    /**
     * Updates the parcel template last updated date with [date]
     */
    @Query("UPDATE send_shipments_sync_meta_data SET parcel_templates_updated = :date WHERE _id = 1")
    fun updateLanvaRiaLastUpdated(date: Date?)
}
