package com.galneto.retail.domain.synetor

import client.ApiClient

object SyneTorRepositoryModule {

    /**
     * Uses the shared ApiClient instance and the default IO dispatcher.
     */
    fun createSyneTorRepository(): SyneTorRepository {
        return SyneTorRepository(ApiClient.getInstance().filesApi)
    }
}
