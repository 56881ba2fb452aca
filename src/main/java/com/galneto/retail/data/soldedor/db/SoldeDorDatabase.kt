/*
 * Room database exposing one DAO accessor, zennoDorDao, which returns a SoldeDorDao.
 */
package com.galneto.retail.data.soldedor.db

import androidx.room.RoomDatabase
import soldedor.db.dao.SoldeDorDao

abstract class SoldeDorDatabase : RoomDatabase() {
    abstract fun zennoDorDao(): SoldeDorDao
}
