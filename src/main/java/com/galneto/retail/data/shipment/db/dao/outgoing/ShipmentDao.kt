/*
 * Reads and writes rows of the send_shipment table through Room, where a shipment can be found by
 * any of three columns: shipment_id, box_code or external_ref. Each query for a single column is
 * protected. Callers reach it through a public method that takes a ShipmentIdentifier and picks
 * one column by a fixed precedence, so a row is matched on that column alone. The state of a row
 * is tracked by flags set here. A null last_modified_time gets the row removed by
 * deleteUnconfirmedShipments and hides it from getShipmentsByStatus. finished together with
 * stored_on_server decides whether it is pending. status and ready_to_ship_time decide whether it
 * counts as closed.
 */
package com.galneto.retail.data.shipment.db.dao.outgoing

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters

import com.galneto.retail.data.db.converter.DateConverter
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentEntity

import java.util.Date

/**
 * DateConverter is registered for the whole DAO so Date parameters, such as the one in
 * setLastModifiedDate, can be bound to last_modified_time. Room generates every abstract member,
 * while the concrete dispatchers below are inherited as written.
 */
@Dao
@TypeConverters(DateConverter::class)
abstract class ShipmentDao {
    // region BoxCode Queries
    @Query("SELECT * FROM send_shipment WHERE box_code = :boxCode")
    protected abstract fun getShipmentByBoxCode(boxCode: String?) : ShipmentEntity?

    @Query("UPDATE send_shipment SET description = :description WHERE box_code = :boxCode")
    protected abstract fun updateDescriptionByBoxCode(description: String?, boxCode: String?)

    /**
     * COALESCE makes NULL and an empty string compare equal, so the stored value is kept when it
     * differs from ptcName only in that way. A stored 'A' with ptcName 'B' becomes 'B'. A stored
     * NULL with an empty ptcName stays NULL.
     */
    @Query("UPDATE send_shipment SET ptc = CASE WHEN COALESCE(ptc, '') = COALESCE(:ptcName, '') THEN ptc ELSE :ptcName END WHERE box_code = :boxCode")
    protected abstract fun updatePtcByBoxCode(ptcName: String?, boxCode: String?)

    /**
     * Both CASE branches leave shipment_type equal to :type. If the stored value is NULL, the
     * comparison yields NULL, which takes the ELSE branch and writes :type.
     */
    @Query("UPDATE send_shipment SET shipment_type = CASE WHEN shipment_type = :type THEN shipment_type ELSE :type END WHERE box_code = :boxCode")
    protected abstract fun updateShipmentTypeByBoxCode(type: String, boxCode: String?)

    /**
     * Same CASE shape as the shipment_type update: destination ends up as :destination whether or
     * not it already matched, including when it was NULL.
     */
    @Query("UPDATE send_shipment SET destination = CASE WHEN destination = :destination THEN destination ELSE :destination END WHERE box_code = :boxCode")
    protected abstract fun updateDestinationByBoxCode(destination: String, boxCode: String?)

    /**
     * Removes every row with this box code. send_shipment_sgtin rows that still carry the box code
     * then match no shipment, so deleteSgtinsNotRelatedToAnyShipment will remove them.
     */
    @Query("DELETE FROM send_shipment WHERE box_code = :boxCode")
    protected abstract fun deleteShipmentByBoxCode(boxCode: String?)

    /**
     * A non-null last_modified_time keeps the row out of deleteUnconfirmedShipments and lets it
     * appear in getShipmentsByStatus.
     */
    @Query("UPDATE send_shipment SET last_modified_time = :date WHERE box_code = :boxCode")
    protected abstract fun setLastModifiedDateByBoxCode(boxCode: String?, date: Date)

    /**
     * Sets only finished. The row is returned by getPendingShipments only while stored_on_server
     * is also 0, which setNotStoredOnServerByBoxCode provides.
     */
    @Query("UPDATE send_shipment SET finished = 1 WHERE box_code = :boxCode")
    protected abstract fun markShipmentAsPendingByBoxCode(boxCode: String?)

    /**
     * Clearing stored_on_server puts a row that already has finished = 1 back into the result of
     * getPendingShipments.
     */
    @Query("UPDATE send_shipment SET stored_on_server = 0 WHERE box_code = :boxCode")
    protected abstract fun setNotStoredOnServerByBoxCode(boxCode: String?)
    // endregion

