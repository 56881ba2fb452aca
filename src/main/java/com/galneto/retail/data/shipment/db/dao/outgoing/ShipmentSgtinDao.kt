/*
 * Stores the SGTIN rows of outgoing shipments in send_shipment_sgtin. Each row carries up to three
 * shipment keys (shipment_id, box_code, external_ref) that mirror those in send_shipment.
 * Protected queries for a single key are reached through public methods that take a
 * ShipmentIdentifier and use the first non-blank key in the order shipmentId, boxCode,
 * externalRef. Unlike ShipmentDao, an identifier with all three keys absent makes these methods do
 * nothing or return an empty list, not throw. updateIdentifiers copies a box code or external ref
 * onto rows found by shipment_id, and deleteSgtinsNotRelatedToAnyShipment removes rows whose keys
 * no longer appear in send_shipment.
 */
package com.galneto.retail.data.shipment.db.dao.outgoing

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.data.shipment.db.entity.outgoing.SgtinEntity

@Dao
abstract class ShipmentSgtinDao {
    @Query("SELECT count(*) FROM send_shipment_sgtin")
    abstract fun getCount(): Int

    @Query("SELECT * FROM send_shipment_sgtin WHERE shipment_id = :shipmentId")
    protected abstract fun getSgtinsByShipmentId(shipmentId: String?): List<SgtinEntity>

    @Query("SELECT * FROM send_shipment_sgtin WHERE box_code = :boxCode")
    protected abstract fun getSgtinsByBoxCode(boxCode: String?): List<SgtinEntity>

    @Query("SELECT * FROM send_shipment_sgtin WHERE external_ref = :externalRef")
    protected abstract fun getSgtinsByExternalRef(externalRef: String?): List<SgtinEntity>

    /**
     * A row that conflicts on a unique key is removed and replaced by the new one, so re-adding an
     * existing SGTIN overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertShipmentSgtin(entity: SgtinEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertShipmentSgtins(entity: List<SgtinEntity>)

    /**
     * Both sgtin and the key must match, so the same SGTIN recorded under another shipment is
     * kept.
     */
    @Query("DELETE FROM send_shipment_sgtin WHERE sgtin = :sgtin AND shipment_id = :shipmentId")
    protected abstract fun deleteSgtinByShipmentId(sgtin: String, shipmentId: String?)

    @Query("DELETE FROM send_shipment_sgtin WHERE sgtin = :sgtin AND box_code = :boxCode")
    protected abstract fun deleteSgtinByBoxCode(sgtin: String, boxCode: String?)

    @Query("DELETE FROM send_shipment_sgtin WHERE sgtin = :sgtin AND external_ref = :externalRef")
    protected abstract fun deleteSgtinByExternalRef(sgtin: String, externalRef: String?)

    /**
     * Each element of the set is bound as its own placeholder in the IN list, and only rows under
     * this shipment_id are removed.
     */
    @Query("DELETE FROM send_shipment_sgtin WHERE sgtin IN (:sgtins) AND shipment_id = :shipmentId")
    protected abstract fun deleteSgtinsByShipmentId(sgtins: Set<String>, shipmentId: String?)

    @Query("DELETE FROM send_shipment_sgtin WHERE sgtin IN (:sgtins) AND box_code = :boxCode")
    protected abstract fun deleteSgtinsByBoxCode(sgtins: Set<String>, boxCode: String?)

    @Query("DELETE FROM send_shipment_sgtin WHERE sgtin IN (:sgtins) AND external_ref = :externalRef")
    protected abstract fun deleteSgtinsByExternalRef(sgtins: Set<String>, externalRef: String?)

    @Query("DELETE FROM send_shipment_sgtin WHERE shipment_id = :shipmentId")
    protected abstract fun deleteShipmentSgtinsByShipmentId(shipmentId: String?)

    @Query("DELETE FROM send_shipment_sgtin WHERE box_code = :boxCode")
    protected abstract fun deleteShipmentSgtinsByBoxCode(boxCode: String?)

    @Query("DELETE FROM send_shipment_sgtin WHERE external_ref = :externalRef")
    protected abstract fun deleteShipmentSgtinsByExternalRef(externalRef: String?)

    @Query("DELETE FROM send_shipment_sgtin")
    abstract fun deleteAllShipmentSgtins()

    /**
     * Overwrites box_code on every row with this shipment_id, including rows that already had a
     * different box code.
     */
    @Query("UPDATE send_shipment_sgtin SET box_code = :boxCode WHERE shipment_id = :shipmentId")
    protected abstract fun updateBoxCode(shipmentId: String?, boxCode: String?)

    @Query("UPDATE send_shipment_sgtin SET external_ref = :externalRef WHERE shipment_id = :shipmentId")
    protected abstract fun updateExternalRef(shipmentId: String?, externalRef: String?)

