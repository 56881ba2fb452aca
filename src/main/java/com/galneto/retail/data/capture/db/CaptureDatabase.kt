/*
 * Room database type that hands out capture data access only through its abstract DAO accessor.
 */
package com.galneto.retail.data.capture.db

import androidx.room.RoomDatabase
import capture.dao.CaptureDao

abstract class CaptureDatabase : RoomDatabase() {

    abstract fun captureDao(): CaptureDao

    companion object
}
