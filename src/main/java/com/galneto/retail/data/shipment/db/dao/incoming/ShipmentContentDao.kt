/*
 * Room DAO over four tables describing an incoming shipment's contents: expected GTIN quantities,
 * received GTIN quantities, expected SGTINs and received SGTINs. Each table has a batch insert
 * that replaces conflicting rows, a lookup by shipment_id and a row count. The two expected tables
 * can also be searched by gtin, and that search spans every shipment.
 */
package com.galneto.retail.data.shipment.db.dao.incoming

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galneto.retail.data.shipment.db.entity.incoming.ExpectedGtinQuantityEntity
import com.galneto.retail.data.shipment.db.entity.incoming.ExpectedSgtinEntity
import com.galneto.retail.data.shipment.db.entity.incoming.ReceivedGtinQuantityEntity
import com.galneto.retail.data.shipment.db.entity.incoming.ReceivedSgtinEntity

@Dao
abstract class ShipmentContentDao {
    /**
     * REPLACE means loading a shipment's content again overwrites stored rows that share a key
     * with the new ones. Stored rows with no match in the new list are kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertExpectedGtinQuantities(entity: List<ExpectedGtinQuantityEntity>)

    @Query("SELECT * FROM incoming_shipment_expected_gtin_quantity WHERE shipment_id = :shipmentId")
    abstract fun getExpectedGtinQuantitiesByShipmentId(shipmentId: String): List<ExpectedGtinQuantityEntity>

    /**
     * The query is not limited to one shipment, so one GTIN can return rows from several
     * shipments.
     */
    @Query("SELECT * FROM incoming_shipment_expected_gtin_quantity WHERE gtin = :gtin")
    abstract fun getExpectedGtinQuantitiesByGtin(gtin: String): List<ExpectedGtinQuantityEntity>

    @Query("SELECT COUNT(*) FROM incoming_shipment_expected_gtin_quantity")
    abstract fun getExpectedGtinQuantityCount(): Int


    /**
     * Same replace rule as the expected quantities: rows with matching keys are overwritten and
     * the others stay.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertReceivedGtinQuantities(entity: List<ReceivedGtinQuantityEntity>)

    /**
     * Returns an empty list when nothing has been received for this shipment.
     */
    @Query("SELECT * FROM incoming_shipment_received_gtin_quantity WHERE shipment_id = :shipmentId")
    abstract fun getReceivedGtinQuantitiesByShipmentId(shipmentId: String): List<ReceivedGtinQuantityEntity>

    @Query("SELECT COUNT(*) FROM incoming_shipment_received_gtin_quantity")
    abstract fun getReceivedGtinQuantityCount(): Int


    /**
     * Same replace rule, so one received SGTIN saved twice keeps a single row if the key covers
     * it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertReceivedSgtins(receivedSgtins: List<ReceivedSgtinEntity>)

    @Query("SELECT * FROM incoming_shipment_received_sgtin WHERE shipment_id = :shipmentId")
    abstract fun getReceivedSgtinsByShipmentId(shipmentId: String): List<ReceivedSgtinEntity>

    @Query("SELECT COUNT(*) FROM incoming_shipment_received_sgtin")
    abstract fun getReceivedSgtinCount(): Int


    /**
     * Same replace rule as the other batch inserts in this DAO.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertExpectedSgtins(expectedSgtins: List<ExpectedSgtinEntity>)

    @Query("SELECT * FROM incoming_shipment_expected_sgtin WHERE shipment_id = :shipmentId")
    abstract fun getExpectedSgtinsByShipmentId(shipmentId: String): List<ExpectedSgtinEntity>

    /**
     * Like the GTIN quantity search, this spans every shipment, not just one.
     */
    @Query("SELECT * FROM incoming_shipment_expected_sgtin WHERE gtin = :gtin")
    abstract fun getExpectedSgtinsByGtin(gtin: String): List<ExpectedSgtinEntity>

    @Query("SELECT COUNT(*) FROM incoming_shipment_expected_sgtin")
    abstract fun getExpectedSgtinCount(): Int
}
