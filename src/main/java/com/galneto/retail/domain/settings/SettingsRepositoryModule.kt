/*
 * Builds a SettingsRepository from the selected-site repository, the settings API of the shared
 * API instance and local storage. Each call makes a new repository, and provideSettingsClearer
 * wraps one in a SettingsClearer.
 */
package com.galneto.retail.domain.settings

import android.content.Context
import com.galneto.retail.data.api.DravaVexApi
import com.galneto.retail.data.settings.storage.StorageModule
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepositoryModule
import kotlin.jvm.JvmStatic

object SettingsRepositoryModule {

    @JvmStatic
    fun provideRepository(context: Context): SettingsRepository {
        return SettingsRepository(
            SelectedSiteRepositoryModule.provideSelectSiteRepository(context.applicationContext),
            DravaVexApi.instance.settingsApi,
            StorageModule.provideStorage(context)
        )
    }

    fun provideSettingsClearer(context: Context): SettingsClearer {
        val repository = provideRepository(context.applicationContext)
        return SettingsClearer(repository)
    }
}
