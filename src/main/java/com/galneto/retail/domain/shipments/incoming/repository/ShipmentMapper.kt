/*
 * Converts incoming shipment data between server responses, local database entities and domain
 * models. A ShipmentResponse is validated and split into one ShipmentEntity plus four child lists
 * (expected and received SGTINs and GTIN quantities), each row keyed by response.id;
 * mapShipmentEntityToModel later rebuilds one ShipmentModel from those same five pieces. JalbeVel
 * data follows a parallel path between ShipmentSummaryResponse, JalbeVelEntity and JalbeVelModel.
 * Any mapping that produces a JalbeVelModel also queries noticeSelectionDao for its selected
 * state. Status enums are translated one-to-one in both directions, and received data is packed
 * into a PriraLorRequest with an ISO-formatted time.
 */
package com.galneto.retail.domain.shipments.incoming.repository

import com.galneto.retail.data.shipment.api.model.incoming.PriraLorRequest
import com.galneto.retail.data.shipment.api.model.shared.ShipmentResponse
import com.galneto.retail.data.shipment.api.model.shared.ShipmentSummaryResponse
import com.galneto.retail.data.shipment.db.dao.incoming.JalbeVelSelectionDao
import com.galneto.retail.data.shipment.db.entity.incoming.ExpectedGtinQuantityEntity
import com.galneto.retail.data.shipment.db.entity.incoming.ExpectedSgtinEntity
import com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaEntity
import com.galneto.retail.data.shipment.db.entity.incoming.ReceivedGtinQuantityEntity
import com.galneto.retail.data.shipment.db.entity.incoming.ReceivedSgtinEntity
import com.galneto.retail.data.shipment.db.entity.incoming.ShipmentEntity
import com.galneto.retail.data.shipment.db.entity.incoming.JalbeVelEntity
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import com.galneto.retail.domain.expectedstock.model.GtinQuantity
import com.galneto.retail.domain.shipments.incoming.repository.model.GtinQuantityModel
import com.galneto.retail.domain.shipments.incoming.repository.model.SgtinModel
import com.galneto.retail.domain.shipments.incoming.repository.model.ShipmentModel
import com.galneto.retail.domain.shipments.incoming.repository.model.JalbeVelModel
import com.galneto.retail.domain.shipments.incoming.repository.model.ShipmentStatus
import com.galneto.retail.dravavex.domain.epc.TDT
import app.text.IsoDateFormat as ISODateFormat

/**
 * Mapper to convert API models to and from local DB entities.
 */
