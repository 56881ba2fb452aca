/*
 * Builds an ExpectedStockRepository from shared singletons: the expected-stock database from
 * DataModule, a settings repository, the API client's templates API and the site-selection
 * preferences. Each of these is obtained from the application context. The adapter factory wraps a
 * newly built repository, so every call creates a fresh repository instance.
 */
package com.galneto.retail.domain.expectedstock.repository

import android.content.Context
import client.ApiClient
import com.galneto.retail.data.db.DataModule
import app.expectedstock2.ExpectedStockChecker
import expectedstock.mapping.ExpectedStockConverter
import app.settings2.SettingsModule
import app.expectedstock8.RoomExpectedStockDao
import site.selection.SiteSelectionPreferencesFactory

object ExpectedStockRepositoryModule {
    fun getExpectedStockRepository(
        context: Context
    ): ExpectedStockRepository {
        // Only the application context is passed on, so nothing built here receives a
        // shorter-lived Activity context.
        val appContext = context.applicationContext
        val database = DataModule.getInstance(appContext).provideExpectedStockDatabase()
        val settingsRepository = SettingsModule.createSettingsRepository(appContext)

        return ExpectedStockRepository(
            database = database,
            dao = RoomExpectedStockDao(database.expectedStockDao()),
            api = ApiClient.getInstance().templatesApi,
            selectedSiteRepository = SiteSelectionPreferencesFactory.create(appContext),
            mapper = ExpectedStockConverter(),
            outdatedCheck = ExpectedStockChecker(settingsRepository)
        )
    }

    fun getExpectedStockRepositoryAdapter(context: Context): ExpectedStockRepositoryAdapter {
        return ExpectedStockRepositoryAdapter(getExpectedStockRepository(context))
    }
}
