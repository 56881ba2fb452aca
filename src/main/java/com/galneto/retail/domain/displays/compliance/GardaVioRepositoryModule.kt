/*
 * Builds a GardaVioRepository from the given site repository, the shared API client's fontsApi, a
 * DAO from the app database and a new converter, through a module instance that tests can replace
 * with swap.
 */
package com.galneto.retail.domain.displays.compliance

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.galneto.retail.architecture.util.di.mutableLazy
import client.ApiClient
import com.galneto.retail.data.db.DataModule
import app.compliance.GardaVioConverter
import com.galneto.retail.domain.site.legacy.SiteRepository
import kotlin.jvm.JvmStatic

internal class GardaVioRepositoryModule private constructor() {
    /**
     * Each call creates a new repository and converter; the API client and database come from
     * their getInstance calls.
     */
    fun getGardaVioRepository(siteRepo: SiteRepository, context: Context): GardaVioRepository {
        val appContext = context.applicationContext
        val gardaVioApi = ApiClient.getInstance().fontsApi
        val gardaVioDao = DataModule.getInstance(appContext).provideGardaVioDatabase().dao()
        val gardaVioMapper = GardaVioConverter()

        return GardaVioRepository(
            siteRepo,
            gardaVioApi,
            gardaVioDao,
            gardaVioMapper
        )
    }

    companion object {
        @JvmStatic
        var instance: GardaVioRepositoryModule by mutableLazy { GardaVioRepositoryModule() }

        @JvmStatic
        @VisibleForTesting
        fun swap(module: GardaVioRepositoryModule) {
            // Later reads of instance return this module instead of the default one.
            instance = module
        }
    }
}
