/*
 * Copies the three update values of a stored sync-metadata entity into a SyncMetaDataModel in the
 * same order, and rejects a null entity with the parameter check.
 */
package shipment.mapping;

import com.galneto.retail.data.shipment.db.entity.outgoing.SyncMetaDataEntity;

import app.shipment4.SyncMetaDataModel;

import kotlin.jvm.internal.Intrinsics;

public final class SyncMetaDataMapper {

    public final SyncMetaDataModel toSyncMeta(SyncMetaDataEntity syncMetaDataEntity) {

        Intrinsics.checkNotNullParameter(syncMetaDataEntity, "syncMetaDataEntity");

        return new SyncMetaDataModel(
                syncMetaDataEntity.getTypesUpdated(),
                syncMetaDataEntity.getDestinationsUpdated(),
                syncMetaDataEntity.getParcelTemplatesUpdated()
        );
    }

}
