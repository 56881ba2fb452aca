/*
 * Builds Room Migration objects for several databases, one provider per version step, returning a
 * new instance on each call with no shared state. Room chains migrations by start and end version,
 * so each database needs every step from its oldest supported version to its current one: DravaVex
 * runs unbroken from 1 to 49, Shipment 1 to 7, Capture 1 to 5, Organization and ExpectedStock 1 to
 * 3, Observation 1 to 2. Only two steps take outside input: a Context for DravaVex 45 to 46 and a
 * JalbeVelSelectionDao for Shipment 5 to 6.
 */
package com.galneto.retail.data.db

import android.content.Context
import androidx.room.migration.Migration
import app.db.migrations.CaptureMigration1To2
import app.db.migrations.CaptureMigration2To3
import app.db.migrations.CaptureMigration3To4
import app.db.migrations.CaptureMigration4To5
import com.galneto.retail.data.expectedstock.db.dao.migration.ExpectedStockDatabaseMigrationVersion1to2
import com.galneto.retail.data.expectedstock.db.dao.migration.ExpectedStockDatabaseMigrationVersion2to3
import com.galneto.retail.data.dravavex.DravaVexEmptyMigration
import com.galneto.retail.data.dravavex.DravaVexMigrationFrom45To46
import com.galneto.retail.data.dravavex.DravaVexMigrationFrom46To47
import com.galneto.retail.data.dravavex.DravaVexMigrationFrom48To49
import com.galneto.retail.data.observation.db.migration.ObservationDatabaseMigrationVersion1to2
import com.galneto.retail.data.organization.db.migration.OrganizationDatabaseMigration1to2
import com.galneto.retail.data.organization.db.migration.OrganizationDatabaseMigration2to3
import com.galneto.retail.data.shipment.db.dao.incoming.JalbeVelSelectionDao
import com.galneto.retail.data.shipment.db.migration.ShipmentDatabaseMigrationVersion1to2
import com.galneto.retail.data.shipment.db.migration.ShipmentDatabaseMigrationVersion2to3
import com.galneto.retail.data.shipment.db.migration.ShipmentDatabaseMigrationVersion3to4
import com.galneto.retail.data.shipment.db.migration.ShipmentDatabaseMigrationVersion4to5
import com.galneto.retail.data.shipment.db.migration.ShipmentDatabaseMigrationVersion5to6
import com.galneto.retail.data.shipment.db.migration.ShipmentDatabaseMigrationVersion6to7

class MigrationModule {
    /**
     * Covers versions 1 through 45 with one empty class. The range 1..44 gives 44 steps: start 1
     * yields 1 to 2, and start 44 yields 44 to 45. The 45 to 46 migration then continues the chain
     * with no gap or overlap.
     */
    fun provideEmptyMigrationsFor1Till45(): Array<Migration> = (1..44).map { start ->
        DravaVexEmptyMigration(start, start + 1)
    }.toTypedArray()

    /**
     * The caller must supply a Context before this step can be built, and the migration receives
     * it directly.
     */
    fun provideMigrationVersion45to46(
        context: Context
    ): Migration = DravaVexMigrationFrom45To46(context)

    fun provideMigrationVersion46to47(): Migration = DravaVexMigrationFrom46To47()

    /**
     * Fills the 47 to 48 step with the empty class, so DravaVex has no hole between 46 to 47 and
     * 48 to 49.
     */
    fun provideEmptyMigrationVersion47to48(): Migration = DravaVexEmptyMigration(47,48)

    /**
     * Unlike the other DravaVex migrations, this one takes its start and end versions as arguments.
     * They must stay 48 and 49 to fit the chain.
     */
    fun provideMigrationVersion48to49(): Migration = DravaVexMigrationFrom48To49(48, 49)

    fun provideShipmentDatabaseMigrationVersion1to2(): Migration = ShipmentDatabaseMigrationVersion1to2()

    fun provideShipmentDatabaseMigrationVersion2to3(): Migration = ShipmentDatabaseMigrationVersion2to3()

    fun provideShipmentDatabaseMigrationVersion3to4(): Migration = ShipmentDatabaseMigrationVersion3to4()

    fun provideShipmentDatabaseMigrationVersion4to5(): Migration = ShipmentDatabaseMigrationVersion4to5()

    /**
     * This is the only Shipment step with a dependency, so the DAO must be obtainable whenever the
     * Shipment migrations are assembled.
     */
    fun provideShipmentDatabaseMigrationVersion5to6(
        noticeSelectionDao: JalbeVelSelectionDao
    ): Migration = ShipmentDatabaseMigrationVersion5to6(noticeSelectionDao = noticeSelectionDao)

    fun provideShipmentDatabaseMigrationVersion6to7(): Migration = ShipmentDatabaseMigrationVersion6to7()


    fun provideCaptureDatabaseMigrationVersion1to2(): Migration = CaptureMigration1To2()

    fun provideCaptureDatabaseMigrationVersion2to3(): Migration = CaptureMigration2To3()

    fun provideCaptureDatabaseMigrationVersion3to4(): Migration = CaptureMigration3To4()

    fun provideCaptureDatabaseMigrationVersion4to5(): Migration = CaptureMigration4To5()

    fun provideObservationDatabaseMigrationVersion1to2(): Migration =
        ObservationDatabaseMigrationVersion1to2()

    fun provideOrganizationDatabaseMigrationVersion1to2(): Migration = OrganizationDatabaseMigration1to2()

    fun provideOrganizationDatabaseMigrationVersion2to3(): Migration = OrganizationDatabaseMigration2to3()


    fun provideExpectedStockDatabaseMigrationVersion1to2(): Migration =
        ExpectedStockDatabaseMigrationVersion1to2()

    fun provideExpectedStockDatabaseMigrationVersion2to3(): Migration =
        ExpectedStockDatabaseMigrationVersion2to3()

}
