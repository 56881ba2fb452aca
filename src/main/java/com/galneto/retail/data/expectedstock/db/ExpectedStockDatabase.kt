package com.galneto.retail.data.expectedstock.db

import androidx.room.RoomDatabase
import app.expectedstock8.ExpectedStockDao

/**
 * Empty companion gives a receiver for extension functions declared on
 * ExpectedStockDatabase.Companion.
 */
abstract class ExpectedStockDatabase : RoomDatabase() {
    abstract fun getExpectedStockDao(): ExpectedStockDao

    companion object

}
