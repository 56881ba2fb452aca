/*
 * Builds the app's Room databases when a DataModule is constructed, keeps them in fields and hands
 * them out through the provide methods. initDatabases builds each persistent database and records
 * ten of them in the databases list. It then builds DravaVex outside that list and runs the CPL
 * initialisation. closeDb closes only the listed databases, while dropDatabases closes every
 * database, deletes the files by name and runs initDatabases again. SoldeDor is in-memory and is
 * built fresh on each request.
 */
package com.galneto.retail.data.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.galneto.dravavex.cpl.repository.CplRepositoryModule
import com.galneto.retail.architecture.util.di.SingletonHolder
import com.galneto.retail.data.capture.db.CaptureDatabase
import com.galneto.retail.data.count.db.QueuedMessagesDatabase
import com.galneto.retail.data.gardavio.db.GardaVioDatabase
import com.galneto.retail.data.soldedor.db.SoldeDorDatabase
import com.galneto.retail.data.expectedstock.db.ExpectedStockDatabase
import com.galneto.retail.data.dravavex.DravaVexDatabase
import com.galneto.retail.data.observation.db.ObservationDatabase
import com.galneto.retail.data.organization.db.OrganizationDatabase
import com.galneto.retail.data.organization.db.StoreDatabase
import com.galneto.retail.data.searchlists.db.SearchListDatabase
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import com.galneto.retail.data.shipment.db.dao.incoming.JalbeVelSelectionDaoModule
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase
import com.galneto.retail.data.sync.SyncErrorLogDatabase
import kotlin.properties.Delegates

class DataModule private constructor(private val context: Context) {

    /**
     * Delegates.notNull throws IllegalStateException if a field is read before it is assigned. The
     * constructor assigns every field, so the provide methods never see an unset value. The fields
     * are var so that dropDatabases can swap in rebuilt instances.
     */
    private var queuedMessagesDatabase: QueuedMessagesDatabase by Delegates.notNull()
    private var gardaVioDatabase: GardaVioDatabase by Delegates.notNull()
    private var searchListDatabase: SearchListDatabase by Delegates.notNull()
    private var expectedStockDatabase: ExpectedStockDatabase by Delegates.notNull()
    private var organizationDatabase: OrganizationDatabase by Delegates.notNull()
    private var dravaVexDatabase: DravaVexDatabase by Delegates.notNull()
    private var observationDatabase: ObservationDatabase by Delegates.notNull()
    private var shipmentsDatabase: ShipmentsDatabase by Delegates.notNull()
    private var captureDatabase: CaptureDatabase by Delegates.notNull()
    private var storeDatabase: StoreDatabase by Delegates.notNull()
    private var syncErrorLogDatabase: SyncErrorLogDatabase by Delegates.notNull()
    /**
     * Databases that closeDb closes. The DravaVex and in-memory expected-articles databases are
     * never added here.
     */
    private val databases: MutableList<RoomDatabase> = mutableListOf()

    /**
     * Constructing a DataModule runs every Room builder and the CPL initialisation, so an
     * exception in any of them makes construction fail.
     */
    init {
        initDatabases()
    }

    /**
     * Runs from init and again at the end of dropDatabases. It only appends to databases, so the
     * list must be empty first, or it would hold old and new instances side by side.
     */
    private fun initDatabases() {
        buildQueuedMessagesDatabase().let {
            queuedMessagesDatabase = it
            databases.add(it)
        }
        buildGardaVioDatabase().let {
            gardaVioDatabase = it
            databases.add(it)
        }
        buildSearchListDatabase().let {
            searchListDatabase = it
            databases.add(it)
        }
        buildExpectedStockDatabase().let {
            expectedStockDatabase = it
            databases.add(it)
        }
        buildOrganizationDatabase().let {
            organizationDatabase = it
            databases.add(it)
        }
        buildObservationDatabase().let {
            observationDatabase = it
            databases.add(it)
        }
        buildShipmentsDatabase().let {
            shipmentsDatabase = it
            databases.add(it)
        }
        buildCaptureDatabase().let {
            captureDatabase = it
            databases.add(it)
        }
        buildStoreDatabase().let {
            storeDatabase = it
            databases.add(it)
        }
        buildSyncErrorLogDatabase().let {
            syncErrorLogDatabase = it
            databases.add(it)
        }

        // The DravaVex database is not tracked in the list closed by closeDb()
        dravaVexDatabase = buildDravaVexDatabase()

        // Runs after all Room databases are built, both at construction and after each drop.
        initCplDatabase()
    }

    /**
     * No migrations or destructive fallback are registered, so any schema version change for this
     * database needs a migration added here before an existing file can be opened.
     */
    private fun buildQueuedMessagesDatabase() =
            Room.databaseBuilder(
                    context, QueuedMessagesDatabase::class.java, DB_NAME_QUEUED_MESSAGES
            ).build()

