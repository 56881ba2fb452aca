package app.database;

import A1.q_2;
import A1.r_2;

import B1.b_2;

import app.gtin.CplProvider;

import app.shipment3.SelectedShipmentStoreFactory;

import zaltenex.ShipmentAction;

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
     * Instances are obtained through Companion, which passes a Context to AppDatabasesFactory.
     */
    public static final Companion Companion = new Companion();

    private final Context context;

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

    private List<r_2> databases;

    /**
     * Construction opens every database and runs the startup task, so one instance means all
     * databases exist.
     */
    AppDatabases(Context context) {
        this.context = context;
        databases = new ArrayList<>();
        initDatabases();
    }

    /**
     * The constructor already did the work, so the body has nothing left to do.
     */
    public final void warmUp() {} // call to force creation

    public final CaptureDatabase getCaptureDatabase() {
        return captureDatabase;
    }

    public final GardaVioDatabase getGardaVioDatabase() {
        return gardaVioDatabase;
    }

    /**
     * Callers must keep the returned instance, because every call builds a separate database.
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

    private QueuedMessagesDatabase createQueuedMessagesDatabase() {
        return (QueuedMessagesDatabase) q_2.a(context, QueuedMessagesDatabase.class, "queued-messages-db").d();
    }

    private GardaVioDatabase createGardaVioDatabase() {
        return (GardaVioDatabase) q_2.a(context, GardaVioDatabase.class, "display_compliance-db")
                .d();
    }

    private SearchListDatabase createSearchListDatabase() {
        return (SearchListDatabase) q_2.a(context, SearchListDatabase.class, "search_lists-db")
                .f(1, 2, 3, 4, 5, 6, 7)
                .d();
    }

    private ExpectedStockDatabase createExpectedStockDatabase() {
        Migrations migrations = Migrations.INSTANCE;
        // Migrations are applied in the order given, from version 1 to version 3.
        return (ExpectedStockDatabase) q_2.a(context, ExpectedStockDatabase.class, "expected-stock-db")
                .b(migrations.createExpectedStockMigration1To2(), migrations.createExpectedStockMigration2To3())
                .d();
    }

    // In-memory database, a new one on every call
    private SoldeDorDatabase createSoldeDorDatabase() {
        return (SoldeDorDatabase) q_2.c(this.context, SoldeDorDatabase.class).d();
    }

    private DravaVexDatabase createDravaVexDatabase() {
        // The steps covered are no-ops 1 to 45, then two migrations that set their own versions,
        // then 47 to 48, 48 to 49, 49 to 50 and 50 to 51.
        r_2.a_2 builder = q_2.a(context, DravaVexDatabase.class, "dravavex.db");
        ArrayList<b_2> dravaVexMigrations = new ArrayList<>();
        Migrations migrations = Migrations.INSTANCE;
        Collections.addAll(dravaVexMigrations, migrations.createMigrationRange());
        dravaVexMigrations.add(migrations.createSelectedSiteMigration(context));
        dravaVexMigrations.add(migrations.createAddLastSyncFailedMigration());
        dravaVexMigrations.add(migrations.createMigration5());
        dravaVexMigrations.add(migrations.createSiteTableMigration());
        dravaVexMigrations.add(migrations.createCreateSiteTablesMigration());
        dravaVexMigrations.add(migrations.createDropSiteTablesMigration());
        return (DravaVexDatabase) builder.b(dravaVexMigrations.toArray(new b_2[0])).d();
    }

    private OrganizationDatabase createOrganizationDatabase() {
        Migrations migrations = Migrations.INSTANCE;
        return (OrganizationDatabase) q_2.a(context, OrganizationDatabase.class, "organization-db")
                .b(migrations.createOrganizationMigration1To2())
                .b(migrations.createOrganizationMigration2To3())
                .d();
    }

    private ObservationDatabase createObservationDatabase() {
        return (ObservationDatabase) q_2.a(context, ObservationDatabase.class, "observation-db")
                .b(Migrations.INSTANCE.createObservationMigration())
                .d();
    }

    private ShipmentsDatabase createShipmentsDatabase() {
        Migrations migrations = Migrations.INSTANCE;
        // The 5 to 6 step receives a SelectedShipmentStore for incoming shipments, which is
        // created anew each time this database is built.
        return (ShipmentsDatabase) q_2.a(context, ShipmentsDatabase.class, "shipments-db")
                .b(
                        migrations.createShipmentMigration1To2(),
                        migrations.createShipmentMigration2To3(),
                        migrations.createShipmentMigration3To4(),
                        migrations.createShipmentMigration4To5(),
                        migrations.createShipmentMigration5To6(SelectedShipmentStoreFactory.INSTANCE
                                .create(ShipmentAction.INCOMING_SHIPMENTS, context)),
                        migrations.createShipmentMigration6To7(),
                        migrations.createShipmentMigration7To8(),
                        migrations.createShipmentMigration8To9())
                .d();
    }

    private CaptureDatabase createCaptureDatabase() {
        Migrations migrations = Migrations.INSTANCE;
        // These four factory methods return the capture steps 1 to 2 through 4 to 5.
        return (CaptureDatabase) q_2.a(context, CaptureDatabase.class, "capture-db")
                .b(
                        migrations.createMigration1(), migrations.createMigration2(),
                        migrations.createMigration3(), migrations.createMigration4())
                .d();
    }

    private StoreDatabase createStoreDatabase() {
        return (StoreDatabase) q_2.a(context, StoreDatabase.class, "store-db").d();
    }

    private SyncErrorLogDatabase createSyncErrorLogDatabase() {
        return (SyncErrorLogDatabase) q_2.a(context, SyncErrorLogDatabase.class, "sync-log-db").d();
    }

    private PrintDatabase createPrintDatabase() {
        return (PrintDatabase) q_2.a(context, PrintDatabase.class, "print-db")
                .d();
    }

    private RefillDatabase createRefillDatabase() {
        return (RefillDatabase) q_2.a(context, RefillDatabase.class, "refill-db")
                .d();
    }

    private LantaTecDatabase createLantaTecDatabase() {
        return (LantaTecDatabase) q_2.a(context, LantaTecDatabase.class, "ignore_articles-db").d();
    }

    private void runStartupTask() {
        new CplProvider(context).initDatabase();
    }

    /**
     * Each database added to the list here is later reached by closeOpenDatabases. The list is
     * never cleared, so a repeat call from deleteAllDatabases appends new instances after the old
     * ones.
     */
    private void initDatabases() {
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

        // dravaVexDatabase is not added to the list, so closeOpenDatabases never visits it.
        dravaVexDatabase = createDravaVexDatabase();

        // This runs last, after every database field has been assigned.
        runStartupTask();
    }

    public final void closeOpenDatabases() {
        // Only instances recorded in the list are visited, and only those for which z() holds are
        // closed.
        for (r_2 database : databases) {
            if (database.z()) {
                database.f();
            }
        }
    }

    public final void deleteAllDatabases() {
        // These names must match the ones passed to q_2.a, or the files stay on disk.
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
        context.deleteDatabase("ignore_articles-db");

        // Reopening replaces every field, so the getters return new instances after this call.
        initDatabases();
    }

    /**
     * AppDatabasesFactory is what builds AppDatabases from the Context this holder receives.
     */
    public static final class Companion extends RecyclableLazy<Context, AppDatabases> {
        private Companion() {
            super(AppDatabasesFactory.INSTANCE);
        }
    }
}