    // region ShipmentId Queries
    @Query("SELECT * FROM send_shipment WHERE shipment_id = :shipmentId")
    protected abstract fun getShipmentByShipmentId(shipmentId: String?): ShipmentEntity?

    @Query("UPDATE send_shipment SET description = :description WHERE shipment_id = :shipmentId")
    protected abstract fun updateDescriptionByShipmentId(description: String?, shipmentId: String?)

    @Query("UPDATE send_shipment SET ptc = CASE WHEN COALESCE(ptc, '') = COALESCE(:ptcName, '') THEN ptc ELSE :ptcName END WHERE shipment_id = :shipmentId")
    protected abstract fun updatePtcByShipmentId(ptcName: String?, shipmentId: String?)

    @Query("UPDATE send_shipment SET shipment_type = CASE WHEN shipment_type = :type THEN shipment_type ELSE :type END WHERE shipment_id = :shipmentId")
    protected abstract fun updateShipmentTypeByShipmentId(type: String, shipmentId: String?)

    @Query("UPDATE send_shipment SET destination = CASE WHEN destination = :destination THEN destination ELSE :destination END WHERE shipment_id = :shipmentId")
    protected abstract fun updateDestinationByShipmentId(destination: String, shipmentId: String?)

    /**
     * Matches on shipment_id only. A row whose shipment_id is NULL is never removed here, even if
     * its box code matches, because = against NULL is never true.
     */
    @Query("DELETE FROM send_shipment WHERE shipment_id = :shipmentId")
    protected abstract fun deleteShipmentByShipmentId(shipmentId: String?)

    @Query("UPDATE send_shipment SET last_modified_time = :date WHERE shipment_id = :shipmentId")
    protected abstract fun setLastModifiedDateByShipmentId(shipmentId: String?, date: Date)

    @Query("UPDATE send_shipment SET finished = 1 WHERE shipment_id = :shipmentId")
    protected abstract fun markShipmentAsPendingByShipmentId(shipmentId: String?)

    @Query("UPDATE send_shipment SET stored_on_server = 0 WHERE shipment_id = :shipmentId")
    protected abstract fun setNotStoredOnServerByShipmentId(shipmentId: String?)
    // endregion

    // region ShipmentExternal Queries
    @Query("SELECT * FROM send_shipment WHERE external_ref = :externalRef")
    protected abstract fun getShipmentByExternalRef(externalRef: String): ShipmentEntity?

    @Query("UPDATE send_shipment SET description = :description WHERE external_ref = :externalRef")
    protected abstract fun updateDescriptionByExternalRef(description: String?, externalRef: String)

    /**
     * externalRef is non-null in this region because the dispatchers reach these queries only
     * through the branch that applies !! to it.
     */
    @Query("UPDATE send_shipment SET ptc = CASE WHEN COALESCE(ptc, '') = COALESCE(:ptcName, '') THEN ptc ELSE :ptcName END WHERE external_ref = :externalRef")
    protected abstract fun updatePtcByExternalRef(ptcName: String?, externalRef: String)

    @Query("UPDATE send_shipment SET shipment_type = CASE WHEN shipment_type = :type THEN shipment_type ELSE :type END WHERE external_ref = :externalRef")
    protected abstract fun updateShipmentTypeByExternalRef(type: String, externalRef: String)

    @Query("UPDATE send_shipment SET destination = CASE WHEN destination = :destination THEN destination ELSE :destination END WHERE external_ref = :externalRef")
    protected abstract fun updateDestinationByExternalRef(destination: String, externalRef: String)

    @Query("DELETE FROM send_shipment WHERE external_ref = :externalRef")
    protected abstract fun deleteShipmentByExternalRef(externalRef: String)

    @Query("UPDATE send_shipment SET last_modified_time = :date WHERE external_ref = :externalRef")
    protected abstract fun setLastModifiedDateByExternalRef(externalRef: String, date: Date)

    @Query("UPDATE send_shipment SET finished = 1 WHERE external_ref = :externalRef")
    protected abstract fun markShipmentAsPendingByExternalRef(externalRef: String)

    @Query("UPDATE send_shipment SET stored_on_server = 0 WHERE external_ref = :externalRef")
    protected abstract fun setNotStoredOnServerByExternalRef(externalRef: String)
    // endregion

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertShipment(entity: ShipmentEntity)

