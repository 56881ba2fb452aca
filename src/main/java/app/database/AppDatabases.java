/*
 * Builds and holds the app's Room databases, one instance of each, plus a fresh in-memory SoldeDor
 * database whenever one is asked for. The constructor runs initDatabases, which builds fourteen
 * file-backed databases in a fixed order. Each one is recorded both in the databases list and in
 * its own field, and then the CplProvider startup task runs. The getters only hand back those
 * fields. closeOpenDatabases walks the list, while deleteAllDatabases removes the files by name
 * and rebuilds everything through the same initDatabases. Callers reach an instance through
 * Companion.getInstance, which passes the Context to RecyclableLazy.get, backed by
 * AppDatabasesFactory.
 */
package app.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import androidx.room.migration.Migration;

import app.gtin.CplProvider;

import com.galneto.retail.data.shipment.db.dao.incoming.JalbeVelSelectionDaoModule;

import com.galneto.retail.data.shipment.shared.model.incoming.UseCase;

import android.content.Context;

import com.galneto.retail.architecture.util.di.RecyclableLazy;

import com.galneto.retail.data.capture.db.CaptureDatabase;
import com.galneto.retail.data.count.db.QueuedMessagesDatabase;
import com.galneto.retail.data.gardavio.db.GardaVioDatabase;
import com.galneto.retail.data.soldedor.db.SoldeDorDatabase;
import com.galneto.retail.data.expectedstock.db.ExpectedStockDatabase;
import com.galneto.retail.data.filter.LantaTecDatabase;
import com.galneto.retail.data.dravavex.DravaVexDatabase;
import com.galneto.retail.data.observation.db.ObservationDatabase;
import com.galneto.retail.data.organization.db.OrganizationDatabase;
import com.galneto.retail.data.organization.db.StoreDatabase;
import com.galneto.retail.data.print.db.PrintDatabase;
import com.galneto.retail.data.refill.db.RefillDatabase;
import com.galneto.retail.data.searchlists.db.SearchListDatabase;
import com.galneto.retail.data.shipment.db.ShipmentsDatabase;
import com.galneto.retail.data.sync.SyncErrorLogDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Device-wide (local) "main" data
 */
public final class AppDatabases {
    /**
     * The holder callers use to obtain an instance; its private constructor means both static
     * fields refer to this single object.
     */
    public static final Companion Companion = new Companion();
    /** The same holder, under the name Kotlin callers reach (there the nested class hides Companion). */
    public static final Companion appDatabases = Companion;

    /**
     * Passed to every Room builder and used to delete files by name. It is also handed to the
     * DravaVex selected-site migration, the shipments DAO provider and CplProvider.
     */
    private final Context context;

    /**
     * These fields are assigned only in initDatabases, so after deleteAllDatabases they point to
     * the rebuilt instances, while a reference a caller kept from before still points to the old
     * object.
     */
    private QueuedMessagesDatabase queuedMessagesDatabase;
    private GardaVioDatabase gardaVioDatabase;
    private SearchListDatabase searchListDatabase;
    private ExpectedStockDatabase expectedStockDatabase;
    private OrganizationDatabase organizationDatabase;
    private DravaVexDatabase dravaVexDatabase;
    private ObservationDatabase observationDatabase;
    private ShipmentsDatabase shipmentsDatabase;
    private CaptureDatabase captureDatabase;
    private StoreDatabase storeDatabase;
    private SyncErrorLogDatabase syncErrorLogDatabase;
    private PrintDatabase printDatabase;
    private RefillDatabase refillDatabase;
    private LantaTecDatabase lantaTecDatabase;

    /**
     * initDatabases appends every database it builds here and nothing removes entries. After
     * deleteAllDatabases the list therefore holds both the earlier and the rebuilt instances, and
     * closeOpenDatabases visits all of them. SoldeDor databases are never added.
     */
    private List<RoomDatabase> databases;

    /**
     * Package-private, so outside code goes through Companion and AppDatabasesFactory. Every
     * database is built, and the startup task has run, before this returns.
     */
    AppDatabases(Context context) {
        this.context = context;
        databases = new ArrayList<>();
        initDatabases();
    }