class ShipmentMapper(private val tdt: TDT,
                              private val isoDateFormat: ISODateFormat,
                              private val noticeSelectionDao: JalbeVelSelectionDao) {

    /**
     * Copies each row's sgtin and gtin unchanged; the shipment id on the row is not kept in the
     * model.
     */
    private fun mapExpectedSgtinEntitiesToModels(expectedSgtinEntities: List<ExpectedSgtinEntity>): List<SgtinModel> {
        return expectedSgtinEntities.map { e -> SgtinModel(e.sgtin, e.gtin) }
    }

    /**
     * Yields the same gtin and quantity pairs as mapExpectedGtinQuantityEntitiesToModels, but as
     * the expected-stock GtinQuantity type rather than the shipment GtinQuantityModel.
     */
    fun mapExpectedGtinQuantityEntitiesToExpectedStockModels(expectedGtinQuantityEntities: List<ExpectedGtinQuantityEntity>): List<GtinQuantity> {
        return expectedGtinQuantityEntities.map { e -> GtinQuantity(e.gtin, e.quantity) }
    }

    fun mapExpectedGtinQuantityEntitiesToModels(expectedGtinQuantityEntities: List<ExpectedGtinQuantityEntity>): List<GtinQuantityModel> {
        return expectedGtinQuantityEntities.map { e -> GtinQuantityModel(e.gtin, e.quantity) }
    }


    private fun mapReceivedSgtinEntitiesToModels(receivedSgtinEntities: List<ReceivedSgtinEntity>): List<SgtinModel> {
        return receivedSgtinEntities.map { e -> SgtinModel(e.sgtin, e.gtin) }
    }

    /**
     * The when has no else branch, so adding a constant to ShipmentStatusData stops compilation
     * until it is mapped here.
     */
    private fun toShipmentStatus(status: ShipmentStatusData): ShipmentStatus {
        return when (status) {
            ShipmentStatusData.CREATED -> ShipmentStatus.CREATED
            ShipmentStatusData.READYTOSHIP -> ShipmentStatus.READYTOSHIP
            ShipmentStatusData.INTRANSIT -> ShipmentStatus.INTRANSIT
            ShipmentStatusData.RECEIVED -> ShipmentStatus.RECEIVED
            ShipmentStatusData.UNKNOWN -> ShipmentStatus.UNKNOWN
        }
    }

    /**
     * Inverse of toShipmentStatus. Keep both functions in step so a status survives a round trip
     * between model and entity.
     */
    private fun toShipmentStatusData(status: ShipmentStatus): ShipmentStatusData {
        return when (status) {
            ShipmentStatus.CREATED -> ShipmentStatusData.CREATED
            ShipmentStatus.READYTOSHIP -> ShipmentStatusData.READYTOSHIP
            ShipmentStatus.INTRANSIT -> ShipmentStatusData.INTRANSIT
            ShipmentStatus.RECEIVED -> ShipmentStatusData.RECEIVED
            ShipmentStatus.UNKNOWN -> ShipmentStatusData.UNKNOWN
        }
    }

    /**
     * Each call runs one getSelectedState lookup, so mapping a list of n entities makes n DAO
     * calls. sourceName is passed through unchanged and may be null. isExpected is copied from the
     * entity.
     */
    fun mapNoticeEntityToModel(entity: JalbeVelEntity, sourceName: String?): JalbeVelModel =
        JalbeVelModel(
            entity.shipmentId,
            entity.boxCode,
            entity.externalRef,
            entity.source,
            entity.destination,
            toShipmentStatus(entity.status),
            entity.shipmentType,
            entity.createdTime,
            entity.lastModifiedTime,
            entity.readyToShipTime,
            entity.inTransitTime,
            entity.expectedDeliveryTime,
            entity.sentQuantity,
            entity.receivedAccuracy,
            entity.receivedQuantity,
            noticeSelectionDao.getSelectedState(entity.shipmentId),
            sourceName,
            entity.isExpected
        )

    /**
     * validate() is called before any field is read. The status stays a ShipmentStatusData because
     * the entity stores that type. isExpected is not passed, so the entity's default for it
     * applies.
     */
    fun mapSummaryResponseToEntity(response: ShipmentSummaryResponse): JalbeVelEntity {
        response.validate()
        return JalbeVelEntity(
            response.id,
            response.boxCode,
            response.externalRef,
            response.source,
            response.destination,
            response.status,
            response.shipmentType,
            response.createdTime,
            response.lastModifiedTime,
            response.readyToShipTime,
            response.inTransitTime,
            response.expectedDeliveryTime,
            response.sentQuantity,
            response.receivedAccuracy,
            response.receivedQuantity
        )
    }

    /**
     * Builds the model straight from the response, without an entity in between. Like
     * mapNoticeEntityToModel, it reads the selected state from the DAO by response.id. isExpected
     * is omitted here, so the model's default applies instead of a stored value.
     */
    fun mapSummaryResponseToModel(response: ShipmentSummaryResponse, sourceName: String?): JalbeVelModel {
        response.validate()
        return JalbeVelModel(
            response.id,
            response.boxCode,
            response.externalRef,
            response.source,
            response.destination,
            toShipmentStatus(response.status),
            response.shipmentType,
            response.createdTime,
            response.lastModifiedTime,
            response.readyToShipTime,
            response.inTransitTime,
            response.expectedDeliveryTime,
            response.sentQuantity,
            response.receivedAccuracy,
            response.receivedQuantity,
            noticeSelectionDao.getSelectedState(response.id),
            sourceName
        )
    }

    /**
     * Reverse of mapNoticeEntityToModel. The selected state and sourceName have no place in the
     * entity and are dropped. isExpected is passed by name because it follows the fifteen
     * positional fields.
     */
    fun mapNoticeModelToEntity(model: JalbeVelModel): JalbeVelEntity =
        JalbeVelEntity(
            model.shipmentId,
            model.boxCode,
            model.externalRef,
            model.source,
            model.destination,
            toShipmentStatusData(model.status),
            model.shipmentType,
            model.createdTime,
            model.lastModifiedTime,
            model.readyToShipTime,
            model.inTransitTime,
            model.expectedDeliveryTime,
            model.sentQuantity,
            model.receivedAccuracy,
            model.receivedQuantity,
            isExpected = model.isExpected
        )

    /**
     * Also used by mapShipmentEntityToModel to build the received quantities of a full shipment.
     */
    fun mapReceivedGtinQuantityEntitiesToModels(receivedGtinQuantityEntities: List<ReceivedGtinQuantityEntity>): List<GtinQuantityModel> {
        return receivedGtinQuantityEntities.map { e -> GtinQuantityModel(e.gtin, e.quantity) }
    }

    /**
     * The mapper does not check that the four child lists share shipmentEntity.shipmentId; the
     * caller must pass rows for the same shipment. ShipmentModel takes externalRef before boxCode,
     * while ShipmentEntity takes boxCode first, so argument order must follow each constructor
     * separately.
     */
    fun mapShipmentEntityToModel(shipmentEntity: ShipmentEntity,
                                 expectedSgtins: List<ExpectedSgtinEntity>,
                                 expectedGtinQuantities: List<ExpectedGtinQuantityEntity>,
                                 receivedSgtins: List<ReceivedSgtinEntity>,
                                 receivedGtinQuantities: List<ReceivedGtinQuantityEntity>): ShipmentModel {

        return ShipmentModel(
            shipmentEntity.shipmentId,
            shipmentEntity.externalRef,
            shipmentEntity.boxCode,
            shipmentEntity.source,
            shipmentEntity.destination,
            shipmentEntity.description,
            shipmentEntity.ptcName,
            shipmentEntity.createdTime,
            shipmentEntity.recordTime,
            shipmentEntity.lastModifiedTime,
            shipmentEntity.readyToShipTime,
            shipmentEntity.inTransitTime,
            shipmentEntity.expectedDeliveryTime,
            shipmentEntity.receivedTime,
            toShipmentStatus(shipmentEntity.status),
            shipmentEntity.shipmentType,
            shipmentEntity.expectedQuantity,
            mapExpectedSgtinEntitiesToModels(expectedSgtins),
            mapExpectedGtinQuantityEntitiesToModels(expectedGtinQuantities),
            shipmentEntity.receivedAccuracy,
            shipmentEntity.receivedQuantity,
            mapReceivedSgtinEntitiesToModels(receivedSgtins),
            mapReceivedGtinQuantityEntitiesToModels(receivedGtinQuantities)
        )
    }

    /**
     * validate() runs before the parent entity is built. Child rows come from the four
     * mapShipmentResponseTo…Entities methods, so a complete store needs this call plus those.
     */
    fun mapShipmentResponseToEntity(response: ShipmentResponse): ShipmentEntity {
        response.validate()
        return ShipmentEntity(
            response.id,
            response.boxCode,
            response.externalRef,
            response.source,
            response.destination,
            response.description,
            response.status,
            response.shipmentType,
            response.ptc,
            response.createdTime,
            response.recordTime,
            response.lastModifiedTime,
            response.readyToShipTime,
            response.inTransitTime,
            response.expectedDeliveryTime,
            response.sentQuantity,
            response.receivedTime,
            response.receivedAccuracy,
            response.receivedQuantity
        )
    }

    /**
     * A null sentSgtins gives an empty list rather than null. Each URI becomes one row tied to
     * response.id, with its GTIN taken from tdt.gtinFromEpcUri. For example, three sent URIs give
     * three rows that share one shipment id.
     */
    fun mapShipmentResponseToExpectedSgtinEntities(response: ShipmentResponse): List<ExpectedSgtinEntity> {
        return response.sentSgtins?.map {
            ExpectedSgtinEntity(
                response.id,
                it,
                tdt.gtinFromEpcUri(it)
            )
        } ?: emptyList()
    }

    /**
     * Same shape as the expected-SGTIN mapping, read from receivedSgtins. A null list likewise
     * yields no rows.
     */
    fun mapShipmentResponseToReceivedSgtinEntities(response: ShipmentResponse): List<ReceivedSgtinEntity> {
        return response.receivedSgtins?.map {
            ReceivedSgtinEntity(
                response.id,
                it,
                tdt.gtinFromEpcUri(it)
            )
        } ?: emptyList()
    }

    /**
     * Copies each gtin and quantity pair as it comes, one row per pair. Repeated GTINs are not
     * merged, and a null list gives no rows.
     */
    fun mapShipmentResponseToExpectedGtinQuantityEntities(response: ShipmentResponse): List<ExpectedGtinQuantityEntity> {
        return response.sentGtinQuantities?.map {
            ExpectedGtinQuantityEntity(
                response.id,
                it.gtin,
                it.quantity
            )
        } ?: emptyList()
    }

    /**
     * Mirrors the expected-quantity mapping, using receivedGtinQuantities and the
     * ReceivedGtinQuantityEntity type.
     */
    fun mapShipmentResponseToReceivedGtinQuantityEntities(response: ShipmentResponse): List<ReceivedGtinQuantityEntity> {
        return response.receivedGtinQuantities?.map {
            ReceivedGtinQuantityEntity(
                response.id,
                it.gtin,
                it.quantity
            )
        } ?: emptyList()
    }

    /**
     * The SGTINs come from the sgtins argument rather than the entity, so the caller chooses which
     * scanned tags to send. receivedTime is turned into text by isoDateFormat, and shipmentIds is
     * passed on unchanged.
     */
    fun mapToRequest(entity: LocalGalteRiaEntity, sgtins: List<String>): PriraLorRequest {
        return PriraLorRequest(
            entity.locationId,
            entity.shipmentIds,
            isoDateFormat.format(entity.receivedTime),
            sgtins
        )
    }

}
