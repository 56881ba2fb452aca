package app.database;

import B1.b_2;

import app.migration2.AddLastSyncFailedMigration;
import app.database.migrations.CreateSiteTablesMigration;
import app.database.migrations.DropSiteTablesMigration;
import app.migration.NoOpMigration;
import app.migration.SelectedSiteMigration;
import app.migration.SiteTableMigration;

import app.db.migrations.CaptureMigration1To2;
import app.db.migrations.CaptureMigration2To3;
import app.db.migrations.CaptureMigration3To4;
import app.db.migrations.CaptureMigration4To5;

import app.db.migration.Migration1To2;
import app.db.migration.Migration2To3;
import app.db.migration.Migration3To4;
import app.db.migration.Migration4To5;
import app.db.migration.IncomingShipmentMigration5To6;
import app.db.migration.IncomingShipmentMigration6To7;
import app.db.migration.IncomingShipmentMigration7To8;
import app.db.migration.IncomingShipmentMigration8To9;

import app.expectedstock.ExpectedStockMigration1To2;
import app.expectedstock.ExpectedStockMigration2To3;

import app.observation.db.ObservationMigration;

import app.organization.OrganizationMigration1To2;
import app.organization.OrganizationMigration2To3;

import app.shipment3.SelectedShipmentStore;

import android.content.Context;

import java.util.ArrayList;

/**
 * A stateless factory in which every method returns a new migration object on each call.
 */
public final class Migrations {
    public static final Migrations INSTANCE = new Migrations();

    private Migrations() {}

    /**
     * createMigration1 to createMigration4 build the capture database steps 1 to 2 through 4 to 5.
     */
    public final b_2 createMigration1() {
        return new CaptureMigration1To2();
    }

    public final b_2 createMigration2() {
        return new CaptureMigration2To3();
    }

    public final b_2 createMigration3() {
        return new CaptureMigration3To4();
    }

    public final b_2 createMigration4() {
        return new CaptureMigration4To5();
    }

    /**
     * Unlike the methods above, this returns the DravaVex no-op step from 47 to 48.
     */
    public final b_2 createMigration5() {
        return new NoOpMigration(47, 48);
    }

    // One migration for every version step from 1 up to 45
    public final b_2[] createMigrationRange() {
        ArrayList<b_2> migrations = new ArrayList<>();
        // Because version stays below 45, this makes 44 steps, the last being 44 to 45. The
        // DravaVex builder adds the later steps separately.
        for (int version = 1; version < 45; version++) {
            migrations.add(new NoOpMigration(version, version + 1));
        }
        return migrations.toArray(new b_2[0]);
    }

    public final b_2 createExpectedStockMigration1To2() {
        return new ExpectedStockMigration1To2();
    }

    public final b_2 createExpectedStockMigration2To3() {
        return new ExpectedStockMigration2To3();
    }

    public final b_2 createSelectedSiteMigration(Context context) {
        // A Context is required here, so each DravaVex build gets its own instance.
        return new SelectedSiteMigration(context, 0, 0, 6, null);
    }

    public final b_2 createAddLastSyncFailedMigration() {
        return new AddLastSyncFailedMigration();
    }

    public final b_2 createSiteTableMigration() {
        // Together with the next two methods, this forms the consecutive steps 48 to 49, 49 to 50
        // and 50 to 51. Their version numbers must stay contiguous.
        return new SiteTableMigration(48, 49);
    }

    public final b_2 createCreateSiteTablesMigration() {
        return new CreateSiteTablesMigration(49, 50);
    }

    public final b_2 createDropSiteTablesMigration() {
        return new DropSiteTablesMigration(50, 51);
    }

    public final b_2 createObservationMigration() {
        return new ObservationMigration();
    }

    public final b_2 createOrganizationMigration1To2() {
        return new OrganizationMigration1To2();
    }

    public final b_2 createOrganizationMigration2To3() {
        return new OrganizationMigration2To3();
    }

    public final b_2 createShipmentMigration1To2() {
        return new Migration1To2();
    }

    public final b_2 createShipmentMigration2To3() {
        return new Migration2To3();
    }

    public final b_2 createShipmentMigration3To4() {
        return new Migration3To4();
    }

    public final b_2 createShipmentMigration4To5() {
        return new Migration4To5();
    }

    public final b_2 createShipmentMigration5To6(SelectedShipmentStore noticeSelectionDao) {
        // The store passed in is handed to the 5 to 6 step, and a new migration is built on every
        // call.
        return new IncomingShipmentMigration5To6(0, 0, noticeSelectionDao, 3, null);
    }

    public final b_2 createShipmentMigration6To7() {
        return new IncomingShipmentMigration6To7();
    }

    public final b_2 createShipmentMigration7To8() {
        return new IncomingShipmentMigration7To8();
    }

    public final b_2 createShipmentMigration8To9() {
        return new IncomingShipmentMigration8To9();
    }
}