    /**
     * The body is empty; the caller must already hold an instance to call it, and construction has
     * already built every database.
     */
    public final void warmUp() {} // call to force creation

    public final CaptureDatabase getCaptureDatabase() {
        return captureDatabase;
    }

    public final GardaVioDatabase getGardaVioDatabase() {
        return gardaVioDatabase;
    }

    /**
     * Unlike the other getters, this builds a new in-memory database on every call and keeps no
     * reference. Data written through one returned instance is not visible through another, and
     * closeOpenDatabases never closes these.
     */
    public final SoldeDorDatabase getSoldeDorDatabase() {
        return createSoldeDorDatabase();
    }

    public final ExpectedStockDatabase getExpectedStockDatabase() {
        return expectedStockDatabase;
    }

    public final DravaVexDatabase getDravaVexDatabase() {
        return dravaVexDatabase;
    }

    public final LantaTecDatabase getLantaTecDatabase() {
        return lantaTecDatabase;
    }

    public final ObservationDatabase getObservationDatabase() {
        return observationDatabase;
    }

    public final OrganizationDatabase getOrganizationDatabase() {
        return organizationDatabase;
    }

    public final PrintDatabase getPrintDatabase() {
        return printDatabase;
    }

    public final QueuedMessagesDatabase getQueuedMessagesDatabase() {
        return queuedMessagesDatabase;
    }

    public final RefillDatabase getRefillDatabase() {
        return refillDatabase;
    }

    public final SearchListDatabase getSearchListDatabase() {
        return searchListDatabase;
    }

    public final ShipmentsDatabase getShipmentsDatabase() {
        return shipmentsDatabase;
    }

    public final StoreDatabase getStoreDatabase() {
        return storeDatabase;
    }

    public final SyncErrorLogDatabase getSyncErrorLogDatabase() {
        return syncErrorLogDatabase;
    }

    /**
     * No migrations and no fallback are registered, so with Room, opening a file whose stored
     * version is below the declared one throws IllegalStateException. The same holds for GardaVio,
     * Store, SyncErrorLog, Print, Refill and LantaTec.
     */
    private QueuedMessagesDatabase createQueuedMessagesDatabase() {
        return (QueuedMessagesDatabase) Room.databaseBuilder(context, QueuedMessagesDatabase.class, "queued-messages-db").build();
    }

    private GardaVioDatabase createGardaVioDatabase() {
        return (GardaVioDatabase) Room.databaseBuilder(context, GardaVioDatabase.class, "display_compliance-db")
                .build();
    }

    /**
     * For a file stored at any version from 1 to 7, Room drops and recreates the tables on upgrade
     * instead of looking for a migration, so that data is lost. Any other starting version needs a
     * registered migration.
     */
    private SearchListDatabase createSearchListDatabase() {
        return (SearchListDatabase) Room.databaseBuilder(context, SearchListDatabase.class, "search_lists-db")
                .fallbackToDestructiveMigrationFrom(1, 2, 3, 4, 5, 6, 7)
                .build();
    }

    /**
     * Room chains the two steps, so a file at version 1 runs 1 to 2 and then 2 to 3, in that
     * order.
     */
    private ExpectedStockDatabase createExpectedStockDatabase() {
        Migrations migrations = Migrations.INSTANCE;
        return (ExpectedStockDatabase) Room.databaseBuilder(context, ExpectedStockDatabase.class, "expected-stock-db")
                .addMigrations(migrations.createExpectedStockMigration1To2(), migrations.createExpectedStockMigration2To3())
                .build();
    }

    // In-memory database, a new one on every call
    private SoldeDorDatabase createSoldeDorDatabase() {
        return (SoldeDorDatabase) Room.inMemoryDatabaseBuilder(this.context, SoldeDorDatabase.class).build();
    }

