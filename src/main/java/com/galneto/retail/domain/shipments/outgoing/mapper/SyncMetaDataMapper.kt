package com.galneto.retail.domain.shipments.outgoing.mapper

import com.galneto.retail.data.shipment.db.entity.outgoing.SyncMetaDataEntity
import com.galneto.retail.domain.shipments.outgoing.model.SyncMetaDataModel

/**
 * Both methods copy the same three fields one to one. A field added to either type must be added
 * to both methods, or it is lost on the way between database and view layer.
 */
internal class SyncMetaDataMapper {

    /**
     * Converts a [SyncMetaDataEntity] to a [SyncMetaDataModel]
     * that can be used by the view layer.
     *
     * @param syncMetaDataEntity instance of SyncMetaDataEntity
     * @return a new instance of [SyncMetaDataModel]
     */
    fun mapSyncMetaDataEntityToModel(syncMetaDataEntity: SyncMetaDataEntity): SyncMetaDataModel =
        SyncMetaDataModel(
            typesUpdated = syncMetaDataEntity.typesUpdated,
            destinationsUpdated = syncMetaDataEntity.destinationsUpdated,
            parcelTemplatesUpdated = syncMetaDataEntity.parcelTemplatesUpdated
        )

    /**
     * Converts [SyncMetaDataModel] to a [SyncMetaDataEntity]
     * that can be stored in the database.
     *
     * @param syncMetaDataModel instance of SyncMetaDataModel
     * @return a new instance of [SyncMetaDataEntity]
     */
    fun mapSyncMetaDataModelToEntity(syncMetaDataModel: SyncMetaDataModel): SyncMetaDataEntity =
        SyncMetaDataEntity(
            typesUpdated = syncMetaDataModel.typesUpdated,
            destinationsUpdated = syncMetaDataModel.destinationsUpdated,
            parcelTemplatesUpdated = syncMetaDataModel.parcelTemplatesUpdated
        )
}
