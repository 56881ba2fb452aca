package com.galneto.retail.domain.expectedstock.repository

import android.content.Context
import com.galneto.retail.data.api.DravaVexApi
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.domain.expectedstock.ExpectedStockOutdatedCheck
import com.galneto.retail.domain.expectedstock.mapper.ExpectedStockListMapper
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepositoryModule

object ExpectedStockRepositoryModule {
    fun getExpectedStockRepository(
        context: Context
    ): ExpectedStockRepository {
        // Only the application context is passed on, so nothing built here captures a passed
        // Activity.
        val appContext = context.applicationContext
        val database = DataModule.getInstance(appContext).provideExpectedStockDatabase()
        val settingsRepository = SettingsRepositoryModule.provideRepository(appContext)

        // A new repository is built on every call; database and dao come from the same database
        // instance.
        return ExpectedStockRepository(
            database = database,
            dao = database.expectedStockDao(),
            api = DravaVexApi.getInstance().expectedStockApi,
            sites = SelectedSiteRepositoryModule.provideSelectSiteRepository(appContext),
            mapper = ExpectedStockListMapper(),
            outdatedCheck = ExpectedStockOutdatedCheck(settingsRepository)
        )
    }

    /**
     * Wraps a freshly built repository, so each adapter gets its own instance.
     */
    fun getExpectedStockRepositoryAdapter(context: Context): ExpectedStockRepositoryAdapter {
        return ExpectedStockRepositoryAdapter(getExpectedStockRepository(context))
    }
}