    private DravaVexDatabase createDravaVexDatabase() {
        // The steps covered are no-ops 1 to 45, then 45 to 46 and 46 to 47,
        // then 47 to 48, 48 to 49, 49 to 50 and 50 to 51 (the database is at 49).
        RoomDatabase.Builder builder = Room.databaseBuilder(context, DravaVexDatabase.class, "dravavex.db");
        ArrayList<Migration> dravaVexMigrations = new ArrayList<>();
        Migrations migrations = Migrations.INSTANCE;
        // With these 44 no-op steps and the six single steps below, the list holds 50 migrations,
        // and Room picks the chain running from the file's version to the declared one.
        Collections.addAll(dravaVexMigrations, migrations.createMigrationRange());
        dravaVexMigrations.add(migrations.createSelectedSiteMigration(context));
        dravaVexMigrations.add(migrations.createAddLastSyncFailedMigration());
        dravaVexMigrations.add(migrations.createMigration5());
        dravaVexMigrations.add(migrations.createSiteTableMigration());
        dravaVexMigrations.add(migrations.createCreateSiteTablesMigration());
        dravaVexMigrations.add(migrations.createDropSiteTablesMigration());
        // addMigrations takes an array, so the list is converted; the zero-length argument makes
        // toArray allocate one of exactly 50 elements.
        return (DravaVexDatabase) builder.addMigrations(dravaVexMigrations.toArray(new Migration[0])).build();
    }

    private OrganizationDatabase createOrganizationDatabase() {
        Migrations migrations = Migrations.INSTANCE;
        // Calling addMigrations twice adds both steps to the same set, which is the same as
        // passing them in one call.
        return (OrganizationDatabase) Room.databaseBuilder(context, OrganizationDatabase.class, "organization-db")
                .addMigrations(migrations.createOrganizationMigration1To2())
                .addMigrations(migrations.createOrganizationMigration2To3())
                .build();
    }

    private ObservationDatabase createObservationDatabase() {
        return (ObservationDatabase) Room.databaseBuilder(context, ObservationDatabase.class, "observation-db")
                .addMigrations(Migrations.INSTANCE.createObservationMigration())
                .build();
    }

    /**
     * Eight steps are registered, one per version from 1 to 9. The DAO for 5 to 6 is requested
     * during the build, before any migration runs.
     */
    private ShipmentsDatabase createShipmentsDatabase() {
        Migrations migrations = Migrations.INSTANCE;
        // The 5 to 6 step receives the incoming-shipments JalbeVelSelectionDao, which is
        // created anew each time this database is built.
        return (ShipmentsDatabase) Room.databaseBuilder(context, ShipmentsDatabase.class, "shipments-db")
                .addMigrations(
                        migrations.createShipmentMigration1To2(),
                        migrations.createShipmentMigration2To3(),
                        migrations.createShipmentMigration3To4(),
                        migrations.createShipmentMigration4To5(),
                        migrations.createShipmentMigration5To6(JalbeVelSelectionDaoModule.INSTANCE
                                .provideFor(UseCase.INCOMING_SHIPMENTS, context)),
                        migrations.createShipmentMigration6To7(),
                        migrations.createShipmentMigration7To8(),
                        migrations.createShipmentMigration8To9())
                .build();
    }

    private CaptureDatabase createCaptureDatabase() {
        Migrations migrations = Migrations.INSTANCE;
        // These four factory methods return CaptureMigration1To2 through CaptureMigration4To5 and
        // are passed together in one call.
        return (CaptureDatabase) Room.databaseBuilder(context, CaptureDatabase.class, "capture-db")
                .addMigrations(
                        migrations.createMigration1(), migrations.createMigration2(),
                        migrations.createMigration3(), migrations.createMigration4())
                .build();
    }

    private StoreDatabase createStoreDatabase() {
        return (StoreDatabase) Room.databaseBuilder(context, StoreDatabase.class, "store-db").build();
    }

    private SyncErrorLogDatabase createSyncErrorLogDatabase() {
        return (SyncErrorLogDatabase) Room.databaseBuilder(context, SyncErrorLogDatabase.class, "sync-log-db").build();
    }

    private PrintDatabase createPrintDatabase() {
        return (PrintDatabase) Room.databaseBuilder(context, PrintDatabase.class, "print-db")
                .build();
    }

    private RefillDatabase createRefillDatabase() {
        return (RefillDatabase) Room.databaseBuilder(context, RefillDatabase.class, "refill-db")
                .build();
    }

    private LantaTecDatabase createLantaTecDatabase() {
        return (LantaTecDatabase) Room.databaseBuilder(context, LantaTecDatabase.class, "ignore_articles-db").build();
    }

