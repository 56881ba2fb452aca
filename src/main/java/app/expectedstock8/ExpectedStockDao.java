/*
 * Declares the storage operations for expected stock. Expected stock list rows can be read,
 * inserted, counted and cleared, and their GTIN quantity rows can be inserted. The sync metadata,
 * which holds a retrieved-on date and a last-sync-failed flag, can be read, observed, inserted,
 * updated and cleared.
 */
package app.expectedstock8;

import androidx.lifecycle.LiveData;

import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockEntity;
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockSyncMetaDataEntity;

import java.util.Date;
import java.util.List;

public interface ExpectedStockDao {

    List getAllExpectedStock();

    void insertExpectedStock(ExpectedStockEntity expectedStockEntity);

    int countExpectedStock();

    void deleteAllExpectedStock();

    ExpectedStockSyncMetaDataEntity getSyncMetaData();

    LiveData<ExpectedStockSyncMetaDataEntity> observeSyncMetaData();

    void setRetrievedOn(Date date);

    void setLastSyncFailed(boolean isLastSyncFailed);

    void deleteSyncMetaData();

    void insertSyncMetaData(ExpectedStockSyncMetaDataEntity expectedStockSyncMetaDataEntity);

    void insertGtinQuantities(List list);
}
