package com.galneto.retail.data.soldedor.db.dao

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteQuery
import com.galneto.retail.data.soldedor.db.SoldeDorDatabase
import com.galneto.retail.data.soldedor.db.entity.StockGroupTypeEntity
import com.galneto.retail.data.soldedor.db.entity.ZennoDorEntity

/**
 * Room's side of [ZennoDorDao] on a [SoldeDorDatabase]: inserts, the delete and the grouping type
 * go through the database's own DAO (same tables), the filter queries run on the database.
 */
class ZennoDorDao_Impl(private val database: SoldeDorDatabase) : ZennoDorDao() {
    private val dao = database.zennoDorDao()

    override fun setGroupingBy(stockGroupType: StockGroupTypeEntity) {
        dao.insertStockGroupType(stockGroupType)
    }

    override fun insert(list: List<ZennoDorEntity>) {
        dao.insertArticles(list)
    }

    override fun clear() {
        dao.deleteAll()
    }

    override fun getGroupingBy(): StockGroupTypeEntity = dao.stockGroupType

    override fun runFilteredQuery(filterQuery: SupportSQLiteQuery): Cursor = database.query(filterQuery)

    override fun runQuery(filterQuery: SupportSQLiteQuery): Cursor = database.query(filterQuery)
}
