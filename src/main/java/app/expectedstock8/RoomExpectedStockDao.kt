/*
 * Implements ExpectedStockDao by passing each call straight to the data-layer DAO, with no caching
 * or threading of its own. The only work done here is wrapping each result row of getExpectedStock
 * in an ExpectedStockList, and casting the live metadata and the GTIN quantity list to the types
 * that the two interfaces need.
 */
package app.expectedstock8

import androidx.lifecycle.LiveData
import app.expectedstock.ExpectedStockList
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockEntity
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockSyncMetaDataEntity
import com.galneto.retail.data.expectedstock.db.entity.GtinQuantityEntity
import java.util.Date
import com.galneto.retail.data.expectedstock.db.dao.ExpectedStockDao as DataExpectedStockDao

/**
 * This interface's calls on the expected stock database's own Room DAO, which reads and writes
 * the same tables and entities under other names.
 */
class RoomExpectedStockDao(private val dao: DataExpectedStockDao) : ExpectedStockDao {

    /**
     * Each stored row becomes one ExpectedStockList that pairs the entity with its GTIN
     * quantities; an empty table gives an empty list.
     */
    override fun getAllExpectedStock(): List<ExpectedStockList> =
        dao.getExpectedStock().map { ExpectedStockList(it.entity, it.gtinQuantities) }

    override fun insertExpectedStock(expectedStockEntity: ExpectedStockEntity) =
        dao.insertExpectedStockList(expectedStockEntity)

    override fun countExpectedStock(): Int = dao.getNumberOfEntities()

    override fun deleteAllExpectedStock() = dao.deleteExpectedStock()

    override fun getSyncMetaData(): ExpectedStockSyncMetaDataEntity? = dao.getExpectedStockSyncMetaData()

    /**
     * The cast only changes the LiveData's declared type; nothing checks the element type at run
     * time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observeSyncMetaData(): LiveData<ExpectedStockSyncMetaDataEntity> =
        dao.getLiveSyncMetaData() as LiveData<ExpectedStockSyncMetaDataEntity>

    override fun setRetrievedOn(date: Date) = dao.setRetrievedOn(date)

    override fun setLastSyncFailed(isLastSyncFailed: Boolean) = dao.setIsLastSyncFailed(isLastSyncFailed)

    override fun deleteSyncMetaData() = dao.deleteExpectedStockSyncMetaData()

    override fun insertSyncMetaData(expectedStockSyncMetaDataEntity: ExpectedStockSyncMetaDataEntity) =
        dao.insertExpectedStockMetaData(expectedStockSyncMetaDataEntity)

    /**
     * The cast checks nothing at run time, so callers must pass only GtinQuantityEntity elements.
     */
    @Suppress("UNCHECKED_CAST")
    override fun insertGtinQuantities(list: List<*>) =
        dao.insertExpectedStockItemsList(list as List<GtinQuantityEntity>)
}
