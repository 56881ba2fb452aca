/*
 * Turns search-list API responses and stored database entities into domain models, and turns API
 * data into entities for storage. Network paths call validate() on each response before reading
 * it, and mapResponseToModel is declared to throw JsonParseException. Stored lists and their items
 * arrive as separate entities, and mapSearchListEntityToModel joins them into one model. Enum
 * conversions go through the when mappings further down. The injected clock matters only when item
 * entities are mapped, because that is where the checked state is restored.
 */
package com.galneto.retail.domain.searchlists.mapper

import androidx.annotation.VisibleForTesting
import com.google.gson.JsonParseException
import com.galneto.retail.data.searchlists.api.model.SearchListHashesResponse
import com.galneto.retail.data.searchlists.api.model.SearchListItemsResponse
import com.galneto.retail.data.searchlists.api.model.SearchListsResponse
import com.galneto.retail.data.searchlists.db.entity.SearchListEntity
import com.galneto.retail.data.searchlists.db.entity.SearchListItemEntity
import com.galneto.retail.data.searchlists.shared.model.SearchListDataType
import com.galneto.retail.data.searchlists.shared.model.SearchListItemDataModel
import com.galneto.retail.data.searchlists.shared.model.SearchListItemDataType
import com.galneto.retail.domain.searchlists.model.SearchListHashModel
import com.galneto.retail.domain.searchlists.model.SearchListItemModel
import com.galneto.retail.domain.searchlists.model.SearchListItemType
import com.galneto.retail.domain.searchlists.model.SearchListModel
import com.galneto.retail.domain.searchlists.model.SearchListType

/**
 * currentTimestamp is called once for every item entity mapped, and its value becomes that item's
 * lastCheckedAtTimestamp.
 */
