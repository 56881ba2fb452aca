package com.galneto.retail.data.dravavex

import androidx.room.RoomDatabase

/**
 * Room database for site records and print jobs; Room generates the concrete implementation.
 */
abstract class DravaVexDatabase : RoomDatabase() {
    companion object {}

    /**
     * Get the Site DataAccessObject.
     */
    abstract fun siteDao(): SiteDao

    abstract fun printJobDao(): PrintJobDao
}