    /**
     * Example: a file left at version 4 is dropped and recreated empty. A file at a version
     * outside 1–7 still needs a registered migration to reach the current schema.
     */
    private fun buildSearchListDatabase() =
            Room.databaseBuilder(
                    context, SearchListDatabase::class.java, DB_NAME_SEARCH_LISTS
            )
                    // Databases from versions 1 to 7 are recreated instead of migrated
                    .fallbackToDestructiveMigrationFrom(1, 2, 3, 4, 5, 6, 7)
                    .build()

    private fun buildObservationDatabase() =
            Room.databaseBuilder(
                    context, ObservationDatabase::class.java, DB_NAME_OBSERVATION
            ).addMigrations(MigrationModule().provideObservationDatabaseMigrationVersion1to2())
                    .build()

    /**
     * Each step is registered separately, so Room can walk an old file through the steps in turn.
     * The JalbeVelSelectionDaoModule passed to the 5to6 step is created on every build, even when
     * no migration runs.
     */
    private fun buildShipmentsDatabase() =
            Room.databaseBuilder(
                    context, ShipmentsDatabase::class.java, DB_NAME_SHIPMENTS
            )
                    .addMigrations(MigrationModule().provideShipmentDatabaseMigrationVersion1to2())
                    .addMigrations(MigrationModule().provideShipmentDatabaseMigrationVersion2to3())
                    .addMigrations(MigrationModule().provideShipmentDatabaseMigrationVersion3to4())
                    .addMigrations(MigrationModule().provideShipmentDatabaseMigrationVersion4to5())
                    .addMigrations(MigrationModule().provideShipmentDatabaseMigrationVersion5to6(
                        JalbeVelSelectionDaoModule.provideFor(UseCase.INCOMING_SHIPMENTS, context))
                    )
                    .addMigrations(MigrationModule().provideShipmentDatabaseMigrationVersion6to7())
                    .build()

    /**
     * The array from provideEmptyMigrationsFor1Till45 is spread into addMigrations, and the single
     * steps up to 48to49 follow. The 45to46 step also needs the context.
     */
    private fun buildDravaVexDatabase(): DravaVexDatabase {
        return Room
                .databaseBuilder(context, DravaVexDatabase::class.java, DB_NAME_DRAVAVEX)
                .addMigrations(*MigrationModule().provideEmptyMigrationsFor1Till45())
                .addMigrations(MigrationModule().provideMigrationVersion45to46(context))
                .addMigrations(MigrationModule().provideMigrationVersion46to47())
                .addMigrations(MigrationModule().provideEmptyMigrationVersion47to48())
                .addMigrations(MigrationModule().provideMigrationVersion48to49())
                .build()
    }

    /**
     * In-memory, so nothing is written to disk and no file name exists to delete. The data lasts
     * only as long as the returned instance.
     */
    private fun buildSoldeDorDatabase(): SoldeDorDatabase {
        return Room.inMemoryDatabaseBuilder(context, SoldeDorDatabase::class.java)
                .build()
    }

    private fun buildCaptureDatabase(): CaptureDatabase {
        return Room.databaseBuilder(
                context, CaptureDatabase::class.java, DB_NAME_CAPTURE
        ).addMigrations(MigrationModule().provideCaptureDatabaseMigrationVersion1to2())
                .addMigrations(MigrationModule().provideCaptureDatabaseMigrationVersion2to3())
                .addMigrations(MigrationModule().provideCaptureDatabaseMigrationVersion3to4())
                .addMigrations(MigrationModule().provideCaptureDatabaseMigrationVersion4to5())
            .build()
    }

    private fun buildStoreDatabase() =
            Room.databaseBuilder(
                    context, StoreDatabase::class.java, DB_NAME_STORE
            ).build()

    private fun buildSyncErrorLogDatabase() =
            Room.databaseBuilder(
                    context, SyncErrorLogDatabase::class.java, DB_NAME_SYNC_LOG
            ).build()

    /**
     * Checks isOpen first, so a second call closes nothing more. It neither clears the list nor
     * replaces the fields, so provide methods keep returning these closed instances. DravaVex and
     * SoldeDor instances stay open.
     */
    fun closeDb() {
        databases.forEach { if (it.isOpen) it.close() }
    }

    fun overwriteCompanyPrefixDatabase() {
    }