class SearchListMapper(
    private val currentTimestamp: () -> Long
) {
    @Throws(JsonParseException::class)
    fun mapResponseToModel(response: SearchListsResponse): List<SearchListModel> {
        // The list is sized from the raw response before validation runs, so it holds exactly one
        // model per search list.
        val models = ArrayList<SearchListModel>(response.searchLists.size)
        // The whole response is validated before any list is read, and
        // mapSearchListItemsResponseToModel then validates each list again.
        response.validate()
        response.searchLists.forEach { list ->
            models.add(mapSearchListItemsResponseToModel(list))
        }
        return models
    }

    fun mapItemDataModelToSearchListItemEntity(
        id: String,
        response: List<SearchListItemDataModel>
    ): List<SearchListItemEntity> {
        // Each data model becomes one entity linked to the same list id. Quantity and action pass
        // through without the 0 and "" defaults that the model mappings apply. An empty input
        // gives an empty list.
        return response.map { listItem ->
            SearchListItemEntity(
                id,
                listItem.item,
                listItem.quantity,
                listItem.action
            )
        }
    }

    fun mapRetrieveMultipleResponseToSearchListEntity(response: SearchListItemsResponse): SearchListEntity {
        // Items are not part of this entity, so they have to be stored separately through
        // mapItemDataModelToSearchListItemEntity.
        response.validate()
        return SearchListEntity(
            response.id,
            response.locationId,
            response.name,
            response.description,
            response.type,
            response.created,
            response.starts,
            response.ends,
            response.finished,
            response.itemType,
            response.hash
        )
    }

    fun mapSearchListEntityToModel(
        entity: SearchListEntity,
        items: List<SearchListItemEntity>?
    ): SearchListModel {
        // Enum fields are converted, while ids, dates and hash are copied as they are. Items come
        // from the separate list, and null items give an empty list.
        return SearchListModel(
            entity.id,
            entity.hash,
            entity.location,
            entity.name,
            entity.description,
            mapDataTypeToType(entity.type),
            entity.createdAt,
            entity.startDate,
            entity.endDate,
            entity.finishedAt,
            mapItemDataTypeToModel(entity.itemType),
            mapSearchListItemEntitiesToModels(items)
        )
    }

    fun mapSearchListItemEntitiesToModels(items: List<SearchListItemEntity>?): List<SearchListItemModel> {
        // A null list, for example when no items are stored, maps to an empty list rather than
        // null.
        return items?.map { item ->
            mapItemEntityToModel(item)
        } ?: emptyList()
    }

    private fun mapItemDataModelToModel(item: SearchListItemDataModel): SearchListItemModel {
        // A missing quantity becomes 0 and a missing action becomes "".
        return SearchListItemModel(
            item.item,
            item.quantity ?: 0,
            item.action ?: ""
        )
    }

    private fun mapItemEntityToModel(item: SearchListItemEntity): SearchListItemModel {
        return SearchListItemModel(
            item.item,
            item.quantity ?: 0,
            item.action ?: ""
        ).apply {
            // setChecked also sets newObservationsSinceChecked to 0 and stamps
            // lastCheckedAtTimestamp with the time of mapping, not a stored time.
            setChecked(item.checked, currentTimestamp())
        }
    }

    fun mapSearchListHashResponsesToModel(items: List<SearchListHashesResponse>): List<SearchListHashModel> {
        // Each hash is validated just before its model is built, so a failing entry stops mapping
        // at that point.
        return items.map { hash ->
            hash.validate()
            SearchListHashModel(hash.id, hash.hash)
        }
    }

    private fun mapItemDataTypeToModel(itemType: SearchListItemDataType): SearchListItemType {
        // The when has no else branch, so a new SearchListItemDataType constant will not compile
        // until it is mapped here.
        return when (itemType) {
            SearchListItemDataType.GTIN -> SearchListItemType.GTIN
            SearchListItemDataType.OPTION_CODE -> SearchListItemType.OPTION_CODE
            SearchListItemDataType.SKU_CODE -> SearchListItemType.SKU_CODE
            SearchListItemDataType.UNKNOWN -> SearchListItemType.UNKNOWN
        }
    }

    @VisibleForTesting
    internal fun mapResponseItemTypeToModel(itemType: SearchListItemDataType): SearchListItemType {
        // Unlike mapItemDataTypeToModel, this uses else, so UNKNOWN and any future constant fall
        // back to SearchListItemType.UNKNOWN.
        return when (itemType) {
            SearchListItemDataType.GTIN -> SearchListItemType.GTIN
            SearchListItemDataType.OPTION_CODE -> SearchListItemType.OPTION_CODE
            SearchListItemDataType.SKU_CODE -> SearchListItemType.SKU_CODE
            else -> SearchListItemType.UNKNOWN
        }
    }

    @VisibleForTesting
    internal fun mapDataTypeToType(dataType: SearchListDataType): SearchListType {
        // The when is exhaustive with no else, so a new SearchListDataType constant must be added
        // here.
        return when (dataType) {
            SearchListDataType.RETURN_TO_WAREHOUSE -> SearchListType.RETURN_TO_WAREHOUSE
            SearchListDataType.PRODUCT_RECALL -> SearchListType.PRODUCT_RECALL
            SearchListDataType.STORE_TO_STORE_TRANSFER -> SearchListType.STORE_TO_STORE_TRANSFER
            SearchListDataType.PRICE_CHANGE_OR_PROMOTION -> SearchListType.PRICE_CHANGE_OR_PROMOTION
            SearchListDataType.RESERVE -> SearchListType.RESERVE
            SearchListDataType.UNKNOWN -> SearchListType.UNKNOWN
        }
    }

    private fun mapSearchListItemsResponseToModel(list: SearchListItemsResponse): SearchListModel {
        // This runs again for lists already covered by the response-level validate() in
        // mapResponseToModel.
        list.validate()

        return SearchListModel(
            list.id,
            list.hash,
            list.locationId,
            list.name,
            list.description,
            mapDataTypeToType(list.type),
            list.created,
            list.starts,
            list.ends,
            list.finished,
            mapResponseItemTypeToModel(list.itemType),
            list.itemsToBeFound.map { item ->
                mapItemDataModelToModel(item)
            }
        )
    }
}
