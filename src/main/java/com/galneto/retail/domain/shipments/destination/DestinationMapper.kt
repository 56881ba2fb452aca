/*
 * Converts destinations between three forms: API responses, database entities carrying a shipment
 * type name, and domain models. Responses are validated, then either flattened into entities for
 * storage or turned straight into models. Entities later become models, with the nested address
 * rebuilt from flat columns. Address and store type helpers map between the data and domain layers
 * in both directions, and store types outside the eleven listed fall back to UNKNOWN.
 */
package com.galneto.retail.domain.shipments.destination

import androidx.annotation.VisibleForTesting
import com.google.gson.JsonParseException
import com.galneto.retail.data.shipment.api.model.outgoing.DestinationResponse
import com.galneto.retail.data.shipment.db.entity.DestinationEntity
import com.galneto.retail.data.shipment.shared.model.outgoing.StoreAddressDataModel
import com.galneto.retail.data.shipment.shared.model.outgoing.StoreDataType
import com.galneto.retail.domain.shipments.destination.model.DestinationModel
import com.galneto.retail.domain.shipments.destination.model.StoreAddressModel
import com.galneto.retail.domain.shipments.destination.model.StoreType

/**
 * Holds no state, so one instance can be shared across callers.
 */
class DestinationMapper {

    /**
     * Maps a Destination Response {@link DestinationResponse} to one associated
     * with supplied shipment type name {@link shipmentTypeName} Destination Entity
     * {@link DestinationEntity}
     */
    private fun toDestinationEntity(
        response: DestinationResponse,
        shipmentTypeName: String?
    ): DestinationEntity {
        // Runs before any field is read, so if validate() throws on a response, no entity is built
        // from it.
        response.validate()

        // Flattens the nested address into columns; a null address leaves all eight address
        // columns null, and shipmentTypeName is stored as given, null included.
        return DestinationEntity(
            name = response.name,
            locationId = response.locationId,
            storeType = response.storeType,
            shipmentTypeName = shipmentTypeName,
            addressLine1 = response.address?.addressLine1,
            addressLine2 = response.address?.addressLine2,
            city = response.address?.city,
            region = response.address?.region,
            postalCode = response.address?.postalCode,
            countryCode = response.address?.countryCode,
            latitude = response.address?.latitude,
            longitude = response.address?.longitude
        )
    }

    fun mapDestinationEntitiesToItemModels(entityList: List<DestinationEntity>): List<DestinationModel> {
        // Keeps order and count; an empty list gives an empty list.
        val destinationModels = entityList.map { destinationEntity ->
            mapDestinationEntityToItemModel(destinationEntity)
        }

        return destinationModels
    }

    fun mapDestinationEntityToItemModel(entity: DestinationEntity): DestinationModel {
        // The address is always wrapped in a StoreAddressModel, even when every column is null,
        // whereas mapDestinationResponseToModel leaves a missing address as null.
        return DestinationModel(
            name = entity.name,
            locationId = entity.locationId,
            storeType = mapStoreTypeDataModelToModel(entity.storeType),
            address = StoreAddressModel(
                addressLine1 = entity.addressLine1,
                addressLine2 = entity.addressLine2,
                city = entity.city,
                region = entity.region,
                postalCode = entity.postalCode,
                countryCode = entity.countryCode,
                latitude = entity.latitude,
                longitude = entity.longitude
            )
        )
    }

    /**
     * Declared for Java callers; validation happens per element inside the loop, so if one element
     * throws, the models already added are discarded.
     */
    @Throws(JsonParseException::class)
    fun mapDestinationResponseToModel(destinations: List<DestinationResponse>): MutableList<DestinationModel> {
        val result = mutableListOf<DestinationModel>()
        // Output keeps input order, one model per response; an empty input gives an empty list.
        destinations.forEach { destination ->
            destination.validate()
            // A missing address stays null here rather than becoming an empty StoreAddressModel.
            result.add(
                DestinationModel(
                    locationId = destination.locationId,
                    storeType = mapStoreTypeDataModelToModel(destination.storeType),
                    name = destination.name,
                    address = destination.address?.let { mapStoreAddressDataModelToModel(it) }
                )
            )
        }

        return result
    }

