/*
 * Declares the queries on shipment summaries, plus two methods that route a ShipmentIdentifier to
 * one keyed query or delete.
 */
package app.shipment.dao2

import androidx.lifecycle.LiveData
import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentSummaryEntity
import shipment.identifier.ShipmentIdentifier

/**
 * Base for the send_shipment_summary queries (ShipmentSummaryDaoImpl). The identifier methods pick
 * one keyed variant: shipment ID, then box code, then external reference, as ShipmentDao does.
 */
abstract class ShipmentSummaryDao {

    abstract fun insert(summaryEntity: ShipmentSummaryEntity)

    abstract fun insertAll(summaryEntities: List<ShipmentSummaryEntity>)

    abstract fun deleteAll()

    abstract fun getByStatus(status: String): List<ShipmentSummaryEntity>

    /**
     * When a caller omits them, the two statuses are READYTOSHIP and INTRANSIT; an overriding
     * method inherits these defaults and cannot declare its own.
     */
    abstract fun getClosedShipmentSummaries(
        firstFilterDate: Long,
        status1: String = "READYTOSHIP",
        status2: String = "INTRANSIT"
    ): List<ShipmentSummaryEntity>

    abstract fun count(): Int

    abstract fun getSummariesLiveData(): LiveData<List<ShipmentSummaryEntity>>

    protected abstract fun deleteByShipmentId(shipmentId: String)

    protected abstract fun deleteByBoxCode(boxCode: String)

    protected abstract fun deleteByExternalRef(externalRef: String)

    protected abstract fun getSummaryByShipmentId(shipmentId: String): ShipmentSummaryEntity?

    protected abstract fun getSummaryByBoxCode(boxCode: String): ShipmentSummaryEntity?

    protected abstract fun getSummaryByExternalRef(externalRef: String): ShipmentSummaryEntity?

    fun getSummaryByIdentifier(shipmentIdentifier: ShipmentIdentifier): ShipmentSummaryEntity? =
        when {
            // A blank shipment ID counts as absent: with shipmentId "" and boxCode "B7", the box
            // code query runs. When both are null or blank, externalRef is used with !!, which
            // throws NullPointerException if it is null; a blank externalRef is passed on
            // unchecked.
            !shipmentIdentifier.shipmentId.isNullOrBlank() -> getSummaryByShipmentId(shipmentIdentifier.shipmentId)
            !shipmentIdentifier.boxCode.isNullOrBlank() -> getSummaryByBoxCode(shipmentIdentifier.boxCode)
            else -> getSummaryByExternalRef(shipmentIdentifier.externalRef!!)
        }

    fun deleteByIdentifier(shipmentIdentifier: ShipmentIdentifier) {
        when {
            // Uses the same order of checks as getSummaryByIdentifier, so a lookup and a delete
            // for one identifier reach the same keyed variant.
            !shipmentIdentifier.shipmentId.isNullOrBlank() -> deleteByShipmentId(shipmentIdentifier.shipmentId)
            !shipmentIdentifier.boxCode.isNullOrBlank() -> deleteByBoxCode(shipmentIdentifier.boxCode)
            else -> deleteByExternalRef(shipmentIdentifier.externalRef!!)
        }
    }
}
