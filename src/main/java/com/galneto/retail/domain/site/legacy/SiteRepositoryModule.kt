package com.galneto.retail.domain.site.legacy

import app.location.LocationProvider

class SiteRepositoryModule private constructor() {

    /**
     * Each call gives a new repository, which its user stops when done with it.
     */
    fun createSiteRepository(): SiteRepository = SiteRepository(LocationProvider.getInstance().createRepository())

    companion object {
        private val holder by lazy { SiteRepositoryModule() }

        @JvmStatic
        fun getInstance(): SiteRepositoryModule = holder
    }
}
