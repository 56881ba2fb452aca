/*
 * Creates the Room Migration objects that AppDatabases registers on its builders, for capture,
 * DravaVex, expected stock, observation, organization and shipments. Every method returns a new
 * instance on each call and keeps no state, so each build gets its own objects. Some classes
 * receive their start and end versions as constructor arguments, while others take none. The
 * DravaVex chain is split across createMigrationRange and six single-step methods that together
 * reach version 51.
 */
package app.database;

import androidx.room.migration.Migration;

import app.migration.DropTablesMigration;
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
import com.galneto.retail.data.shipment.db.migration.ShipmentDatabaseMigrationVersion5to6;
import com.galneto.retail.data.shipment.db.migration.ShipmentDatabaseMigrationVersion6to7;
import app.db.migration.IncomingShipmentMigration7To8;
import app.db.migration.IncomingShipmentMigration8To9;

import com.galneto.retail.data.expectedstock.db.dao.migration.ExpectedStockDatabaseMigrationVersion1to2;
import com.galneto.retail.data.expectedstock.db.dao.migration.ExpectedStockDatabaseMigrationVersion2to3;

import app.observation.db.ObservationMigration;

import com.galneto.retail.data.organization.db.migration.OrganizationDatabaseMigration1to2;
import com.galneto.retail.data.organization.db.migration.OrganizationDatabaseMigration2to3;

import com.galneto.retail.data.shipment.db.dao.incoming.JalbeVelSelectionDao;

import android.content.Context;

import java.util.ArrayList;

public final class Migrations {
    public static final Migrations INSTANCE = new Migrations();

    private Migrations() {}

    /**
     * The capture builder registers this method and the next three in one call, giving
     * CaptureMigration1To2 up to CaptureMigration4To5.
     */
    public final Migration createMigration1() {
        return new CaptureMigration1To2();
    }

    public final Migration createMigration2() {
        return new CaptureMigration2To3();
    }

    public final Migration createMigration3() {
        return new CaptureMigration3To4();
    }

    public final Migration createMigration4() {
        return new CaptureMigration4To5();
    }

    /**
     * Unlike the methods above, this returns the DravaVex no-op step from 47 to 48.
     */
    public final Migration createMigration5() {
        return new NoOpMigration(47, 48);
    }

    // One migration for every version step from 1 up to 45
    public final Migration[] createMigrationRange() {
        ArrayList<Migration> migrations = new ArrayList<>();
        // Because version stays below 45, this makes 44 steps, the last being 44 to 45. The
        // DravaVex builder adds the later steps separately.
        for (int version = 1; version < 45; version++) {
            // For example, version 1 yields NoOpMigration(1, 2) and the last pass, version 44,
            // yields NoOpMigration(44, 45).
            migrations.add(new NoOpMigration(version, version + 1));
        }
        // The zero-length argument makes toArray allocate an array of exactly 44 elements.
        return migrations.toArray(new Migration[0]);
    }

    /**
     * The expected-stock, organization and shipment 6to7 to 8to9 classes take no version
     * arguments, so their version pairs are set inside those classes.
     */
    public final Migration createExpectedStockMigration1To2() {
        return new ExpectedStockDatabaseMigrationVersion1to2();
    }

    public final Migration createExpectedStockMigration2To3() {
        return new ExpectedStockDatabaseMigrationVersion2to3();
    }

    public final Migration createSelectedSiteMigration(Context context) {
        // A Context is required here, so each DravaVex build gets its own instance.
        return new SelectedSiteMigration(context, 45, 46);
    }

    /**
     * Returns a DropTablesMigration covering 46 to 47, registered by the DravaVex builder directly
     * after the selected-site step.
     */
    public final Migration createAddLastSyncFailedMigration() {
        return new DropTablesMigration(46, 47);
    }

    /**
     * This and the next two methods finish the DravaVex chain: SiteTableMigration 48 to 49,
     * CreateSiteTablesMigration 49 to 50 and DropSiteTablesMigration 50 to 51.
     */
    public final Migration createSiteTableMigration() {
        return new SiteTableMigration(48, 49);
    }

    public final Migration createCreateSiteTablesMigration() {
        return new CreateSiteTablesMigration(49, 50);
    }

    public final Migration createDropSiteTablesMigration() {
        return new DropSiteTablesMigration(50, 51);
    }

    /**
     * The observation database has this single step, 1 to 2.
     */
    public final Migration createObservationMigration() {
        return new ObservationMigration(1, 2);
    }

    public final Migration createOrganizationMigration1To2() {
        return new OrganizationDatabaseMigration1to2();
    }

    public final Migration createOrganizationMigration2To3() {
        return new OrganizationDatabaseMigration2to3();
    }

    /**
     * This and the next three shipment steps pass their version pair explicitly, covering 1 to 5.
     */
    public final Migration createShipmentMigration1To2() {
        return new Migration1To2(1, 2);
    }

    public final Migration createShipmentMigration2To3() {
        return new Migration2To3(2, 3);
    }

    public final Migration createShipmentMigration3To4() {
        return new Migration3To4(3, 4);
    }

    public final Migration createShipmentMigration4To5() {
        return new Migration4To5(4, 5);
    }

    /**
     * The DAO goes to the migration's constructor; the shipments builder supplies one made for
     * UseCase.INCOMING_SHIPMENTS.
     */
    public final Migration createShipmentMigration5To6(JalbeVelSelectionDao noticeSelectionDao) {
        return new ShipmentDatabaseMigrationVersion5to6(5, 6, noticeSelectionDao);
    }

    public final Migration createShipmentMigration6To7() {
        return new ShipmentDatabaseMigrationVersion6to7();
    }

    public final Migration createShipmentMigration7To8() {
        return new IncomingShipmentMigration7To8();
    }

    public final Migration createShipmentMigration8To9() {
        return new IncomingShipmentMigration8To9();
    }
}
