/*
 * Room database for print tasks and their jobs at schema version 6, with schema export switched
 * on; both tables are reached through printDao().
 */
package com.galneto.retail.data.print.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.galneto.retail.data.print.db.entity.PrintJobEntity
import com.galneto.retail.data.print.db.entity.PrintTaskEntity
import print.queue.PrintDao

@Database(
		entities = [PrintJobEntity::class, PrintTaskEntity::class],
		version = 6,
		exportSchema = true
)
abstract class PrintDatabase : RoomDatabase() {
	abstract fun printDao(): PrintDao

	companion object
}
