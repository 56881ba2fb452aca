/*
 * Room DAO over the destination table, with a replace-on-conflict bulk insert, a full read, a
 * count, a full delete and lookups by location or by shipment type name. No function suspends, so
 * each blocks its thread, and Room rejects main-thread queries by default.
 */
package com.galneto.retail.data.shipment.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galneto.retail.data.shipment.db.entity.DestinationEntity

import java.io.IOException

@Dao
interface DestinationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDestinationItems(entity: List<DestinationEntity>)

    @Throws(IOException::class)
    @Query("SELECT * FROM destination")
    fun getDestinationItems(): List<DestinationEntity>?

    @Throws(IOException::class)
    @Query("SELECT count(*) FROM destination")
    fun getCount(): Int

    @Query("DELETE FROM destination")
    fun deleteDestinationItems()

    /**
     * Returns null when no row has this location, and the first row if several do.
     */
    @Throws(IOException::class)
    @Query("SELECT * FROM destination WHERE location = :destinationId")
    fun getDestinationItemById(destinationId: String): DestinationEntity?

    @Throws(IOException::class)
    @Query("SELECT * FROM destination WHERE shipment_type_name = :shipmentTypeName")
    fun getDestinationItemsByShipmentType(shipmentTypeName: String): List<DestinationEntity>?
}
