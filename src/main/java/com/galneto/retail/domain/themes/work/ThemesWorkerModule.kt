package com.galneto.retail.domain.themes.work

import android.content.Context
import com.galneto.retail.domain.themes.ThemesRepositoryModule

internal object ThemesWorkerModule {

    /**
     * Passing applicationContext keeps the repository from holding a short-lived context such as
     * an Activity.
     */
    fun provideThemesWorkerImpl(context: Context) =
        ThemesWorkerImpl(ThemesRepositoryModule.getInstance(context.applicationContext).themesRepository)
}
