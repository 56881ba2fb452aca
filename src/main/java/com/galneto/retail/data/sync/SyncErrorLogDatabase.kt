/*
 * Abstract Room database whose one accessor hands out the SyncErrorLogDao.
 */
package com.galneto.retail.data.sync

import androidx.room.RoomDatabase
import app.sync.log.SyncErrorLogDao

abstract class SyncErrorLogDatabase : RoomDatabase() {
    abstract fun getErrorLogDao(): SyncErrorLogDao

    companion object
}
