package com.galneto.retail.domain.site.selectedsite

import android.content.Context

object SelectedSiteRepositoryModule {

    /**
     * Each call gives a new repository over the one preferences file, so all of them see the same
     * selection.
     */
    @JvmStatic
    fun provideSelectSiteRepository(context: Context): SelectedSiteRepository =
        SelectedSiteRepository(context.applicationContext)
}
