/*
 * Room DAO for the shipment_type table, with a replace-on-conflict bulk insert, a full read, a
 * count, a full delete and a lookup by name. Every call blocks its thread.
 */
package com.galneto.retail.data.shipment.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galneto.retail.data.shipment.db.entity.ShipmentTypeEntity

import java.io.IOException

@Dao
interface ShipmentTypesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertShipmentTypes(entity: List<ShipmentTypeEntity>)

    @Throws(IOException::class)
    @Query("SELECT * FROM shipment_type")
    fun getShipmentTypes(): List<ShipmentTypeEntity>?

    @Throws(IOException::class)
    @Query("SELECT count(*) FROM shipment_type")
    fun getCount(): Int

    @Query("DELETE FROM shipment_type")
    fun deleteShipmentTypes()

    /**
     * Returns null when no type has this name, and only the first row if several share it.
     */
    @Throws(IOException::class)
    @Query("SELECT * FROM shipment_type WHERE name = :name")
    fun getShipmentTypeByName(name: String): ShipmentTypeEntity?
}
