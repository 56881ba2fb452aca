/*
 * Converts shipment data between API responses, database entities and domain models. A response
 * becomes one parent entity plus one item entity per item string, and each item entity carries the
 * parent's name and location; reading back joins the parent entity and its item entities into one
 * model. Every method that takes a response calls validate() on it before reading any field.
 * Entities and responses hold the data item type enum, which becomes the domain enum only when a
 * model is built.
 */
package com.galneto.retail.domain.shipments.lanvaria

import com.galneto.retail.data.shipment.api.model.outgoing.LanvaRiaResponse
import com.galneto.retail.data.shipment.api.model.outgoing.LanvaRiaSummaryResponse
import com.galneto.retail.data.shipment.db.entity.LanvaRiaEntity
import com.galneto.retail.data.shipment.db.entity.LanvaRiaItemEntity
import com.galneto.retail.data.shipment.shared.model.outgoing.LanvaRiaItemDataType
import com.galneto.retail.domain.shipments.lanvaria.model.LanvaRiaItemModel
import com.galneto.retail.domain.shipments.lanvaria.model.LanvaRiaItemType
import com.galneto.retail.domain.shipments.lanvaria.model.LanvaRiaModel
import com.galneto.retail.domain.shipments.lanvaria.model.LanvaRiaSummaryModel

class LanvaRiaMapper {

    /**
     * Items come in separately because the entity holds no item list. Only each item's string is
     * kept, so the name and location stored on the item entities are dropped.
     */
    fun mapLanvaRiaEntityToModel(entity: LanvaRiaEntity, items: List<LanvaRiaItemEntity>): LanvaRiaModel {
        return LanvaRiaModel(
            name = entity.name,
            location = entity.location,
            startDate = entity.startDate,
            endDate = entity.endDate,
            itemType = mapDataItemTypeToItemType(entity.itemType),
            items = mapItemEntitiesToModels(items)
        )
    }

    /**
     * Turns a domain type back into the data enum. UNKNOWN, and any value not matched above,
     * becomes the data UNKNOWN.
     */
    fun mapLanvaRiaItemTypeToDataItemType(itemType: LanvaRiaItemType): LanvaRiaItemDataType {
        return when (itemType) {
            LanvaRiaItemType.GTIN -> LanvaRiaItemDataType.GTIN
            LanvaRiaItemType.SKU_CODE -> LanvaRiaItemDataType.SKU_CODE
            LanvaRiaItemType.OPTION_CODE -> LanvaRiaItemDataType.OPTION_CODE
            else -> LanvaRiaItemDataType.UNKNOWN
        }
    }

    /**
     * The response's data item type is stored as it is, with no conversion.
     */
    fun mapResponseToLanvaRiaEntity(response: LanvaRiaResponse): LanvaRiaEntity {
        response.validate()
        return LanvaRiaEntity(
            name = response.name,
            location = response.location,
            startDate = response.startDate,
            endDate = response.endDate,
            itemType = response.itemType
        )
    }

    fun mapResponseToLanvaRiaItemEntities(response: LanvaRiaResponse): List<LanvaRiaItemEntity> {
        response.validate()
        // Each item string gets the response's name and location, which links it to the parent
        // entity built from the same response. An empty items list gives no entities.
        return response.items.map { item ->
            LanvaRiaItemEntity(
                lanvaRiaName = response.name,
                lanvaRiaLocation = response.location,
                item = item
            )
        }
    }

    /**
     * Builds the model straight from the response, without going through entities, using the same
     * field mapping as mapLanvaRiaEntityToModel.
     */
    fun mapResponseToLanvaRiaModel(response: LanvaRiaResponse): LanvaRiaModel {
        response.validate()
        return LanvaRiaModel(
            name = response.name,
            location = response.location,
            startDate = response.startDate,
            endDate = response.endDate,
            itemType = mapDataItemTypeToItemType(response.itemType),
            items = mapItemStringsToModels(response.items)
        )
    }

    /**
     * Validates and converts each summary in input order, so the output keeps the input's size and
     * order. An empty input list gives an empty result.
     */
    fun mapResponseToLanvaRiaSummaryModel(responseList: List<LanvaRiaSummaryResponse>): List<LanvaRiaSummaryModel> {
        val result = mutableListOf<LanvaRiaSummaryModel>()
        responseList.forEach {
            it.validate()
            result.add(
                LanvaRiaSummaryModel(
                    name = it.name,
                    startDate = it.startDate,
                    endDate = it.endDate
                )
            )
        }
        return result
    }

    /**
     * This is the inverse of mapLanvaRiaItemTypeToDataItemType. Unrecognised data types fall
     * back to UNKNOWN instead of failing.
     */
    private fun mapDataItemTypeToItemType(type: LanvaRiaItemDataType): LanvaRiaItemType {
        return when (type) {
            LanvaRiaItemDataType.GTIN -> LanvaRiaItemType.GTIN
            LanvaRiaItemDataType.SKU_CODE -> LanvaRiaItemType.SKU_CODE
            LanvaRiaItemDataType.OPTION_CODE -> LanvaRiaItemType.OPTION_CODE
            else -> LanvaRiaItemType.UNKNOWN
        }
    }

    /**
     * A null list gives an empty list rather than null, so the model's items list is never null.
     */
    private fun mapItemEntitiesToModels(itemEntities: List<LanvaRiaItemEntity>?): List<LanvaRiaItemModel> {
        return itemEntities?.map {
            mapItemEntityToModel(it)
        } ?: emptyList()
    }

    private fun mapItemEntityToModel(itemEntity: LanvaRiaItemEntity): LanvaRiaItemModel {
        return LanvaRiaItemModel(
            item = itemEntity.item
        )
    }

    /**
     * Makes one model per string, in the same order. Duplicate strings stay as separate items.
     */
    private fun mapItemStringsToModels(items: List<String>): List<LanvaRiaItemModel> {
        return items.map {
            LanvaRiaItemModel(
                item = it
            )
        }
    }
}
