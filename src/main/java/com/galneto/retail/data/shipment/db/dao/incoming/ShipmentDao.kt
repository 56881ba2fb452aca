/*
 * Room DAO for the incoming_shipment table: a shipment is saved with a replace-on-conflict insert,
 * listed in full or fetched by shipment_id, and deleted one at a time or all together.
 */
package com.galneto.retail.data.shipment.db.dao.incoming

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galneto.retail.data.shipment.db.entity.incoming.ShipmentEntity

@Dao
abstract class ShipmentDao {
    /**
     * Saving a shipment again replaces the stored row that conflicts on its key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertShipment(entity: ShipmentEntity)

    @Query("SELECT * FROM incoming_shipment")
    abstract fun getShipments(): List<ShipmentEntity>

    /**
     * Null when no shipment has this id.
     */
    @Query("SELECT * FROM incoming_shipment WHERE shipment_id = :shipmentId")
    abstract fun getShipmentById(shipmentId: String): ShipmentEntity?

    @Query("DELETE FROM incoming_shipment WHERE shipment_id = :shipmentId")
    abstract fun deleteShipmentById(shipmentId: String)

    @Query("DELETE FROM incoming_shipment")
    abstract fun clear()

    @Query("SELECT COUNT(*) FROM incoming_shipment")
    abstract fun getCount(): Int
}
