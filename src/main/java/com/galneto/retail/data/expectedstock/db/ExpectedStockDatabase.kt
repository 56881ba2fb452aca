/*
 * Abstract Room database class whose single accessor returns the DAO for expected-stock tables.
 */
package com.galneto.retail.data.expectedstock.db

import androidx.room.RoomDatabase
import com.galneto.retail.data.expectedstock.db.dao.ExpectedStockDao

abstract class ExpectedStockDatabase : RoomDatabase() {
    abstract fun expectedStockDao(): ExpectedStockDao

    companion object

}
