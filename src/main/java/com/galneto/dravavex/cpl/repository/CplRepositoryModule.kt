package com.galneto.dravavex.cpl.repository

import android.content.Context
import com.galneto.cpl.database.CplDatabase
import com.galneto.dravavex.cpl.configuration.CplConfig
import com.galneto.dravavex.cpl.database.CplDaoImpl
import com.galneto.dravavex.cpl.initialization.CplDatabasePathManager
import com.galneto.dravavex.cpl.initialization.DriverFactory

/**
 * Factory for building [CplRepository] instances that operate against a GS1 CPL SQLite database.
 *
 *  - Initialize the embedded cpl database to the app-specific directory during library setup
 *  - Provide a fully-wired [CplRepository] for use by API code.
 *
 */
class CplRepositoryModule(
    private val context: Context,
) {
    /**
     * Initializes the embedded cpl database at library startup.
     *
     * This copies or updates the packaged cpl database into the app's database directory. Call
     * this once during initialization or application setup.
     *
     * @throws CplDatabaseInitializationException if copying or replacing the cpl file fails.
     */
    public fun initializeCplDatabase() {
        // The application context is used so the manager does not hold a shorter-lived context.
        val pathHandler = CplDatabasePathManager(
            context.applicationContext,
        )
        // This can throw CplDatabaseInitializationException or IOException. On success it sets
        // CplConfig.cplDatabaseName.
        pathHandler.overwriteDatabaseFile()
    }

    /**
     * Builds and returns a [CplRepository] wired to the embedded cpl database.
     *
     * @return a fully-initialized [CplRepository] for application use.
     */
    public fun provideCplRepository(): CplRepository {
        // The name is read from CplConfig, so initializeCplDatabase must have run first. Otherwise
        // the name is whatever CplConfig holds by default.
        val driver = DriverFactory(
            context.applicationContext,
        ).createDriver(
            dbName = CplConfig.cplDatabaseName,
        )
        val database = CplDatabase(driver)
        // Each call builds a new driver, database and DAO. Nothing here caches or closes them.
        val dao = CplDaoImpl(database)

        return CplRepository(dao)
    }
}
