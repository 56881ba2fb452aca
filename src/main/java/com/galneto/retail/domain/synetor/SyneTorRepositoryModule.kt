package com.galneto.retail.domain.synetor

import com.galneto.retail.data.api.DravaVexApi

object SyneTorRepositoryModule {

    /**
     * Uses the shared DravaVexApi instance and the default IO dispatcher.
     */
    fun createSyneTorRepository(): SyneTorRepository {
        return SyneTorRepository(DravaVexApi.instance.syneTorApi)
    }
}