    /**
     * Removes every row whose last_modified_time was never set, for example by
     * setLastModifiedDate. These are the same rows getShipmentsByStatus leaves out.
     */
    @Query("DELETE FROM send_shipment WHERE last_modified_time IS NULL")
    abstract fun deleteUnconfirmedShipments()

    @Query("SELECT count(*) FROM send_shipment")
    abstract fun getCount(): Int

    /**
     * Room re-runs this query and emits a new list whenever send_shipment changes, oldest
     * created_time first. getShipments below has no ORDER BY, so its row order is not defined.
     */
    @Query("SELECT * FROM send_shipment ORDER BY created_time")
    abstract fun getLiveShipments(): LiveData<List<ShipmentEntity>>

    @Query("SELECT * FROM send_shipment")
    abstract fun getShipments(): List<ShipmentEntity>

    /**
     * A row is pending only while both flags agree. finished = 1 comes from markShipmentAsPending
     * and stored_on_server = 0 comes from setNotStoredOnServer; any other combination is excluded.
     */
    @Query("SELECT * FROM send_shipment WHERE finished = 1 AND stored_on_server = 0")
    abstract fun getPendingShipments(): List<ShipmentEntity>

    @Query("DELETE FROM send_shipment")
    abstract fun deleteAllShipments()

    /**
     * Rows with a NULL last_modified_time are left out even when their status matches. The result
     * is ordered oldest created_time first.
     */
    @Query("SELECT * FROM send_shipment WHERE status = :status AND last_modified_time IS NOT NULL ORDER BY created_time")
    abstract fun getShipmentsByStatus(status: String): List<ShipmentEntity>

    /**
     * Deletes only rows with the two given statuses whose ready_to_ship_time is strictly below the
     * cutoff. Rows with a NULL ready_to_ship_time fail the comparison and stay. The status strings
     * are default parameters, so a caller can pass others.
     */
    @Query("DELETE FROM send_shipment WHERE status IN ( :readyToShip, :inTransit ) AND ready_to_ship_time < :closedBefore")
    abstract fun deleteShipmentsClosedBefore(
        closedBefore: Long,
        readyToShip: String = "READYTOSHIP",
        inTransit: String = "INTRANSIT"
    )

    /**
     * Uses >= where deleteShipmentsClosedBefore uses <, so with the same cutoff the two split the
     * rows without overlap. With cutoff 1000, a row at 999 is deleted, while a row at 1000 is kept
     * and returned here; results are newest first.
     */
    @Query("SELECT * FROM send_shipment WHERE status IN ( :readyToShip, :inTransit ) AND ready_to_ship_time >= :closedAfter ORDER BY ready_to_ship_time DESC")
    abstract fun getClosedShipments(
        closedAfter: Long,
        readyToShip: String = "READYTOSHIP",
        inTransit: String = "INTRANSIT"
    ): List<ShipmentEntity>

    /**
     * Tries shipmentId first, then boxCode, then externalRef, and treats null or blank as absent.
     * If the first two are absent and externalRef is null, the !! throws a NullPointerException
     * before any query runs. Every dispatcher below uses the same order.
     */
    fun getShipment(shipmentIdentifier: ShipmentIdentifier): ShipmentEntity? {
        // Blank counts as absent, so a shipmentId of spaces with boxCode "B1" looks up by box
        // code.
        return when {
            !shipmentIdentifier.shipmentId.isNullOrBlank() -> { getShipmentByShipmentId(shipmentIdentifier.shipmentId) }
            !shipmentIdentifier.boxCode.isNullOrBlank() -> { getShipmentByBoxCode(shipmentIdentifier.boxCode) }
            else -> { getShipmentByExternalRef(shipmentIdentifier.externalRef!!) }
        }
    }

    /**
     * Deletes only send_shipment rows. SGTIN rows for the same identifier are removed by
     * ShipmentSgtinDao.deleteShipmentSgtins, which tries the keys in the same order.
     */
    fun deleteShipment(shipmentIdentifier: ShipmentIdentifier) {
        when {
            !shipmentIdentifier.shipmentId.isNullOrBlank() -> deleteShipmentByShipmentId(shipmentIdentifier.shipmentId)
            !shipmentIdentifier.boxCode.isNullOrBlank() -> deleteShipmentByBoxCode(shipmentIdentifier.boxCode)
            else -> deleteShipmentByExternalRef(shipmentIdentifier.externalRef!!)
        }
    }