    /**
     * The order matters. Everything is closed before its file is deleted. Then the list is cleared
     * so rebuilt instances are not added next to closed ones, and initDatabases assigns new
     * instances last. References taken from provide methods before this call still point at closed
     * databases.
     */
    fun dropDatabases() {
        closeDb()
        if (dravaVexDatabase.isOpen) dravaVexDatabase.close()
        databases.clear()

        // Every persistent name in the companion is deleted here. A new persistent database needs
        // its name added to this list, or its file survives a drop.
        context.deleteDatabase(DB_NAME_QUEUED_MESSAGES)
        context.deleteDatabase(DB_NAME_DISPLAY_COMPLIANCE)
        context.deleteDatabase(DB_NAME_SEARCH_LISTS)
        context.deleteDatabase(DB_NAME_EXPECTED_STOCK)
        context.deleteDatabase(DB_NAME_ORGANIZATION)
        context.deleteDatabase(DB_NAME_DRAVAVEX)
        context.deleteDatabase(DB_NAME_OBSERVATION)
        context.deleteDatabase(DB_NAME_SHIPMENTS)
        context.deleteDatabase(DB_NAME_CAPTURE)
        context.deleteDatabase(DB_NAME_STORE)
        context.deleteDatabase(DB_NAME_SYNC_LOG)

        initDatabases()
    }

    /**
     * Creates a new CplRepositoryModule on every call. DataModule neither keeps nor closes it.
     */
    private fun initCplDatabase() {
        val cplRepositoryModule = CplRepositoryModule(context)
        cplRepositoryModule.initializeCplDatabase()
    }

    private fun buildGardaVioDatabase() = Room.databaseBuilder(
        context, GardaVioDatabase::class.java, DB_NAME_DISPLAY_COMPLIANCE
    ).build()

    private fun buildExpectedStockDatabase() = Room.databaseBuilder(
        context, ExpectedStockDatabase::class.java, DB_NAME_EXPECTED_STOCK
    ).addMigrations(MigrationModule().provideExpectedStockDatabaseMigrationVersion1to2())
            .addMigrations(MigrationModule().provideExpectedStockDatabaseMigrationVersion2to3())
            .build()

    private fun buildOrganizationDatabase() = Room.databaseBuilder(
        context, OrganizationDatabase::class.java, DB_NAME_ORGANIZATION
    ).addMigrations(MigrationModule().provideOrganizationDatabaseMigrationVersion1to2())
            .addMigrations(MigrationModule().provideOrganizationDatabaseMigrationVersion2to3())
            .build()

    // Get instances
    fun provideCaptureDatabase(): CaptureDatabase {
        // Returns the current field, so after dropDatabases this is the rebuilt instance, not the
        // one handed out earlier.
        return captureDatabase
    }

    fun provideGardaVioDatabase(): GardaVioDatabase {
        return gardaVioDatabase
    }

    fun provideSearchListDatabase(): SearchListDatabase {
        return searchListDatabase
    }

    fun provideObservationDatabase(): ObservationDatabase {
        return observationDatabase
    }

    fun provideShipmentsDatabase(): ShipmentsDatabase {
        return shipmentsDatabase
    }

    fun provideQueuedMessagesDatabase(): QueuedMessagesDatabase {
        return queuedMessagesDatabase
    }

    fun provideExpectedStockDatabase(): ExpectedStockDatabase {
        return expectedStockDatabase
    }

    fun provideOrganizationDatabase(): OrganizationDatabase {
        return organizationDatabase
    }

    fun provideSoldeDorDatabase(): SoldeDorDatabase {
        // Unlike the other providers, this builds a new database on every call, so two calls give
        // two separate empty databases. None is added to databases, so closing each one is left to
        // the caller.
        return buildSoldeDorDatabase()
    }

    fun provideDravaVexLegacyDatabase(): DravaVexDatabase {
        return dravaVexDatabase
    }

    fun provideStoreDatabase(): StoreDatabase {
        return storeDatabase
    }

    fun provideSyncLogDatabase(): SyncErrorLogDatabase {
        return syncErrorLogDatabase
    }

    /**
     * Passes the private constructor to SingletonHolder. Each name below is the file name used by
     * both a builder and deleteDatabase, so renaming one strands the existing file under its old
     * name.
     */
    companion object : SingletonHolder<DataModule, Context>(::DataModule) {
        const val DB_NAME_QUEUED_MESSAGES = "queued-messages-db"
        const val DB_NAME_DISPLAY_COMPLIANCE = "display_compliance-db"
        const val DB_NAME_SEARCH_LISTS = "search_lists-db"
        const val DB_NAME_EXPECTED_STOCK = "expected-stock-db"
        const val DB_NAME_ORGANIZATION = "organization-db"
        const val DB_NAME_DRAVAVEX = "dravavex.db"
        const val DB_NAME_OBSERVATION = "observation-db"
        const val DB_NAME_SHIPMENTS = "shipments-db"
        const val DB_NAME_CAPTURE = "capture-db"
        const val DB_NAME_STORE = "store-db"
        const val DB_NAME_SYNC_LOG = "sync-log-db"
    }
}
