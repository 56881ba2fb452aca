/*
 * Implements ShipmentsDatabase on top of Room's RoomOpenHelper. It declares a sixteen-table SQLite
 * schema, checks an existing file against that schema on open, and hands out one lazily built DAO
 * instance per accessor. createOpenHelper wires a RoomOpenHelper.Delegate into the platform open
 * helper, so creating, resetting, opening and validating the file all pass through that delegate's
 * callbacks. createInvalidationTracker names the same sixteen tables, so Room can tell observers
 * which ones changed. The DAO fields are shared, volatile state, filled on first request under the
 * instance monitor. clearAllTables empties every table in one transaction.
 */
package com.galneto.retail.data.shipment.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galneto.retail.data.shipment.db.dao.DestinationDao;
import com.galneto.retail.data.shipment.db.dao.DestinationDao_Impl;
import com.galneto.retail.data.shipment.db.dao.LanvaRiaDao;
import com.galneto.retail.data.shipment.db.dao.LanvaRiaDao_Impl;
import com.galneto.retail.data.shipment.db.dao.ShipmentTypesDao;
import com.galneto.retail.data.shipment.db.dao.ShipmentTypesDao_Impl;
import com.galneto.retail.data.shipment.db.dao.incoming.JalbeVelDao;
import com.galneto.retail.data.shipment.db.dao.incoming.JalbeVelDao_Impl;
import com.galneto.retail.data.shipment.db.dao.incoming.LocalGalteRiaDao;
import com.galneto.retail.data.shipment.db.dao.incoming.LocalGalteRiaDao_Impl;
import com.galneto.retail.data.shipment.db.dao.incoming.ShipmentContentDao;
import com.galneto.retail.data.shipment.db.dao.incoming.ShipmentContentDao_Impl;
import com.galneto.retail.data.shipment.db.dao.incoming.ShipmentDao;
import com.galneto.retail.data.shipment.db.dao.incoming.ShipmentDao_Impl;
import com.galneto.retail.data.shipment.db.dao.outgoing.ShipmentSgtinDao;
import com.galneto.retail.data.shipment.db.dao.outgoing.ShipmentSgtinDao_Impl;
import com.galneto.retail.data.shipment.db.dao.outgoing.ShipmentSummaryDao;
import com.galneto.retail.data.shipment.db.dao.outgoing.ShipmentSummaryDao_Impl;
import com.galneto.retail.data.shipment.db.dao.outgoing.SyncMetaDataDao;
import com.galneto.retail.data.shipment.db.dao.outgoing.SyncMetaDataDao_Impl;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class is final and only fills in the abstract hooks of ShipmentsDatabase. The suppressed
 * unchecked and deprecation warnings affect compilation only and change nothing at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShipmentsDatabase_Impl extends ShipmentsDatabase {
  // Null until lanvaRiaDao() first runs, then it holds the single LanvaRiaDao_Impl for this
  // database. Because the field is volatile, the unlocked first read in the accessor sees a fully
  // built instance even when another thread wrote it.
  private volatile LanvaRiaDao lanvaRiaDao;

  // Cached DestinationDao. destinationDao() writes it once under the instance monitor, and later
  // reads take no lock.
  private volatile DestinationDao destinationDao;

  // Backs shipmentTypesDao(). The field name lacks the plural s that the accessor has, so search
  // for both spellings when renaming either one.
  private volatile ShipmentTypesDao shipmentTypeDao;

  // Holds the incoming ShipmentDao; the outgoing one with the same simple name is in
  // sendShipmentDao.
  private volatile ShipmentDao incomingShipmentDao;

  // Outgoing ShipmentDao, returned by shipmentDao(). The package-qualified type keeps it apart
  // from the imported incoming ShipmentDao in the field above. Dropping the qualifier would make
  // this field the incoming interface and break the assignment in shipmentDao().
  private volatile com.galneto.retail.data.shipment.db.dao.outgoing.ShipmentDao sendShipmentDao;

  // Holds a ShipmentContentDao despite the sgtin in its name. incomingShipmentContentDao() fills
  // and returns it.
  private volatile ShipmentContentDao incomingShipmentSgtinDao;

  // Cached LocalGalteRiaDao, returned by incomingShipmentLocalGalteRiaDao() and built on that
  // accessor's first call.
  private volatile LocalGalteRiaDao localGalteRiaDao;

  // Cached SyncMetaDataDao, filled on the first syncMetaDataDao() call and kept for the life of
  // this object.
  private volatile SyncMetaDataDao syncMetaDataDao;

  // Cached JalbeVelDao, returned by incomingJalbeVelDao().
  private volatile JalbeVelDao incomingJalbeVelDao;

  // Cached ShipmentSummaryDao behind shipmentSummaryDao().
  private volatile ShipmentSummaryDao sendShipmentSummaryDao;

  // Cached ShipmentSgtinDao behind shipmentSgtinDao(). No code here resets any DAO field once it
  // is set, so each accessor returns the same instance for as long as this database object exists.
  private volatile ShipmentSgtinDao sendShipmentSgtinDao;

  // Builds the tracker Room uses to tell observers which tables changed after a write. Only the
  // tables named in the list are watched. A table added to createAllTables but not here would
  // receive writes without any observing query being told.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because the schema declares no FTS table, so no table's changes need to be reported
    // under another table's name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because no database views are declared. With views, a change to a base table would
    // also be reported for every view built on it.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These sixteen names are the same sixteen that createAllTables creates, dropAllTables drops,
    // onValidateSchema checks and clearAllTables empties. Keep all five lists in step when a table
    // is added or removed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "parcel_template","parcel_template_item","shipment_type","destination","send_shipment","send_shipment_sgtin","send_shipment_summary","send_shipments_sync_meta_data","incoming_shipment_notice","incoming_shipment","incoming_shipment_expected_sgtin","incoming_shipment_expected_gtin_quantity","incoming_shipment_received_sgtin","incoming_shipment_received_gtin_quantity","incoming_shipment_local_received_shipments","incoming_shipment_local_received_shipment_sgtin");
  }

  // Returns the platform open helper whose callback is a RoomOpenHelper. Every create, upgrade,
  // downgrade and open of the file therefore runs through the delegate below before any DAO query
  // reaches the database.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 9 is the schema version handed to the platform helper. A file at a lower version needs
    // migrations supplied in the configuration, or a destructive reset through dropAllTables and
    // createAllTables where Room allows one. The two strings after the delegate are compared by
    // RoomOpenHelper with the hash stored in room_master_table. The first one must equal the
    // literal inserted at the end of createAllTables.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      // Called when the file is first created, and during a destructive reset right after
      // dropAllTables. IF NOT EXISTS turns each statement into a no-op when its table or index
      // already exists, so a rerun over a partly built file does not throw.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key is the pair (name, location). Two templates may share a name if their
        // locations differ: ('A','X') and ('A','Y') both fit, but a second ('A','X') is rejected.
        // The validator records name as key position 1 and location as 2, so reordering the key
        // here without updating it fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `parcel_template` (`name` TEXT NOT NULL, `location` TEXT NOT NULL, `start_date` INTEGER NOT NULL, `end_date` INTEGER NOT NULL, `item_type` TEXT NOT NULL, PRIMARY KEY(`name`, `location`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `parcel_template_item` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `location` TEXT NOT NULL, `item` TEXT NOT NULL, FOREIGN KEY(`name`, `location`) REFERENCES `parcel_template`(`name`, `location`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A non-unique index on the child's key pair lets cascading deletes and per-template
        // lookups find items without scanning the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_parcel_template_item_name_location` ON `parcel_template_item` (`name`, `location`)");
        // Every column is NOT NULL, so an inserted row must supply all six values besides _id.
        // AUTOINCREMENT means a deleted type's _id is never reused for a new row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shipment_type` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `allowed_destination_type` TEXT NOT NULL, `same_root_division_only` INTEGER NOT NULL, `requires_description` INTEGER NOT NULL, `requires_ptc` INTEGER NOT NULL, `requires_external_ref` INTEGER NOT NULL)");
        // Only location and store_type are required. The name, address and coordinate columns may
        // all be NULL, and latitude and longitude are stored as REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `destination` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location` TEXT NOT NULL, `store_type` TEXT NOT NULL, `shipment_type_name` TEXT, `name` TEXT, `address_line_1` TEXT, `address_line_2` TEXT, `city` TEXT, `region` TEXT, `postal_code` TEXT, `country_code` TEXT, `latitude` REAL, `longitude` REAL)");
        // Unique over (location, shipment_type_name). SQLite treats NULLs as distinct in a unique
        // index, so two rows with location 'L1' and a NULL shipment_type_name are both accepted,
        // while two rows with 'L1' and 'T' conflict.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_destination_location_shipment_type_name` ON `destination` (`location`, `shipment_type_name`)");
        // shipment_id, box_code and external_ref are all nullable, so a row can exist before it
        // has any of these references. _id, declared last, is the real key. finished and
        // stored_on_server are the only other required numeric columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `send_shipment` (`shipment_id` TEXT, `box_code` TEXT, `external_ref` TEXT, `source` TEXT NOT NULL, `destination` TEXT, `description` TEXT, `status` TEXT NOT NULL, `shipment_type` TEXT, `ptcName` TEXT, `created_time` INTEGER, `record_time` INTEGER, `last_modified_time` INTEGER, `ready_to_ship_time` INTEGER, `in_transit_time` INTEGER, `expected_delivery_time` INTEGER, `received_time` INTEGER, `finished` INTEGER NOT NULL, `stored_on_server` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Plain lookup index on box_code. Duplicates are allowed, so several shipments may carry
        // the same box code.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_send_shipment_box_code` ON `send_shipment` (`box_code`)");
        // Unique on shipment_id, yet many rows may have a NULL shipment_id, since NULLs never
        // clash in a SQLite unique index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_send_shipment_shipment_id` ON `send_shipment` (`shipment_id`)");
        // Non-unique index so queries that filter by status avoid a full scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_send_shipment_status` ON `send_shipment` (`status`)");
        // One row per sgtin recorded under a reference. insert_date is required, while the three
        // reference columns are optional, and nothing links these rows to send_shipment by a
        // foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `send_shipment_sgtin` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sgtin` TEXT NOT NULL, `shipment_id` TEXT, `box_code` TEXT, `external_ref` TEXT, `insert_date` INTEGER NOT NULL)");
        // This index and the next two each stop one sgtin from being recorded twice under the same
        // reference: inserting ('S1','SH1') twice fails here. A row with a NULL shipment_id never
        // conflicts in this index, so for such rows only the box_code or external_ref pair can
        // catch a repeat.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_send_shipment_sgtin_sgtin_shipment_id` ON `send_shipment_sgtin` (`sgtin`, `shipment_id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_send_shipment_sgtin_sgtin_box_code` ON `send_shipment_sgtin` (`sgtin`, `box_code`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_send_shipment_sgtin_sgtin_external_ref` ON `send_shipment_sgtin` (`sgtin`, `external_ref`)");
        // Single-column indexes on each reference serve lookups by shipment, box or external
        // reference alone. The composite indexes above lead with sgtin and are not suited to those
        // lookups.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_send_shipment_sgtin_shipment_id` ON `send_shipment_sgtin` (`shipment_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_send_shipment_sgtin_box_code` ON `send_shipment_sgtin` (`box_code`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_send_shipment_sgtin_external_ref` ON `send_shipment_sgtin` (`external_ref`)");
        // Unlike send_shipment, destination is NOT NULL here, so a summary row needs a destination
        // even where the full shipment row may lack one. There is no foreign key to send_shipment.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `send_shipment_summary` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shipment_id` TEXT, `box_code` TEXT, `external_ref` TEXT, `source` TEXT NOT NULL, `destination` TEXT NOT NULL, `status` TEXT NOT NULL, `shipment_type` TEXT, `created_time` INTEGER, `last_modified_time` INTEGER, `ready_to_ship_time` INTEGER)");
        // Non-unique lookup indexes on box_code and, below, external_ref. Several summaries may
        // share either value.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_send_shipment_summary_box_code` ON `send_shipment_summary` (`box_code`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_send_shipment_summary_external_ref` ON `send_shipment_summary` (`external_ref`)");
        // Unique on shipment_id, with the same NULL allowance as in send_shipment: any number of
        // summaries may lack an id.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_send_shipment_summary_shipment_id` ON `send_shipment_summary` (`shipment_id`)");
        // Status index for filtering summaries by state without a full scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_send_shipment_summary_status` ON `send_shipment_summary` (`status`)");
        // _id is an INTEGER PRIMARY KEY without AUTOINCREMENT, so the caller may choose the id and
        // writing the same id replaces or conflicts with the existing row. The three updated
        // columns are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `send_shipments_sync_meta_data` (`_id` INTEGER NOT NULL, `types_updated` INTEGER, `destinations_updated` INTEGER, `parcel_templates_updated` INTEGER, PRIMARY KEY(`_id`))");
        // Keyed by a required text shipment_id, so at most one notice per shipment id exists.
        // Besides the key, destination, status and expected are the only NOT NULL columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `incoming_shipment_notice` (`shipment_id` TEXT NOT NULL, `box_code` TEXT, `external_ref` TEXT, `source` TEXT, `destination` TEXT NOT NULL, `status` TEXT NOT NULL, `shipment_type` TEXT, `created_time` INTEGER, `last_modified_time` INTEGER, `ready_to_ship_time` INTEGER, `in_transit_time` INTEGER, `expected_delivery_time` INTEGER, `sent_quantity` INTEGER, `received_accuracy` REAL, `received_quantity` INTEGER, `refill_quantity` INTEGER, `expected` INTEGER NOT NULL, PRIMARY KEY(`shipment_id`))");
        // Status index for filtering notices by state.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_notice_status` ON `incoming_shipment_notice` (`status`)");
        // Keyed by a required text shipment_id. This is the parent of the four expected and
        // received detail tables below: their rows point at it and are deleted with it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `incoming_shipment` (`shipment_id` TEXT NOT NULL, `box_code` TEXT, `external_ref` TEXT, `source` TEXT, `destination` TEXT, `description` TEXT, `status` TEXT NOT NULL, `shipment_type` TEXT, `ptcName` TEXT, `created_time` INTEGER, `record_time` INTEGER, `last_modified_time` INTEGER, `ready_to_ship_time` INTEGER, `in_transit_time` INTEGER, `expected_delivery_time` INTEGER, `expected_quantity` INTEGER, `received_time` INTEGER, `received_accuracy` REAL, `received_quantity` INTEGER, PRIMARY KEY(`shipment_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_status` ON `incoming_shipment` (`status`)");
        // Detail rows carry the parent shipment_id plus their own _id, so one shipment may hold
        // many sgtins. Deleting the incoming_shipment row cascades to these rows while foreign
        // keys are on. An insert whose shipment_id has no parent row is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `incoming_shipment_expected_sgtin` (`shipment_id` TEXT NOT NULL, `sgtin` TEXT NOT NULL, `gtin` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`shipment_id`) REFERENCES `incoming_shipment`(`shipment_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The index on the foreign-key column keeps cascading deletes and per-shipment queries
        // from scanning the table. The gtin index below serves lookups by gtin across shipments.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_expected_sgtin_shipment_id` ON `incoming_shipment_expected_sgtin` (`shipment_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_expected_sgtin_gtin` ON `incoming_shipment_expected_sgtin` (`gtin`)");
        // Same parent link as the expected sgtin table, but it stores one count per gtin. quantity
        // is NOT NULL, so every row needs a number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `incoming_shipment_expected_gtin_quantity` (`shipment_id` TEXT NOT NULL, `gtin` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`shipment_id`) REFERENCES `incoming_shipment`(`shipment_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_expected_gtin_quantity_shipment_id` ON `incoming_shipment_expected_gtin_quantity` (`shipment_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_expected_gtin_quantity_gtin` ON `incoming_shipment_expected_gtin_quantity` (`gtin`)");
        // Received sgtins mirror the expected ones column for column and cascade from the same
        // parent, so expected and received sets can be compared by shipment_id and gtin.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `incoming_shipment_received_sgtin` (`shipment_id` TEXT NOT NULL, `sgtin` TEXT NOT NULL, `gtin` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`shipment_id`) REFERENCES `incoming_shipment`(`shipment_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_received_sgtin_shipment_id` ON `incoming_shipment_received_sgtin` (`shipment_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_received_sgtin_gtin` ON `incoming_shipment_received_sgtin` (`gtin`)");
        // Received counts per gtin, with the same shape and cascade as the expected counts table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `incoming_shipment_received_gtin_quantity` (`shipment_id` TEXT NOT NULL, `gtin` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`shipment_id`) REFERENCES `incoming_shipment`(`shipment_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_received_gtin_quantity_shipment_id` ON `incoming_shipment_received_gtin_quantity` (`shipment_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_incoming_shipment_received_gtin_quantity_gtin` ON `incoming_shipment_received_gtin_quantity` (`gtin`)");
        // Stands alone with its own AUTOINCREMENT id. shipmentIds is a single required TEXT
        // column, and log is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `incoming_shipment_local_received_shipments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shipmentIds` TEXT NOT NULL, `locationId` TEXT NOT NULL, `receivedTime` INTEGER NOT NULL, `sgtinCount` INTEGER NOT NULL, `status` TEXT NOT NULL, `useCase` TEXT NOT NULL, `log` TEXT)");
        // Each sgtin row must point at an existing local received-shipments id and is deleted with
        // it. No index on galteRiaId is declared here, and the schema check expects none,
        // so adding one means changing both places and the version.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `incoming_shipment_local_received_shipment_sgtin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `galteRiaId` INTEGER NOT NULL, `sgtin` TEXT NOT NULL, FOREIGN KEY(`galteRiaId`) REFERENCES `incoming_shipment_local_received_shipments`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Room's bookkeeping table. It appears in neither the tracker list nor the validator
        // because no entity maps to it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id keeps exactly one row however often this runs. The
        // hash literal must match the first string passed after the delegate, or RoomOpenHelper
        // rejects the file on its next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0a463a5ff33c659664b71133f1b15b59')");
      }

      // Drops all sixteen tables, then notifies the callbacks. Room calls this when it falls back
      // to a destructive migration, and createAllTables runs right after, so all stored rows are
      // lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `parcel_template`");
        _db.execSQL("DROP TABLE IF EXISTS `parcel_template_item`");
        _db.execSQL("DROP TABLE IF EXISTS `shipment_type`");
        _db.execSQL("DROP TABLE IF EXISTS `destination`");
        _db.execSQL("DROP TABLE IF EXISTS `send_shipment`");
        _db.execSQL("DROP TABLE IF EXISTS `send_shipment_sgtin`");
        _db.execSQL("DROP TABLE IF EXISTS `send_shipment_summary`");
        _db.execSQL("DROP TABLE IF EXISTS `send_shipments_sync_meta_data`");
        _db.execSQL("DROP TABLE IF EXISTS `incoming_shipment_notice`");
        _db.execSQL("DROP TABLE IF EXISTS `incoming_shipment`");
        _db.execSQL("DROP TABLE IF EXISTS `incoming_shipment_expected_sgtin`");
        _db.execSQL("DROP TABLE IF EXISTS `incoming_shipment_expected_gtin_quantity`");
        _db.execSQL("DROP TABLE IF EXISTS `incoming_shipment_received_sgtin`");
        _db.execSQL("DROP TABLE IF EXISTS `incoming_shipment_received_gtin_quantity`");
        _db.execSQL("DROP TABLE IF EXISTS `incoming_shipment_local_received_shipments`");
        _db.execSQL("DROP TABLE IF EXISTS `incoming_shipment_local_received_shipment_sgtin`");
        // mCallbacks is null when no callback was registered. Otherwise each callback hears
        // onDestructiveMigration once, in list order, after every table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file. It only forwards to the registered callbacks, so
      // table setup never depends on them.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on each open once the schema is current. mDatabase is set first so that DAO calls
      // made from the callbacks at the end use this connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection for the tables named in
        // createInvalidationTracker. It comes before the callbacks so that writes they make are
        // reported to observers.
        ShipmentsDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing needs to happen before migrations run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // After a migration, removes any FTS sync triggers left in the file. This schema declares no
      // FTS table, so no triggers are recreated afterwards.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks each of the sixteen tables in turn: it builds the expected TableInfo, reads the
      // live one with TableInfo.read and compares the two with equals. The first table that
      // differs ends the check with a message holding both descriptions, and RoomOpenHelper then
      // refuses the file. Tables after that one are never looked at.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The Column arguments are name, SQLite type, NOT NULL flag, 1-based position in the
        // primary key (0 when not part of it), default value and origin. A difference in any of
        // them makes the table mismatch.
        final HashMap<String, TableInfo.Column> _columnsLanvaRia = new HashMap<String, TableInfo.Column>(5);
        // Positions 1 and 2 record the composite key order (name, location) from the CREATE TABLE
        // statement. Swapping them would no longer match the live table.
        _columnsLanvaRia.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanvaRia.put("location", new TableInfo.Column("location", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanvaRia.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanvaRia.put("end_date", new TableInfo.Column("end_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanvaRia.put("item_type", new TableInfo.Column("item_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets are still compared, so a foreign key or index found on the live table would
        // make it differ.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanvaRia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanvaRia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanvaRia = new TableInfo("parcel_template", _columnsLanvaRia, _foreignKeysLanvaRia, _indicesLanvaRia);
        final TableInfo _existingLanvaRia = TableInfo.read(_db, "parcel_template");
        if (! _infoLanvaRia.equals(_existingLanvaRia)) {
          // The message names both the table and the entity class, so the exception that follows
          // points at the entity whose declaration no longer matches the file.
          return new RoomOpenHelper.ValidationResult(false, "parcel_template(com.galneto.retail.data.shipment.db.entity.LanvaRiaEntity).\n"
                  + " Expected:\n" + _infoLanvaRia + "\n"
                  + " Found:\n" + _existingLanvaRia);
        }
        // Four columns, with only _id in the key. Here name and location are plain columns that
        // feed the foreign key below.
        final HashMap<String, TableInfo.Column> _columnsLanvaRiaItem = new HashMap<String, TableInfo.Column>(4);
        _columnsLanvaRiaItem.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanvaRiaItem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanvaRiaItem.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanvaRiaItem.put("item", new TableInfo.Column("item", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanvaRiaItem = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action, child
        // columns and parent columns. CASCADE here therefore matches ON DELETE CASCADE in
        // createAllTables, even though the SQL lists ON UPDATE first.
        _foreignKeysLanvaRiaItem.add(new TableInfo.ForeignKey("parcel_template", "CASCADE", "NO ACTION", Arrays.asList("name", "location"), Arrays.asList("name", "location")));
        final HashSet<TableInfo.Index> _indicesLanvaRiaItem = new HashSet<TableInfo.Index>(1);
        // The Index arguments are index name, unique flag, columns and one sort order per column.
        // The name must match the CREATE INDEX name exactly.
        _indicesLanvaRiaItem.add(new TableInfo.Index("index_parcel_template_item_name_location", false, Arrays.asList("name", "location"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoLanvaRiaItem = new TableInfo("parcel_template_item", _columnsLanvaRiaItem, _foreignKeysLanvaRiaItem, _indicesLanvaRiaItem);
        final TableInfo _existingLanvaRiaItem = TableInfo.read(_db, "parcel_template_item");
        if (! _infoLanvaRiaItem.equals(_existingLanvaRiaItem)) {
          return new RoomOpenHelper.ValidationResult(false, "parcel_template_item(com.galneto.retail.data.shipment.db.entity.LanvaRiaItemEntity).\n"
                  + " Expected:\n" + _infoLanvaRiaItem + "\n"
                  + " Found:\n" + _existingLanvaRiaItem);
        }
        // All seven columns carry notNull true, matching their NOT NULL declarations, and only _id
        // is a key column.
        final HashMap<String, TableInfo.Column> _columnsShipmentType = new HashMap<String, TableInfo.Column>(7);
        _columnsShipmentType.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShipmentType.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShipmentType.put("allowed_destination_type", new TableInfo.Column("allowed_destination_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShipmentType.put("same_root_division_only", new TableInfo.Column("same_root_division_only", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShipmentType.put("requires_description", new TableInfo.Column("requires_description", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShipmentType.put("requires_ptc", new TableInfo.Column("requires_ptc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShipmentType.put("requires_external_ref", new TableInfo.Column("requires_external_ref", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShipmentType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShipmentType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShipmentType = new TableInfo("shipment_type", _columnsShipmentType, _foreignKeysShipmentType, _indicesShipmentType);
        final TableInfo _existingShipmentType = TableInfo.read(_db, "shipment_type");
        if (! _infoShipmentType.equals(_existingShipmentType)) {
          return new RoomOpenHelper.ValidationResult(false, "shipment_type(com.galneto.retail.data.shipment.db.entity.ShipmentTypeEntity).\n"
                  + " Expected:\n" + _infoShipmentType + "\n"
                  + " Found:\n" + _existingShipmentType);
        }
        // The capacity of 13 matches the thirteen columns. It only sizes the map and does not
        // affect the check.
        final HashMap<String, TableInfo.Column> _columnsDestination = new HashMap<String, TableInfo.Column>(13);
        _columnsDestination.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestination.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestination.put("store_type", new TableInfo.Column("store_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From here to the end of the table every column has notNull false, matching the optional
        // name, address and coordinate columns.
        _columnsDestination.put("shipment_type_name", new TableInfo.Column("shipment_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestination.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestination.put("address_line_1", new TableInfo.Column("address_line_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestination.put("address_line_2", new TableInfo.Column("address_line_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestination.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestination.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestination.put("postal_code", new TableInfo.Column("postal_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestination.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestination.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestination.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDestination = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDestination = new HashSet<TableInfo.Index>(1);
        // The true flag records uniqueness. A live index over the same columns that is not unique
        // would fail the check.
        _indicesDestination.add(new TableInfo.Index("index_destination_location_shipment_type_name", true, Arrays.asList("location", "shipment_type_name"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoDestination = new TableInfo("destination", _columnsDestination, _foreignKeysDestination, _indicesDestination);
        final TableInfo _existingDestination = TableInfo.read(_db, "destination");
        if (! _infoDestination.equals(_existingDestination)) {
          return new RoomOpenHelper.ValidationResult(false, "destination(com.galneto.retail.data.shipment.db.entity.DestinationEntity).\n"
                  + " Expected:\n" + _infoDestination + "\n"
                  + " Found:\n" + _existingDestination);
        }
        // Nineteen columns. _id sits last in the table yet is the only key column, at position 1.
        final HashMap<String, TableInfo.Column> _columnsSendShipment = new HashMap<String, TableInfo.Column>(19);
        _columnsSendShipment.put("shipment_id", new TableInfo.Column("shipment_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipment.put("box_code", new TableInfo.Column("box_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipment.put("external_ref", new TableInfo.Column("external_ref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipment.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipment.put("destination", new TableInfo.Column("destination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipment.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipment.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipment.put("shipment_type", new TableInfo.Column("shipment_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipment.put("ptcName", new TableInfo.Column("ptcName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipment.put("created_time", new TableInfo.Column("created_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipment.put("record_time", new TableInfo.Column("record_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipment.put("last_modified_time", new TableInfo.Column("last_modified_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipment.put("ready_to_ship_time", new TableInfo.Column("ready_to_ship_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipment.put("in_transit_time", new TableInfo.Column("in_transit_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipment.put("expected_delivery_time", new TableInfo.Column("expected_delivery_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipment.put("received_time", new TableInfo.Column("received_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Besides _id, finished and stored_on_server are the only required columns with the
        // INTEGER type in this table.
        _columnsSendShipment.put("finished", new TableInfo.Column("finished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipment.put("stored_on_server", new TableInfo.Column("stored_on_server", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipment.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSendShipment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSendShipment = new HashSet<TableInfo.Index>(3);
        _indicesSendShipment.add(new TableInfo.Index("index_send_shipment_box_code", false, Arrays.asList("box_code"), Arrays.asList("ASC")));
        // Only the shipment_id index is unique. The box_code and status indexes are plain lookups.
        _indicesSendShipment.add(new TableInfo.Index("index_send_shipment_shipment_id", true, Arrays.asList("shipment_id"), Arrays.asList("ASC")));
        _indicesSendShipment.add(new TableInfo.Index("index_send_shipment_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        final TableInfo _infoSendShipment = new TableInfo("send_shipment", _columnsSendShipment, _foreignKeysSendShipment, _indicesSendShipment);
        final TableInfo _existingSendShipment = TableInfo.read(_db, "send_shipment");
        if (! _infoSendShipment.equals(_existingSendShipment)) {
          return new RoomOpenHelper.ValidationResult(false, "send_shipment(com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentEntity).\n"
                  + " Expected:\n" + _infoSendShipment + "\n"
                  + " Found:\n" + _existingSendShipment);
        }
        // Six columns, keyed by _id. sgtin and insert_date are required, and the three references
        // are optional.
        final HashMap<String, TableInfo.Column> _columnsSendShipmentSgtin = new HashMap<String, TableInfo.Column>(6);
        _columnsSendShipmentSgtin.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipmentSgtin.put("sgtin", new TableInfo.Column("sgtin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipmentSgtin.put("shipment_id", new TableInfo.Column("shipment_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipmentSgtin.put("box_code", new TableInfo.Column("box_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipmentSgtin.put("external_ref", new TableInfo.Column("external_ref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipmentSgtin.put("insert_date", new TableInfo.Column("insert_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSendShipmentSgtin = new HashSet<TableInfo.ForeignKey>(0);
        // Six indexes: three unique sgtin pairs, then three single-column lookups, the same set
        // createAllTables builds.
        final HashSet<TableInfo.Index> _indicesSendShipmentSgtin = new HashSet<TableInfo.Index>(6);
        _indicesSendShipmentSgtin.add(new TableInfo.Index("index_send_shipment_sgtin_sgtin_shipment_id", true, Arrays.asList("sgtin", "shipment_id"), Arrays.asList("ASC", "ASC")));
        _indicesSendShipmentSgtin.add(new TableInfo.Index("index_send_shipment_sgtin_sgtin_box_code", true, Arrays.asList("sgtin", "box_code"), Arrays.asList("ASC", "ASC")));
        _indicesSendShipmentSgtin.add(new TableInfo.Index("index_send_shipment_sgtin_sgtin_external_ref", true, Arrays.asList("sgtin", "external_ref"), Arrays.asList("ASC", "ASC")));
        _indicesSendShipmentSgtin.add(new TableInfo.Index("index_send_shipment_sgtin_shipment_id", false, Arrays.asList("shipment_id"), Arrays.asList("ASC")));
        _indicesSendShipmentSgtin.add(new TableInfo.Index("index_send_shipment_sgtin_box_code", false, Arrays.asList("box_code"), Arrays.asList("ASC")));
        _indicesSendShipmentSgtin.add(new TableInfo.Index("index_send_shipment_sgtin_external_ref", false, Arrays.asList("external_ref"), Arrays.asList("ASC")));
        final TableInfo _infoSendShipmentSgtin = new TableInfo("send_shipment_sgtin", _columnsSendShipmentSgtin, _foreignKeysSendShipmentSgtin, _indicesSendShipmentSgtin);
        final TableInfo _existingSendShipmentSgtin = TableInfo.read(_db, "send_shipment_sgtin");
        if (! _infoSendShipmentSgtin.equals(_existingSendShipmentSgtin)) {
          return new RoomOpenHelper.ValidationResult(false, "send_shipment_sgtin(com.galneto.retail.data.shipment.db.entity.outgoing.SgtinEntity).\n"
                  + " Expected:\n" + _infoSendShipmentSgtin + "\n"
                  + " Found:\n" + _existingSendShipmentSgtin);
        }
        // Eleven columns. Compared with send_shipment it has no description, ptcName, finished or
        // stored_on_server and fewer timestamps, and destination is required.
        final HashMap<String, TableInfo.Column> _columnsSendShipmentSummary = new HashMap<String, TableInfo.Column>(11);
        _columnsSendShipmentSummary.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipmentSummary.put("shipment_id", new TableInfo.Column("shipment_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipmentSummary.put("box_code", new TableInfo.Column("box_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipmentSummary.put("external_ref", new TableInfo.Column("external_ref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipmentSummary.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is true here, unlike destination in send_shipment.
        _columnsSendShipmentSummary.put("destination", new TableInfo.Column("destination", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipmentSummary.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipmentSummary.put("shipment_type", new TableInfo.Column("shipment_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipmentSummary.put("created_time", new TableInfo.Column("created_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipmentSummary.put("last_modified_time", new TableInfo.Column("last_modified_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipmentSummary.put("ready_to_ship_time", new TableInfo.Column("ready_to_ship_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSendShipmentSummary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSendShipmentSummary = new HashSet<TableInfo.Index>(4);
        _indicesSendShipmentSummary.add(new TableInfo.Index("index_send_shipment_summary_box_code", false, Arrays.asList("box_code"), Arrays.asList("ASC")));
        _indicesSendShipmentSummary.add(new TableInfo.Index("index_send_shipment_summary_external_ref", false, Arrays.asList("external_ref"), Arrays.asList("ASC")));
        _indicesSendShipmentSummary.add(new TableInfo.Index("index_send_shipment_summary_shipment_id", true, Arrays.asList("shipment_id"), Arrays.asList("ASC")));
        _indicesSendShipmentSummary.add(new TableInfo.Index("index_send_shipment_summary_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        final TableInfo _infoSendShipmentSummary = new TableInfo("send_shipment_summary", _columnsSendShipmentSummary, _foreignKeysSendShipmentSummary, _indicesSendShipmentSummary);
        final TableInfo _existingSendShipmentSummary = TableInfo.read(_db, "send_shipment_summary");
        if (! _infoSendShipmentSummary.equals(_existingSendShipmentSummary)) {
          return new RoomOpenHelper.ValidationResult(false, "send_shipment_summary(com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentSummaryEntity).\n"
                  + " Expected:\n" + _infoSendShipmentSummary + "\n"
                  + " Found:\n" + _existingSendShipmentSummary);
        }
        // Four columns. _id is key position 1, and the three updated values are nullable integers.
        final HashMap<String, TableInfo.Column> _columnsSendShipmentsSyncMetaData = new HashMap<String, TableInfo.Column>(4);
        _columnsSendShipmentsSyncMetaData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipmentsSyncMetaData.put("types_updated", new TableInfo.Column("types_updated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipmentsSyncMetaData.put("destinations_updated", new TableInfo.Column("destinations_updated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendShipmentsSyncMetaData.put("parcel_templates_updated", new TableInfo.Column("parcel_templates_updated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSendShipmentsSyncMetaData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSendShipmentsSyncMetaData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSendShipmentsSyncMetaData = new TableInfo("send_shipments_sync_meta_data", _columnsSendShipmentsSyncMetaData, _foreignKeysSendShipmentsSyncMetaData, _indicesSendShipmentsSyncMetaData);
        final TableInfo _existingSendShipmentsSyncMetaData = TableInfo.read(_db, "send_shipments_sync_meta_data");
        if (! _infoSendShipmentsSyncMetaData.equals(_existingSendShipmentsSyncMetaData)) {
          return new RoomOpenHelper.ValidationResult(false, "send_shipments_sync_meta_data(com.galneto.retail.data.shipment.db.entity.outgoing.SyncMetaDataEntity).\n"
                  + " Expected:\n" + _infoSendShipmentsSyncMetaData + "\n"
                  + " Found:\n" + _existingSendShipmentsSyncMetaData);
        }
        // The table checked for JalbeVelEntity is incoming_shipment_notice, keyed by shipment_id
        // alone.
        final HashMap<String, TableInfo.Column> _columnsIncomingJalbeVel = new HashMap<String, TableInfo.Column>(17);
        _columnsIncomingJalbeVel.put("shipment_id", new TableInfo.Column("shipment_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingJalbeVel.put("box_code", new TableInfo.Column("box_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingJalbeVel.put("external_ref", new TableInfo.Column("external_ref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingJalbeVel.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingJalbeVel.put("destination", new TableInfo.Column("destination", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingJalbeVel.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingJalbeVel.put("shipment_type", new TableInfo.Column("shipment_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingJalbeVel.put("created_time", new TableInfo.Column("created_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingJalbeVel.put("last_modified_time", new TableInfo.Column("last_modified_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingJalbeVel.put("ready_to_ship_time", new TableInfo.Column("ready_to_ship_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingJalbeVel.put("in_transit_time", new TableInfo.Column("in_transit_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingJalbeVel.put("expected_delivery_time", new TableInfo.Column("expected_delivery_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingJalbeVel.put("sent_quantity", new TableInfo.Column("sent_quantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingJalbeVel.put("received_accuracy", new TableInfo.Column("received_accuracy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingJalbeVel.put("received_quantity", new TableInfo.Column("received_quantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingJalbeVel.put("refill_quantity", new TableInfo.Column("refill_quantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // expected is the one required INTEGER column of the notice table.
        _columnsIncomingJalbeVel.put("expected", new TableInfo.Column("expected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIncomingJalbeVel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIncomingJalbeVel = new HashSet<TableInfo.Index>(1);
        _indicesIncomingJalbeVel.add(new TableInfo.Index("index_incoming_shipment_notice_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        final TableInfo _infoIncomingJalbeVel = new TableInfo("incoming_shipment_notice", _columnsIncomingJalbeVel, _foreignKeysIncomingJalbeVel, _indicesIncomingJalbeVel);
        final TableInfo _existingIncomingJalbeVel = TableInfo.read(_db, "incoming_shipment_notice");
        if (! _infoIncomingJalbeVel.equals(_existingIncomingJalbeVel)) {
          return new RoomOpenHelper.ValidationResult(false, "incoming_shipment_notice(com.galneto.retail.data.shipment.db.entity.incoming.JalbeVelEntity).\n"
                  + " Expected:\n" + _infoIncomingJalbeVel + "\n"
                  + " Found:\n" + _existingIncomingJalbeVel);
        }
        // Nineteen columns keyed by shipment_id. expected_quantity and received_quantity are
        // nullable here, unlike the NOT NULL quantity in the count tables.
        final HashMap<String, TableInfo.Column> _columnsIncomingShipment = new HashMap<String, TableInfo.Column>(19);
        _columnsIncomingShipment.put("shipment_id", new TableInfo.Column("shipment_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipment.put("box_code", new TableInfo.Column("box_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipment.put("external_ref", new TableInfo.Column("external_ref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipment.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipment.put("destination", new TableInfo.Column("destination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipment.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipment.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipment.put("shipment_type", new TableInfo.Column("shipment_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipment.put("ptcName", new TableInfo.Column("ptcName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipment.put("created_time", new TableInfo.Column("created_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipment.put("record_time", new TableInfo.Column("record_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipment.put("last_modified_time", new TableInfo.Column("last_modified_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipment.put("ready_to_ship_time", new TableInfo.Column("ready_to_ship_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipment.put("in_transit_time", new TableInfo.Column("in_transit_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipment.put("expected_delivery_time", new TableInfo.Column("expected_delivery_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipment.put("expected_quantity", new TableInfo.Column("expected_quantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipment.put("received_time", new TableInfo.Column("received_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipment.put("received_accuracy", new TableInfo.Column("received_accuracy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipment.put("received_quantity", new TableInfo.Column("received_quantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIncomingShipment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIncomingShipment = new HashSet<TableInfo.Index>(1);
        _indicesIncomingShipment.add(new TableInfo.Index("index_incoming_shipment_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        final TableInfo _infoIncomingShipment = new TableInfo("incoming_shipment", _columnsIncomingShipment, _foreignKeysIncomingShipment, _indicesIncomingShipment);
        final TableInfo _existingIncomingShipment = TableInfo.read(_db, "incoming_shipment");
        if (! _infoIncomingShipment.equals(_existingIncomingShipment)) {
          return new RoomOpenHelper.ValidationResult(false, "incoming_shipment(com.galneto.retail.data.shipment.db.entity.incoming.ShipmentEntity).\n"
                  + " Expected:\n" + _infoIncomingShipment + "\n"
                  + " Found:\n" + _existingIncomingShipment);
        }
        // shipment_id is required but not a key column (position 0). _id is the key, so many rows
        // can share one shipment id.
        final HashMap<String, TableInfo.Column> _columnsIncomingShipmentExpectedSgtin = new HashMap<String, TableInfo.Column>(4);
        _columnsIncomingShipmentExpectedSgtin.put("shipment_id", new TableInfo.Column("shipment_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipmentExpectedSgtin.put("sgtin", new TableInfo.Column("sgtin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipmentExpectedSgtin.put("gtin", new TableInfo.Column("gtin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipmentExpectedSgtin.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIncomingShipmentExpectedSgtin = new HashSet<TableInfo.ForeignKey>(1);
        // The child shipment_id references incoming_shipment.shipment_id, with deletes cascading
        // and updates taking no action.
        _foreignKeysIncomingShipmentExpectedSgtin.add(new TableInfo.ForeignKey("incoming_shipment", "CASCADE", "NO ACTION", Arrays.asList("shipment_id"), Arrays.asList("shipment_id")));
        final HashSet<TableInfo.Index> _indicesIncomingShipmentExpectedSgtin = new HashSet<TableInfo.Index>(2);
        _indicesIncomingShipmentExpectedSgtin.add(new TableInfo.Index("index_incoming_shipment_expected_sgtin_shipment_id", false, Arrays.asList("shipment_id"), Arrays.asList("ASC")));
        _indicesIncomingShipmentExpectedSgtin.add(new TableInfo.Index("index_incoming_shipment_expected_sgtin_gtin", false, Arrays.asList("gtin"), Arrays.asList("ASC")));
        final TableInfo _infoIncomingShipmentExpectedSgtin = new TableInfo("incoming_shipment_expected_sgtin", _columnsIncomingShipmentExpectedSgtin, _foreignKeysIncomingShipmentExpectedSgtin, _indicesIncomingShipmentExpectedSgtin);
        final TableInfo _existingIncomingShipmentExpectedSgtin = TableInfo.read(_db, "incoming_shipment_expected_sgtin");
        if (! _infoIncomingShipmentExpectedSgtin.equals(_existingIncomingShipmentExpectedSgtin)) {
          return new RoomOpenHelper.ValidationResult(false, "incoming_shipment_expected_sgtin(com.galneto.retail.data.shipment.db.entity.incoming.ExpectedSgtinEntity).\n"
                  + " Expected:\n" + _infoIncomingShipmentExpectedSgtin + "\n"
                  + " Found:\n" + _existingIncomingShipmentExpectedSgtin);
        }
        // Same parent link as the expected sgtin check, plus a required quantity per gtin.
        final HashMap<String, TableInfo.Column> _columnsIncomingShipmentExpectedGtinQuantity = new HashMap<String, TableInfo.Column>(4);
        _columnsIncomingShipmentExpectedGtinQuantity.put("shipment_id", new TableInfo.Column("shipment_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipmentExpectedGtinQuantity.put("gtin", new TableInfo.Column("gtin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipmentExpectedGtinQuantity.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipmentExpectedGtinQuantity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIncomingShipmentExpectedGtinQuantity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysIncomingShipmentExpectedGtinQuantity.add(new TableInfo.ForeignKey("incoming_shipment", "CASCADE", "NO ACTION", Arrays.asList("shipment_id"), Arrays.asList("shipment_id")));
        final HashSet<TableInfo.Index> _indicesIncomingShipmentExpectedGtinQuantity = new HashSet<TableInfo.Index>(2);
        _indicesIncomingShipmentExpectedGtinQuantity.add(new TableInfo.Index("index_incoming_shipment_expected_gtin_quantity_shipment_id", false, Arrays.asList("shipment_id"), Arrays.asList("ASC")));
        _indicesIncomingShipmentExpectedGtinQuantity.add(new TableInfo.Index("index_incoming_shipment_expected_gtin_quantity_gtin", false, Arrays.asList("gtin"), Arrays.asList("ASC")));
        final TableInfo _infoIncomingShipmentExpectedGtinQuantity = new TableInfo("incoming_shipment_expected_gtin_quantity", _columnsIncomingShipmentExpectedGtinQuantity, _foreignKeysIncomingShipmentExpectedGtinQuantity, _indicesIncomingShipmentExpectedGtinQuantity);
        final TableInfo _existingIncomingShipmentExpectedGtinQuantity = TableInfo.read(_db, "incoming_shipment_expected_gtin_quantity");
        if (! _infoIncomingShipmentExpectedGtinQuantity.equals(_existingIncomingShipmentExpectedGtinQuantity)) {
          return new RoomOpenHelper.ValidationResult(false, "incoming_shipment_expected_gtin_quantity(com.galneto.retail.data.shipment.db.entity.incoming.ExpectedGtinQuantityEntity).\n"
                  + " Expected:\n" + _infoIncomingShipmentExpectedGtinQuantity + "\n"
                  + " Found:\n" + _existingIncomingShipmentExpectedGtinQuantity);
        }
        // The received sgtin check repeats the expected sgtin shape, including the cascade and
        // both indexes.
        final HashMap<String, TableInfo.Column> _columnsIncomingShipmentReceivedSgtin = new HashMap<String, TableInfo.Column>(4);
        _columnsIncomingShipmentReceivedSgtin.put("shipment_id", new TableInfo.Column("shipment_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipmentReceivedSgtin.put("sgtin", new TableInfo.Column("sgtin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipmentReceivedSgtin.put("gtin", new TableInfo.Column("gtin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipmentReceivedSgtin.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIncomingShipmentReceivedSgtin = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysIncomingShipmentReceivedSgtin.add(new TableInfo.ForeignKey("incoming_shipment", "CASCADE", "NO ACTION", Arrays.asList("shipment_id"), Arrays.asList("shipment_id")));
        final HashSet<TableInfo.Index> _indicesIncomingShipmentReceivedSgtin = new HashSet<TableInfo.Index>(2);
        _indicesIncomingShipmentReceivedSgtin.add(new TableInfo.Index("index_incoming_shipment_received_sgtin_shipment_id", false, Arrays.asList("shipment_id"), Arrays.asList("ASC")));
        _indicesIncomingShipmentReceivedSgtin.add(new TableInfo.Index("index_incoming_shipment_received_sgtin_gtin", false, Arrays.asList("gtin"), Arrays.asList("ASC")));
        final TableInfo _infoIncomingShipmentReceivedSgtin = new TableInfo("incoming_shipment_received_sgtin", _columnsIncomingShipmentReceivedSgtin, _foreignKeysIncomingShipmentReceivedSgtin, _indicesIncomingShipmentReceivedSgtin);
        final TableInfo _existingIncomingShipmentReceivedSgtin = TableInfo.read(_db, "incoming_shipment_received_sgtin");
        if (! _infoIncomingShipmentReceivedSgtin.equals(_existingIncomingShipmentReceivedSgtin)) {
          return new RoomOpenHelper.ValidationResult(false, "incoming_shipment_received_sgtin(com.galneto.retail.data.shipment.db.entity.incoming.ReceivedSgtinEntity).\n"
                  + " Expected:\n" + _infoIncomingShipmentReceivedSgtin + "\n"
                  + " Found:\n" + _existingIncomingShipmentReceivedSgtin);
        }
        // The received count check repeats the expected count shape.
        final HashMap<String, TableInfo.Column> _columnsIncomingShipmentReceivedGtinQuantity = new HashMap<String, TableInfo.Column>(4);
        _columnsIncomingShipmentReceivedGtinQuantity.put("shipment_id", new TableInfo.Column("shipment_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipmentReceivedGtinQuantity.put("gtin", new TableInfo.Column("gtin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipmentReceivedGtinQuantity.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipmentReceivedGtinQuantity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIncomingShipmentReceivedGtinQuantity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysIncomingShipmentReceivedGtinQuantity.add(new TableInfo.ForeignKey("incoming_shipment", "CASCADE", "NO ACTION", Arrays.asList("shipment_id"), Arrays.asList("shipment_id")));
        final HashSet<TableInfo.Index> _indicesIncomingShipmentReceivedGtinQuantity = new HashSet<TableInfo.Index>(2);
        _indicesIncomingShipmentReceivedGtinQuantity.add(new TableInfo.Index("index_incoming_shipment_received_gtin_quantity_shipment_id", false, Arrays.asList("shipment_id"), Arrays.asList("ASC")));
        _indicesIncomingShipmentReceivedGtinQuantity.add(new TableInfo.Index("index_incoming_shipment_received_gtin_quantity_gtin", false, Arrays.asList("gtin"), Arrays.asList("ASC")));
        final TableInfo _infoIncomingShipmentReceivedGtinQuantity = new TableInfo("incoming_shipment_received_gtin_quantity", _columnsIncomingShipmentReceivedGtinQuantity, _foreignKeysIncomingShipmentReceivedGtinQuantity, _indicesIncomingShipmentReceivedGtinQuantity);
        final TableInfo _existingIncomingShipmentReceivedGtinQuantity = TableInfo.read(_db, "incoming_shipment_received_gtin_quantity");
        if (! _infoIncomingShipmentReceivedGtinQuantity.equals(_existingIncomingShipmentReceivedGtinQuantity)) {
          return new RoomOpenHelper.ValidationResult(false, "incoming_shipment_received_gtin_quantity(com.galneto.retail.data.shipment.db.entity.incoming.ReceivedGtinQuantityEntity).\n"
                  + " Expected:\n" + _infoIncomingShipmentReceivedGtinQuantity + "\n"
                  + " Found:\n" + _existingIncomingShipmentReceivedGtinQuantity);
        }
        // Eight columns. log is the only optional one, and no foreign keys or indexes are
        // expected.
        final HashMap<String, TableInfo.Column> _columnsIncomingShipmentLocalGalteRia = new HashMap<String, TableInfo.Column>(8);
        _columnsIncomingShipmentLocalGalteRia.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipmentLocalGalteRia.put("shipmentIds", new TableInfo.Column("shipmentIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipmentLocalGalteRia.put("locationId", new TableInfo.Column("locationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipmentLocalGalteRia.put("receivedTime", new TableInfo.Column("receivedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipmentLocalGalteRia.put("sgtinCount", new TableInfo.Column("sgtinCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipmentLocalGalteRia.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipmentLocalGalteRia.put("useCase", new TableInfo.Column("useCase", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipmentLocalGalteRia.put("log", new TableInfo.Column("log", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIncomingShipmentLocalGalteRia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIncomingShipmentLocalGalteRia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIncomingShipmentLocalGalteRia = new TableInfo("incoming_shipment_local_received_shipments", _columnsIncomingShipmentLocalGalteRia, _foreignKeysIncomingShipmentLocalGalteRia, _indicesIncomingShipmentLocalGalteRia);
        final TableInfo _existingIncomingShipmentLocalGalteRia = TableInfo.read(_db, "incoming_shipment_local_received_shipments");
        if (! _infoIncomingShipmentLocalGalteRia.equals(_existingIncomingShipmentLocalGalteRia)) {
          return new RoomOpenHelper.ValidationResult(false, "incoming_shipment_local_received_shipments(com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaEntity).\n"
                  + " Expected:\n" + _infoIncomingShipmentLocalGalteRia + "\n"
                  + " Found:\n" + _existingIncomingShipmentLocalGalteRia);
        }
        // Three required columns. id is the key, and galteRiaId carries the link to the parent
        // table.
        final HashMap<String, TableInfo.Column> _columnsIncomingShipmentLocalReceivedShipmentSgtin = new HashMap<String, TableInfo.Column>(3);
        _columnsIncomingShipmentLocalReceivedShipmentSgtin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipmentLocalReceivedShipmentSgtin.put("galteRiaId", new TableInfo.Column("galteRiaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncomingShipmentLocalReceivedShipmentSgtin.put("sgtin", new TableInfo.Column("sgtin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIncomingShipmentLocalReceivedShipmentSgtin = new HashSet<TableInfo.ForeignKey>(1);
        // Child column galteRiaId maps to the parent's id; the argument order is child
        // list, then parent list.
        _foreignKeysIncomingShipmentLocalReceivedShipmentSgtin.add(new TableInfo.ForeignKey("incoming_shipment_local_received_shipments", "CASCADE", "NO ACTION", Arrays.asList("galteRiaId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesIncomingShipmentLocalReceivedShipmentSgtin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIncomingShipmentLocalReceivedShipmentSgtin = new TableInfo("incoming_shipment_local_received_shipment_sgtin", _columnsIncomingShipmentLocalReceivedShipmentSgtin, _foreignKeysIncomingShipmentLocalReceivedShipmentSgtin, _indicesIncomingShipmentLocalReceivedShipmentSgtin);
        final TableInfo _existingIncomingShipmentLocalReceivedShipmentSgtin = TableInfo.read(_db, "incoming_shipment_local_received_shipment_sgtin");
        if (! _infoIncomingShipmentLocalReceivedShipmentSgtin.equals(_existingIncomingShipmentLocalReceivedShipmentSgtin)) {
          return new RoomOpenHelper.ValidationResult(false, "incoming_shipment_local_received_shipment_sgtin(com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaSgtinEntity).\n"
                  + " Expected:\n" + _infoIncomingShipmentLocalReceivedShipmentSgtin + "\n"
                  + " Found:\n" + _existingIncomingShipmentLocalReceivedShipmentSgtin);
        }
        // Reached only when all sixteen tables match. true with a null message lets the open
        // continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0a463a5ff33c659664b71133f1b15b59", "8b6899b68989053ab28bf7de0ebe742e");
    // The platform configuration carries the app context, the file name from Room's configuration
    // and the RoomOpenHelper as callback. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The factory from the configuration chooses the SQLite helper that backs the database. The
    // helper is returned unopened, and the file is opened when a database is first requested from
    // it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(builder);
    return _helper;
  }

  // Deletes every row of every table in one transaction, then checkpoints and vacuums to shrink
  // the file. The schema and the room_master_table row stay in place.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase, so the invalidation tracker sees the deletes
      // and notifies observers once it ends.
      super.beginTransaction();
      // Defers foreign-key checks to commit, so deleting parents and children in any order cannot
      // fail midway. By commit every table is empty and no reference is left dangling.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // The order follows the table list. With foreign keys on, deleting parent rows also cascades
      // to their children, so the later child DELETE statements only clear what remains.
      _db.execSQL("DELETE FROM `parcel_template`");
      _db.execSQL("DELETE FROM `parcel_template_item`");
      _db.execSQL("DELETE FROM `shipment_type`");
      _db.execSQL("DELETE FROM `destination`");
      _db.execSQL("DELETE FROM `send_shipment`");
      _db.execSQL("DELETE FROM `send_shipment_sgtin`");
      _db.execSQL("DELETE FROM `send_shipment_summary`");
      _db.execSQL("DELETE FROM `send_shipments_sync_meta_data`");
      _db.execSQL("DELETE FROM `incoming_shipment_notice`");
      _db.execSQL("DELETE FROM `incoming_shipment`");
      _db.execSQL("DELETE FROM `incoming_shipment_expected_sgtin`");
      _db.execSQL("DELETE FROM `incoming_shipment_expected_gtin_quantity`");
      _db.execSQL("DELETE FROM `incoming_shipment_received_sgtin`");
      _db.execSQL("DELETE FROM `incoming_shipment_received_gtin_quantity`");
      _db.execSQL("DELETE FROM `incoming_shipment_local_received_shipments`");
      _db.execSQL("DELETE FROM `incoming_shipment_local_received_shipment_sgtin`");
      // Without this mark, endTransaction rolls back, and if any DELETE threw, every row stays in
      // place.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, closing the transaction before the file
      // maintenance below.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file. The returned cursor
      // is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. When clearAllTables is called within an outer
      // transaction, the rows are still deleted on that transaction's commit, but the file is not
      // compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // No auto-migrations are declared, so only migrations supplied to the builder can move a file
  // from an older version up to 9.
  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  // With no auto-migrations, no AutoMigrationSpec classes are required, and the empty set tells
  // the builder it need not supply any.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO interface to the converter classes its implementation asks for, and Room checks
  // these against the converters given to the builder. There are eleven entries, one per DAO
  // accessor.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LanvaRiaDao.class, LanvaRiaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DestinationDao.class, DestinationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SyncMetaDataDao.class, SyncMetaDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShipmentTypesDao.class, ShipmentTypesDao_Impl.getRequiredConverters());
    // Written with its package because the imported ShipmentDao is the incoming one; the two
    // interfaces share a simple name.
    _typeConvertersMap.put(com.galneto.retail.data.shipment.db.dao.outgoing.ShipmentDao.class, com.galneto.retail.data.shipment.db.dao.outgoing.ShipmentDao_Impl.getRequiredConverters());
    // This ShipmentDao is the incoming interface, paired with ShipmentDao_Impl to match
    // incomingShipmentDao.
    _typeConvertersMap.put(ShipmentDao.class, ShipmentDao_Impl.getRequiredConverters());
    // Each value comes from the matching implementation's static getRequiredConverters, so each
    // key must be paired with the _Impl of the same interface.
    _typeConvertersMap.put(ShipmentContentDao.class, ShipmentContentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(JalbeVelDao.class, JalbeVelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalGalteRiaDao.class, LocalGalteRiaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShipmentSummaryDao.class, ShipmentSummaryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShipmentSgtinDao.class, ShipmentSgtinDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation. Once the field is set, the first read returns it without
  // locking; otherwise the null test is repeated under the monitor. If two threads arrive
  // together, both see null, one builds LanvaRiaDao_Impl, and the other enters second, finds the
  // field set and returns the same object.
  @Override
  public LanvaRiaDao lanvaRiaDao() {
    if (lanvaRiaDao != null) {
      return lanvaRiaDao;
    } else {
      // All DAO accessors lock the same monitor, this database, so building one DAO briefly blocks
      // first calls to the others.
      synchronized(this) {
        if(lanvaRiaDao == null) {
          lanvaRiaDao = new LanvaRiaDao_Impl(this);
        }
        return lanvaRiaDao;
      }
    }
  }

  // Same lazy pattern. Every caller gets the single DestinationDao_Impl bound to this database.
  @Override
  public DestinationDao destinationDao() {
    if (destinationDao != null) {
      return destinationDao;
    } else {
      synchronized(this) {
        if(destinationDao == null) {
          destinationDao = new DestinationDao_Impl(this);
        }
        return destinationDao;
      }
    }
  }

  // Returns shipmentTypeDao, the field whose name lacks the s, following the same double-checked
  // pattern.
  @Override
  public ShipmentTypesDao shipmentTypesDao() {
    if (shipmentTypeDao != null) {
      return shipmentTypeDao;
    } else {
      synchronized(this) {
        if(shipmentTypeDao == null) {
          shipmentTypeDao = new ShipmentTypesDao_Impl(this);
        }
        return shipmentTypeDao;
      }
    }
  }

  // Returns the incoming ShipmentDao, built from the imported ShipmentDao_Impl on first call.
  @Override
  public ShipmentDao incomingShipmentDao() {
    if (incomingShipmentDao != null) {
      return incomingShipmentDao;
    } else {
      synchronized(this) {
        if(incomingShipmentDao == null) {
          incomingShipmentDao = new ShipmentDao_Impl(this);
        }
        return incomingShipmentDao;
      }
    }
  }

  // Returns the outgoing ShipmentDao. The return type and the implementation class are both
  // package-qualified because their simple names are taken by the incoming pair.
  @Override
  public com.galneto.retail.data.shipment.db.dao.outgoing.ShipmentDao shipmentDao() {
    if (sendShipmentDao != null) {
      return sendShipmentDao;
    } else {
      synchronized(this) {
        if(sendShipmentDao == null) {
          sendShipmentDao = new com.galneto.retail.data.shipment.db.dao.outgoing.ShipmentDao_Impl(this);
        }
        return sendShipmentDao;
      }
    }
  }

  // The accessor and the field it uses have different names: incomingShipmentContentDao() fills
  // and returns incomingShipmentSgtinDao.
  @Override
  public ShipmentContentDao incomingShipmentContentDao() {
    if (incomingShipmentSgtinDao != null) {
      return incomingShipmentSgtinDao;
    } else {
      synchronized(this) {
        if(incomingShipmentSgtinDao == null) {
          incomingShipmentSgtinDao = new ShipmentContentDao_Impl(this);
        }
        return incomingShipmentSgtinDao;
      }
    }
  }

  // Builds LocalGalteRiaDao_Impl on first use and reuses it afterwards.
  @Override
  public LocalGalteRiaDao incomingShipmentLocalGalteRiaDao() {
    if (localGalteRiaDao != null) {
      return localGalteRiaDao;
    } else {
      synchronized(this) {
        if(localGalteRiaDao == null) {
          localGalteRiaDao = new LocalGalteRiaDao_Impl(this);
        }
        return localGalteRiaDao;
      }
    }
  }

  // Lazily builds the SyncMetaDataDao_Impl bound to this database.
  @Override
  public SyncMetaDataDao syncMetaDataDao() {
    if (syncMetaDataDao != null) {
      return syncMetaDataDao;
    } else {
      synchronized(this) {
        if(syncMetaDataDao == null) {
          syncMetaDataDao = new SyncMetaDataDao_Impl(this);
        }
        return syncMetaDataDao;
      }
    }
  }

  // Builds JalbeVelDao_Impl on first use under the shared monitor.
  @Override
  public JalbeVelDao incomingJalbeVelDao() {
    if (incomingJalbeVelDao != null) {
      return incomingJalbeVelDao;
    } else {
      synchronized(this) {
        if(incomingJalbeVelDao == null) {
          incomingJalbeVelDao = new JalbeVelDao_Impl(this);
        }
        return incomingJalbeVelDao;
      }
    }
  }

  // Lazily builds the ShipmentSummaryDao_Impl held in sendShipmentSummaryDao.
  @Override
  public ShipmentSummaryDao shipmentSummaryDao() {
    if (sendShipmentSummaryDao != null) {
      return sendShipmentSummaryDao;
    } else {
      synchronized(this) {
        if(sendShipmentSummaryDao == null) {
          sendShipmentSummaryDao = new ShipmentSummaryDao_Impl(this);
        }
        return sendShipmentSummaryDao;
      }
    }
  }

  // Lazily builds the ShipmentSgtinDao_Impl held in sendShipmentSgtinDao, under the same monitor
  // as the other accessors.
  @Override
  public ShipmentSgtinDao shipmentSgtinDao() {
    if (sendShipmentSgtinDao != null) {
      return sendShipmentSgtinDao;
    } else {
      synchronized(this) {
        if(sendShipmentSgtinDao == null) {
          sendShipmentSgtinDao = new ShipmentSgtinDao_Impl(this);
        }
        return sendShipmentSgtinDao;
      }
    }
  }
}
