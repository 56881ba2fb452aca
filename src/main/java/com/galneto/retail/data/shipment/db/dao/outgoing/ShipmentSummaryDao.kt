/*
 * Reads and writes rows of send_shipment_summary through Room. The two public wrappers pick which
 * protected single-key query to run from a ShipmentIdentifier, trying the shipment id, then the
 * box code, then the external reference, so lookup and delete always use the same key. The other
 * queries list summaries for a live view, by status or by ready-to-ship time, and insert, count or
 * clear rows.
 */
package com.galneto.retail.data.shipment.db.dao.outgoing

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentSummaryEntity
import java.io.IOException

@Dao
abstract class ShipmentSummaryDao {
    /**
     * Blank counts as missing: shipmentId " " with boxCode "B1" is looked up by box code. When
     * both are null or blank, externalRef must be non-null or the !! throws NullPointerException.
     */
    @Throws(IOException::class)
    fun getShipmentSummary(shipmentIdentifier: ShipmentIdentifier): ShipmentSummaryEntity? =
        when {
            !shipmentIdentifier.shipmentId.isNullOrBlank() -> getByShipmentId(shipmentIdentifier.shipmentId)
            !shipmentIdentifier.boxCode.isNullOrBlank() -> getByBoxCode(shipmentIdentifier.boxCode)
            else -> getByExternalRef(shipmentIdentifier.externalRef!!)
        }

    @Throws(IOException::class)
    fun deleteShipmentSummary(shipmentIdentifier: ShipmentIdentifier) {
        // Every row matching the chosen key is deleted, not only the one getShipmentSummary would
        // return.
        when {
            !shipmentIdentifier.shipmentId.isNullOrBlank() -> deleteByShipmentId(shipmentIdentifier.shipmentId)
            !shipmentIdentifier.boxCode.isNullOrBlank() -> deleteByBoxCode(shipmentIdentifier.boxCode)
            else -> deleteByExternalRef(shipmentIdentifier.externalRef!!)
        }
    }

    /**
     * Room re-runs the query whenever the table changes, and null created_time values sort first
     * in this ascending order.
     */
    @Throws(IOException::class)
    @Query("SELECT * FROM send_shipment_summary ORDER BY created_time")
    abstract fun getLiveShipmentSummaries(): LiveData<List<ShipmentSummaryEntity>>

    /**
     * A null ready_to_ship_time never passes the >= test, so those rows are left out; the status
     * defaults let callers pass only the cutoff.
     */
    @Throws(IOException::class)
    @Query(
        "SELECT * FROM send_shipment_summary " +
            "WHERE status IN ( :readyToShip, :inTransit ) AND ready_to_ship_time >= :closedAfter " +
            "ORDER BY ready_to_ship_time DESC",
    )
    abstract fun getClosedShipmentSummaries(
        closedAfter: Long,
        readyToShip: String = "READYTOSHIP",
        inTransit: String = "INTRANSIT",
    ): List<ShipmentSummaryEntity>

    /**
     * With a non-null status, IS matches like =, and rows lacking last_modified_time are excluded.
     */
    @Throws(IOException::class)
    @Query("SELECT * FROM send_shipment_summary WHERE status IS :status AND last_modified_time IS NOT NULL ORDER BY created_time")
    abstract fun getShipmentSummariesByStatus(status: String): List<ShipmentSummaryEntity>

    /**
     * REPLACE deletes any row that clashes on a unique key before inserting, so saving a summary
     * again overwrites it.
     */
    @Throws(IOException::class)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertShipmentSummary(entity: ShipmentSummaryEntity)

    @Throws(IOException::class)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertShipmentSummaries(entity: List<ShipmentSummaryEntity>)

    @Throws(IOException::class)
    @Query("SELECT count(*) FROM send_shipment_summary")
    abstract fun getCount(): Int

    @Throws(IOException::class)
    @Query("DELETE FROM send_shipment_summary")
    abstract fun deleteAllShipmentSummaries()

    @Query("SELECT * FROM send_shipment_summary WHERE shipment_id = :shipmentId")
    protected abstract fun getByShipmentId(shipmentId: String): ShipmentSummaryEntity?

    @Query("SELECT * FROM send_shipment_summary WHERE box_code = :boxCode")
    protected abstract fun getByBoxCode(boxCode: String): ShipmentSummaryEntity?

    @Query("SELECT * FROM send_shipment_summary WHERE external_ref = :externalRef")
    protected abstract fun getByExternalRef(externalRef: String): ShipmentSummaryEntity?

    @Query("DELETE FROM send_shipment_summary WHERE shipment_id = :shipmentId")
    protected abstract fun deleteByShipmentId(shipmentId: String)

    @Query("DELETE FROM send_shipment_summary WHERE box_code = :boxCode")
    protected abstract fun deleteByBoxCode(boxCode: String)

    @Query("DELETE FROM send_shipment_summary WHERE external_ref = :externalRef")
    protected abstract fun deleteByExternalRef(externalRef: String)
}
