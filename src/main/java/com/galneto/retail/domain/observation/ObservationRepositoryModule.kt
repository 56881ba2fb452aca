/*
 * Builds an ObservationRepository from the DAO of the database obtained through the application
 * context and a new mapper, leaving the dispatcher at its IO default.
 */
package com.galneto.retail.domain.observation

import android.content.Context
import com.galneto.retail.data.db.DataModule

object ObservationRepositoryModule {
    fun provideObservationRepository(context: Context): ObservationRepository {
        val applicationContext = context.applicationContext
        val observationDatabase = DataModule.getInstance(applicationContext).provideObservationDatabase()
        val dao = observationDatabase.observationDao
        val mapper = ObservationMapper()

        return ObservationRepository(dao, mapper)
    }
}
