/*
 * Room database type that exposes queued messages only through its abstract DAO accessor.
 */
package com.galneto.retail.data.count.db

import androidx.room.RoomDatabase
import queuedmessage.QueuedMessageDao

abstract class QueuedMessagesDatabase : RoomDatabase() {

    abstract fun queuedMessageDao(): QueuedMessageDao

    companion object
}
