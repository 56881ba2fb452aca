/*
 * Declares storing and reading a sync metadata entity, and setting its last sync, push and pull
 * times separately.
 */
package app.shipment.dao2;

import com.galneto.retail.data.shipment.db.entity.outgoing.SyncMetaDataEntity;

import java.util.Date;

public interface SyncMetaDataDao {
    void setLastSyncTime(Date date);

    void setLastPushTime(Date date);

    void saveSyncMetaData(SyncMetaDataEntity entity);

    SyncMetaDataEntity getSyncMetaData();

    void setLastPullTime(Date date);
}