    private void runStartupTask() {
        new CplProvider(context).initDatabase();
    }

    private void initDatabases() {
        // Each block takes the same three steps: build, record in the list, store in the field. A
        // new database needs all three, plus a getter and its file name in deleteAllDatabases.
        QueuedMessagesDatabase queuedMessages = createQueuedMessagesDatabase();
        databases.add(queuedMessages);
        queuedMessagesDatabase = queuedMessages;

        GardaVioDatabase gardaVio = createGardaVioDatabase();
        databases.add(gardaVio);
        gardaVioDatabase = gardaVio;

        SearchListDatabase searchList = createSearchListDatabase();
        databases.add(searchList);
        searchListDatabase = searchList;

        ExpectedStockDatabase expectedStock = createExpectedStockDatabase();
        databases.add(expectedStock);
        expectedStockDatabase = expectedStock;

        OrganizationDatabase organization = createOrganizationDatabase();
        databases.add(organization);
        organizationDatabase = organization;

        ObservationDatabase observation = createObservationDatabase();
        databases.add(observation);
        observationDatabase = observation;

        ShipmentsDatabase shipments = createShipmentsDatabase();
        databases.add(shipments);
        shipmentsDatabase = shipments;

        CaptureDatabase capture = createCaptureDatabase();
        databases.add(capture);
        captureDatabase = capture;

        StoreDatabase store = createStoreDatabase();
        databases.add(store);
        storeDatabase = store;

        SyncErrorLogDatabase syncErrorLog = createSyncErrorLogDatabase();
        databases.add(syncErrorLog);
        syncErrorLogDatabase = syncErrorLog;

        PrintDatabase print = createPrintDatabase();
        databases.add(print);
        printDatabase = print;

        RefillDatabase refill = createRefillDatabase();
        databases.add(refill);
        refillDatabase = refill;

        LantaTecDatabase lantaTec = createLantaTecDatabase();
        databases.add(lantaTec);
        lantaTecDatabase = lantaTec;

        // dravaVexDatabase is added to the list as well, so closeOpenDatabases visits it.
        DravaVexDatabase dravaVex = createDravaVexDatabase();
        databases.add(dravaVex);
        dravaVexDatabase = dravaVex;

        // By the time this runs every field is assigned; it also runs again on each rebuild after
        // deleteAllDatabases.
        runStartupTask();
    }

    /**
     * Closed instances stay in the list and in the fields, so the getters keep returning them.
     */
    public final void closeOpenDatabases() {
        // Only instances recorded in the list are visited, and only those that are open are
        // closed.
        for (RoomDatabase database : databases) {
            if (database.isOpen()) {
                database.close();
            }
        }
    }

    /**
     * Removes the fourteen files named in the builders; the in-memory SoldeDor database has no
     * file. It then calls initDatabases, which builds fresh instances, appends them to the list
     * and reruns the startup task.
     */
    public final void deleteAllDatabases() {
        // These names must match the ones passed to Room.databaseBuilder, or the files stay on disk.
        context.deleteDatabase("queued-messages-db");
        context.deleteDatabase("display_compliance-db");
        context.deleteDatabase("search_lists-db");
        context.deleteDatabase("expected-stock-db");
        context.deleteDatabase("organization-db");
        context.deleteDatabase("dravavex.db");
        context.deleteDatabase("observation-db");
        context.deleteDatabase("shipments-db");
        context.deleteDatabase("capture-db");
        context.deleteDatabase("store-db");
        context.deleteDatabase("sync-log-db");
        context.deleteDatabase("print-db");
        context.deleteDatabase("refill-db");
        context.deleteDatabase("ignore_articles-db");

        initDatabases();
    }

    /**
     * get is inherited from RecyclableLazy, which receives AppDatabasesFactory.INSTANCE as its
     * creator.
     */
    public static final class Companion extends RecyclableLazy<Context, AppDatabases> {
        private Companion() {
            super(AppDatabasesFactory.INSTANCE);
        }

        /** The same as get, under the name most callers use. */
        public final AppDatabases getInstance(Context context) {
            return get(context);
        }
    }
}
