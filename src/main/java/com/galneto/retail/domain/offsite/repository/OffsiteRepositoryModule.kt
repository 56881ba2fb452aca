/*
 * Assembles an OffsiteRepository from collaborators supplied by other modules' factories, building
 * a new repository on each call while the TDT comes from a shared TDTModule instance.
 */
package com.galneto.retail.domain.offsite.repository

import android.content.Context
import com.galneto.retail.domain.capture.repository.CaptureRepositoryModule
import com.galneto.retail.domain.observation.ObservationRepositoryModule
import com.galneto.retail.domain.synetor.SyneTorRepositoryModule
import com.galneto.retail.dravavex.domain.epc.TDTModule

/**
 * Module that provides the offsite repository
 */
object OffsiteRepositoryModule {
    fun createOffsiteRepository(context: Context): OffsiteRepository {
        // Only the observation and capture repositories take a context, and both get the
        // application context, so the caller's own context is never passed on.
        return OffsiteRepository(
                tdt = TDTModule.getInstance().provideTDT(),
                syneTorRepository = SyneTorRepositoryModule.createSyneTorRepository(),
                observationRepository = ObservationRepositoryModule.provideObservationRepository(context.applicationContext),
                captureRepository = CaptureRepositoryModule.createCaptureRepository(context.applicationContext))
    }
}
