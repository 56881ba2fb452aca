/*
 * Abstract Room database whose one member is the observation DAO, exposed as an abstract property
 * that a concrete subclass must implement.
 */
package com.galneto.retail.data.observation.db

import androidx.room.RoomDatabase
import app.observation.ObservationDaoBase

abstract class ObservationDatabase : RoomDatabase() {

    abstract val observationDao: ObservationDaoBase

    companion object
}