    /**
     * Maps Destination Responses {@link DestinationResponse} to those associated
     * with supplied shipment type name {@link shipmentTypeName} Destination Entities
     * {@link DestinationEntity}
     */
    fun mapResponseToDestinationEntities(
        responseList: List<DestinationResponse>,
        shipmentTypeName: String?
    ): List<DestinationEntity> {

        // Every entity gets the same shipmentTypeName, and each response is validated inside
        // toDestinationEntity, so if any entry throws, no list is returned.
        return responseList.map { toDestinationEntity(it, shipmentTypeName) }
    }

    /**
     * Field-for-field copy with no defaults, so nulls pass through unchanged;
     * mapStoreAddressModelToDataModel is its inverse.
     */
    @VisibleForTesting
    fun mapStoreAddressDataModelToModel(address: StoreAddressDataModel): StoreAddressModel {
        return StoreAddressModel(
            addressLine1 = address.addressLine1,
            addressLine2 = address.addressLine2,
            city = address.city,
            region = address.region,
            postalCode = address.postalCode,
            countryCode = address.countryCode,
            latitude = address.latitude,
            longitude = address.longitude
        )
    }

    /**
     * Inverse of mapStoreAddressDataModelToModel; mapping one way and then back yields the same
     * eight field values.
     */
    @VisibleForTesting
    fun mapStoreAddressModelToDataModel(model: StoreAddressModel): StoreAddressDataModel {
        return StoreAddressDataModel(
            addressLine1 = model.addressLine1,
            addressLine2 = model.addressLine2,
            city = model.city,
            region = model.region,
            postalCode = model.postalCode,
            countryCode = model.countryCode,
            latitude = model.latitude,
            longitude = model.longitude
        )
    }

    @VisibleForTesting
    fun mapStoreTypeDataModelToModel(type: StoreDataType) = when (type) {
        StoreDataType.DIY_SHOP -> StoreType.DIY_SHOP
        StoreDataType.ELECTRONICS -> StoreType.ELECTRONICS
        StoreDataType.FASHION -> StoreType.FASHION
        StoreDataType.HEALTH_AND_BEAUTY -> StoreType.HEALTH_AND_BEAUTY
        StoreDataType.OFFICE -> StoreType.OFFICE
        StoreDataType.PRINT_SHOP -> StoreType.PRINT_SHOP
        StoreDataType.PRODUCTION_FACILITY -> StoreType.PRODUCTION_FACILITY
        StoreDataType.SHOPPING_MALL -> StoreType.SHOPPING_MALL
        StoreDataType.DISTRIBUTION_CENTRE -> StoreType.DISTRIBUTION_CENTRE
        StoreDataType.SPORT -> StoreType.SPORT
        StoreDataType.SUPERMARKET -> StoreType.SUPERMARKET
        else -> StoreType.UNKNOWN
    }

    @VisibleForTesting
    fun mapStoreTypeModelToDataModel(model: StoreType) = when (model) {
        StoreType.DIY_SHOP -> StoreDataType.DIY_SHOP
        StoreType.ELECTRONICS -> StoreDataType.ELECTRONICS
        StoreType.FASHION -> StoreDataType.FASHION
        StoreType.HEALTH_AND_BEAUTY -> StoreDataType.HEALTH_AND_BEAUTY
        StoreType.OFFICE -> StoreDataType.OFFICE
        StoreType.PRINT_SHOP -> StoreDataType.PRINT_SHOP
        StoreType.PRODUCTION_FACILITY -> StoreDataType.PRODUCTION_FACILITY
        StoreType.SHOPPING_MALL -> StoreDataType.SHOPPING_MALL
        StoreType.DISTRIBUTION_CENTRE -> StoreDataType.DISTRIBUTION_CENTRE
        StoreType.SPORT -> StoreDataType.SPORT
        StoreType.SUPERMARKET -> StoreDataType.SUPERMARKET
        else -> StoreDataType.UNKNOWN
    }
}
