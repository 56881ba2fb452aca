/*
 * Declares an abstract Room database that exposes its data access object through dao().
 */
package com.galneto.retail.data.gardavio.db

import androidx.room.RoomDatabase
import gardavio.db.GardaVioDao

abstract class GardaVioDatabase : RoomDatabase() {

    abstract fun dao(): GardaVioDao

    companion object
}
