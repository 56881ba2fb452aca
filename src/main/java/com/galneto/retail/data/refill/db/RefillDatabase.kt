/*
 * Room database exposing refillDao, which returns a RefillStore.
 */
package com.galneto.retail.data.refill.db

import androidx.room.RoomDatabase
import refill5.RefillStore

abstract class RefillDatabase : RoomDatabase() {
  abstract fun refillDao(): RefillStore

  companion object
}