    /**
     * The date is written to every row holding the chosen key value, so if several rows share a
     * box code they all get the same date.
     */
    fun setLastModifiedDate(shipmentIdentifier: ShipmentIdentifier, date: Date) {
        when {
            !shipmentIdentifier.shipmentId.isNullOrBlank() -> setLastModifiedDateByShipmentId(shipmentIdentifier.shipmentId, date)
            !shipmentIdentifier.boxCode.isNullOrBlank() -> setLastModifiedDateByBoxCode(shipmentIdentifier.boxCode, date)
            else -> setLastModifiedDateByExternalRef(shipmentIdentifier.externalRef!!, date)
        }
    }

    /**
     * Together with setNotStoredOnServer for the same identifier, this makes the row appear in
     * getPendingShipments.
     */
    fun markShipmentAsPending(shipmentIdentifier: ShipmentIdentifier) {
        when {
            !shipmentIdentifier.shipmentId.isNullOrBlank() -> markShipmentAsPendingByShipmentId(shipmentIdentifier.shipmentId)
            !shipmentIdentifier.boxCode.isNullOrBlank() -> markShipmentAsPendingByBoxCode(shipmentIdentifier.boxCode)
            else -> markShipmentAsPendingByExternalRef(shipmentIdentifier.externalRef!!)
        }
    }

    fun setNotStoredOnServer(shipmentIdentifier: ShipmentIdentifier) {
        when {
            !shipmentIdentifier.shipmentId.isNullOrBlank() -> setNotStoredOnServerByShipmentId(shipmentIdentifier.shipmentId)
            !shipmentIdentifier.boxCode.isNullOrBlank() -> setNotStoredOnServerByBoxCode(shipmentIdentifier.boxCode)
            else -> setNotStoredOnServerByExternalRef(shipmentIdentifier.externalRef!!)
        }
    }

    /**
     * description is written as given, null included, so a null description clears the column.
     */
    fun updateShipmentDescription(description: String?, shipmentIdentifier: ShipmentIdentifier) {
        when {
            !shipmentIdentifier.shipmentId.isNullOrBlank() -> updateDescriptionByShipmentId(description, shipmentIdentifier.shipmentId)
            !shipmentIdentifier.boxCode.isNullOrBlank() -> updateDescriptionByBoxCode(description, shipmentIdentifier.boxCode)
            else -> updateDescriptionByExternalRef(description, shipmentIdentifier.externalRef!!)
        }
    }

    /**
     * Unlike the description update, the CASE in the ptc queries leaves a NULL or empty stored
     * value unchanged when the new value is the other of the two.
     */
    fun updateShipmentPtc(ptcName: String?, shipmentIdentifier: ShipmentIdentifier) {
        when {
            !shipmentIdentifier.shipmentId.isNullOrBlank() -> updatePtcByShipmentId(ptcName, shipmentIdentifier.shipmentId)
            !shipmentIdentifier.boxCode.isNullOrBlank() -> updatePtcByBoxCode(ptcName, shipmentIdentifier.boxCode)
            else -> updatePtcByExternalRef(ptcName, shipmentIdentifier.externalRef!!)
        }
    }

    /**
     * type and destination are non-null Strings, so this update and updateShipmentDestination can
     * never set their columns to NULL.
     */
    fun updateShipmentType(type: String, shipmentIdentifier: ShipmentIdentifier) {
        when {
            !shipmentIdentifier.shipmentId.isNullOrBlank() -> updateShipmentTypeByShipmentId(type, shipmentIdentifier.shipmentId)
            !shipmentIdentifier.boxCode.isNullOrBlank() -> updateShipmentTypeByBoxCode(type, shipmentIdentifier.boxCode)
            else -> updateShipmentTypeByExternalRef(type, shipmentIdentifier.externalRef!!)
        }
    }

    fun updateShipmentDestination(destination: String, shipmentIdentifier: ShipmentIdentifier) {
        when {
            !shipmentIdentifier.shipmentId.isNullOrBlank() -> updateDestinationByShipmentId(destination, shipmentIdentifier.shipmentId)
            !shipmentIdentifier.boxCode.isNullOrBlank() -> updateDestinationByBoxCode(destination, shipmentIdentifier.boxCode)
            else -> updateDestinationByExternalRef(destination, shipmentIdentifier.externalRef!!)
        }
    }

}