    /**
     * AND binds tighter than OR, so a row is deleted when any one of its non-null keys is missing
     * from send_shipment. A row with shipment_id S1 and box_code B1 is deleted if send_shipment
     * holds S1 only with box code B2. The NOT NULL filters in the subqueries are needed because
     * NOT IN against a list that contains NULL is never true, which would keep every row. A row
     * with all three keys NULL is never deleted.
     */
    @Query("""
        DELETE FROM send_shipment_sgtin 
            WHERE shipment_id NOT NULL AND shipment_id NOT IN (
	            SELECT shipment_id 
	            FROM send_shipment 
	            WHERE shipment_id NOT NULL
            ) 
            OR box_code NOT NULL AND box_code NOT IN (
	            SELECT box_code 
	            FROM send_shipment 
	            WHERE box_code NOT NULL
            )
            OR external_ref NOT NULL AND external_ref NOT IN (
	            SELECT external_ref 
	            FROM send_shipment 
	            WHERE external_ref NOT NULL
            )
    """)
    abstract fun deleteSgtinsNotRelatedToAnyShipment()

    /**
     * Only one key is used, so the list comes from a single query. distinct() then drops entries
     * equal by equals(). With all keys absent the result is an empty list.
     */
    fun getShipmentSgtins(shipmentIdentifier: ShipmentIdentifier): List<SgtinEntity> {
        val result = mutableListOf<SgtinEntity>()
        if (!shipmentIdentifier.shipmentId.isNullOrBlank()) {
            result.addAll(getSgtinsByShipmentId(shipmentIdentifier.shipmentId))
        } else if (!shipmentIdentifier.boxCode.isNullOrBlank()) {
            result.addAll(getSgtinsByBoxCode(shipmentIdentifier.boxCode))
        } else if (!shipmentIdentifier.externalRef.isNullOrBlank()) {
            result.addAll(getSgtinsByExternalRef(shipmentIdentifier.externalRef))
        }
        return result.distinct()
    }

    /**
     * Runs inside a Room transaction. When all three keys are null or blank, no branch runs and
     * nothing is deleted.
     */
    @Transaction
    open fun deleteSgtin(sgtin: String, shipmentIdentifier: ShipmentIdentifier) {
        if (!shipmentIdentifier.shipmentId.isNullOrBlank()) {
            deleteSgtinByShipmentId(sgtin, shipmentIdentifier.shipmentId)
        } else if (!shipmentIdentifier.boxCode.isNullOrBlank()) {
            deleteSgtinByBoxCode(sgtin, shipmentIdentifier.boxCode)
        } else if (!shipmentIdentifier.externalRef.isNullOrBlank()) {
            deleteSgtinByExternalRef(sgtin, shipmentIdentifier.externalRef)
        }
    }

    /**
     * Removes only the given SGTINs under the chosen key. SGTINs in the set that are not stored
     * under that key are simply not matched.
     */
    @Transaction
    open fun deleteSgtins(sgtins: Set<String>, shipmentIdentifier: ShipmentIdentifier) {
        if (!shipmentIdentifier.shipmentId.isNullOrBlank()) {
            deleteSgtinsByShipmentId(sgtins, shipmentIdentifier.shipmentId)
        } else if (!shipmentIdentifier.boxCode.isNullOrBlank()) {
            deleteSgtinsByBoxCode(sgtins, shipmentIdentifier.boxCode)
        } else if (!shipmentIdentifier.externalRef.isNullOrBlank()) {
            deleteSgtinsByExternalRef(sgtins, shipmentIdentifier.externalRef)
        }
    }

    /**
     * Clears every SGTIN row for the chosen key. Pair it with ShipmentDao.deleteShipment, which
     * removes the shipment row itself.
     */
    @Transaction
    open fun deleteShipmentSgtins(shipmentIdentifier: ShipmentIdentifier) {
        if (!shipmentIdentifier.shipmentId.isNullOrBlank()) {
            deleteShipmentSgtinsByShipmentId(shipmentIdentifier.shipmentId)
        } else if (!shipmentIdentifier.boxCode.isNullOrBlank()) {
            deleteShipmentSgtinsByBoxCode(shipmentIdentifier.boxCode)
        } else if (!shipmentIdentifier.externalRef.isNullOrBlank()) {
            deleteShipmentSgtinsByExternalRef(shipmentIdentifier.externalRef)
        }
    }

    @Transaction
    open fun updateIdentifiers(shipmentIdentifier: ShipmentIdentifier) {
        // Only null is rejected. A blank shipmentId passes this check and is used as the value to
        // match.
        if (shipmentIdentifier.shipmentId == null) {
            throw IllegalArgumentException("Cannot update id if it is null!")
        }

        when {
            // boxCode wins: when both boxCode and externalRef are present, only box_code is
            // updated and external_ref stays as it was. With neither present, no row changes.
            !shipmentIdentifier.boxCode.isNullOrBlank() -> updateBoxCode(shipmentIdentifier.shipmentId, shipmentIdentifier.boxCode)
            !shipmentIdentifier.externalRef.isNullOrBlank() -> updateExternalRef(shipmentIdentifier.shipmentId, shipmentIdentifier.externalRef)
        }
    }
}
