/*
 * Implements a Room database over four tables: search lists, the items on each list, per-item
 * observations keyed by epcHex, and a sync metadata table. The base class calls createOpenHelper
 * and createInvalidationTracker when it builds the database. The RoomOpenHelper delegate creates,
 * drops, opens and validates the schema at version 8, and onOpen stores the opened handle and
 * starts invalidation tracking. The DAO is created lazily from this instance and then shared, and
 * clearAllTables empties every table in one transaction. Deleting a list removes its items, and
 * their observations, through cascading foreign keys that onOpen switches on for each connection.
 */
package com.galneto.retail.data.searchlists.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.galneto.retail.data.searchlists.db.dao.SearchListsDao;
import searchlist.db.SearchListDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchListDatabase_Impl extends SearchListDatabase {
  // Marked volatile so the double-checked lazy initialisation below hands other threads a fully
  // constructed DAO.
  private volatile SearchListsDao searchListDao;

  @Override
  public SearchListsDao getSearchListsDao() {
    // The fast path reads without locking. The second null check inside the lock stops two threads
    // that both saw null from building two DAOs, so every caller gets the same instance.
    if (searchListDao != null) {
      return searchListDao;
    } else {
      synchronized(this) {
        if(searchListDao == null) {
          searchListDao = new SearchListDaoImpl(this);
        }
        return searchListDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The listed names must match the tables created below, because observers registered through
    // the tracker are notified only for these tables. There are no shadow tables or views, so both
    // maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_lists","search_list_items","search_lists_sync_meta_data","prepare_checked_observation");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The schema version passed to the delegate is 8. Changing any table means raising it together
    // with both hashes passed at the end of this constructor call and the hash inserted into
    // room_master_table.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db
          ) {
        // finished_at is the only nullable column here. The dates and created_at are stored as
        // INTEGER, and the separate hash index lets lookups by hash avoid a full scan.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_lists` (`id` TEXT NOT NULL, `location` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `type` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `start_date` INTEGER NOT NULL, `end_date` INTEGER NOT NULL, `finished_at` INTEGER, `item_type` TEXT NOT NULL, `hash` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_lists_hash` ON `search_lists` (`hash`)");
        // The composite primary key allows an item at most once per list. ON DELETE CASCADE
        // removes a list's items when its search_lists row is deleted, but only while foreign keys
        // are enabled (see onOpen).
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_list_items` (`searchListId` TEXT NOT NULL, `item` TEXT NOT NULL, `quantity` INTEGER, `action` TEXT, `checked` INTEGER NOT NULL, PRIMARY KEY(`searchListId`, `item`), FOREIGN KEY(`searchListId`) REFERENCES `search_lists`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_list_items_searchListId` ON `search_list_items` (`searchListId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_lists_sync_meta_data` (`_id` INTEGER NOT NULL, `retrieved_on` INTEGER, `count` INTEGER NOT NULL, `total_count` INTEGER NOT NULL, `is_initial_sync_finished` INTEGER NOT NULL, `is_last_sync_failed` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // The foreign key targets both key columns of search_list_items, so observations disappear
        // with their item and therefore with its list. The three-column key lets one item hold
        // several different epcHex values, but not the same value twice.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `prepare_checked_observation` (`searchListId` TEXT NOT NULL, `item` TEXT NOT NULL, `epcHex` TEXT NOT NULL, PRIMARY KEY(`searchListId`, `item`, `epcHex`), FOREIGN KEY(`searchListId`, `item`) REFERENCES `search_list_items`(`searchListId`, `item`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_prepare_checked_observation_searchListId_item` ON `prepare_checked_observation` (`searchListId`, `item`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash must equal the first hash passed to RoomOpenHelper below.
        // RoomOpenHelper compares the stored value with it on open to detect a schema that doesn't
        // match this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '655ae17df3ec630693acb68da28441e1')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Runs during a destructive migration. After the drops, each registered callback is told
        // through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `search_lists`");
        _db.execSQL("DROP TABLE IF EXISTS `search_list_items`");
        _db.execSQL("DROP TABLE IF EXISTS `search_lists_sync_meta_data`");
        _db.execSQL("DROP TABLE IF EXISTS `prepare_checked_observation`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        // Forwards first-time creation to the callbacks added on the builder. mCallbacks is null
        // when none were added, hence the check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The handle is stored first, so the base class already sees the open database while
        // tracking is set up and callbacks run.
        SearchListDatabase_Impl.this.mDatabase = _db;
        // SQLite enables foreign-key enforcement per connection and leaves it off by default, so
        // it is switched on at every open. Without it, the CASCADE clauses above would never fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before migrations run. None of these tables are FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase _db
      ) {
        // Each table's expected shape is rebuilt here and compared with what TableInfo.read finds
        // in the live file. The first mismatch returns a failing result, and later tables are not
        // checked. The fourth Column argument is the primary-key position, 1 for id and 0 for
        // columns outside the key.
        final HashMap<String, TableInfo.Column> _columnsSearchLists = new HashMap<String, TableInfo.Column>(11);
        _columnsSearchLists.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSearchLists.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, 1));
        _columnsSearchLists.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSearchLists.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsSearchLists.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsSearchLists.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsSearchLists.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, 1));
        _columnsSearchLists.put("end_date", new TableInfo.Column("end_date", "INTEGER", true, 0, null, 1));
        _columnsSearchLists.put("finished_at", new TableInfo.Column("finished_at", "INTEGER", false, 0, null, 1));
        _columnsSearchLists.put("item_type", new TableInfo.Column("item_type", "TEXT", true, 0, null, 1));
        _columnsSearchLists.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchLists = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchLists = new HashSet<TableInfo.Index>(1);
        // This is a non-unique ascending index on hash, matching the CREATE INDEX statement in
        // createAllTables.
        _indicesSearchLists.add(new TableInfo.Index("index_search_lists_hash", false, Arrays.asList("hash"), Arrays.asList("ASC")));
        final TableInfo _infoSearchLists = new TableInfo("search_lists", _columnsSearchLists, _foreignKeysSearchLists, _indicesSearchLists);
        final TableInfo _existingSearchLists = TableInfo.read(_db, "search_lists");
        // TableInfo equality covers columns, foreign keys and indices. Any drift, such as
        // finished_at becoming NOT NULL, fails here with both dumps in the message.
        if (! _infoSearchLists.equals(_existingSearchLists)) {
          return new RoomOpenHelper.ValidationResult(false, "search_lists(com.galneto.retail.data.searchlists.db.entity.SearchListEntity).\n"
                  + " Expected:\n" + _infoSearchLists + "\n"
                  + " Found:\n" + _existingSearchLists);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchListItems = new HashMap<String, TableInfo.Column>(5);
        // Positions 1 and 2 mark searchListId and item as the first and second key columns,
        // matching PRIMARY KEY(searchListId, item).
        _columnsSearchListItems.put("searchListId", new TableInfo.Column("searchListId", "TEXT", true, 1, null, 1));
        _columnsSearchListItems.put("item", new TableInfo.Column("item", "TEXT", true, 2, null, 1));
        _columnsSearchListItems.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0, null, 1));
        _columnsSearchListItems.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsSearchListItems.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchListItems = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the on-delete action CASCADE, the on-update
        // action NO ACTION, then the local and referenced columns. They must agree with the clause
        // in the CREATE TABLE statement.
        _foreignKeysSearchListItems.add(new TableInfo.ForeignKey("search_lists", "CASCADE", "NO ACTION", Arrays.asList("searchListId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSearchListItems = new HashSet<TableInfo.Index>(1);
        _indicesSearchListItems.add(new TableInfo.Index("index_search_list_items_searchListId", false, Arrays.asList("searchListId"), Arrays.asList("ASC")));
        final TableInfo _infoSearchListItems = new TableInfo("search_list_items", _columnsSearchListItems, _foreignKeysSearchListItems, _indicesSearchListItems);
        final TableInfo _existingSearchListItems = TableInfo.read(_db, "search_list_items");
        if (! _infoSearchListItems.equals(_existingSearchListItems)) {
          return new RoomOpenHelper.ValidationResult(false, "search_list_items(com.galneto.retail.data.searchlists.db.entity.SearchListItemEntity).\n"
                  + " Expected:\n" + _infoSearchListItems + "\n"
                  + " Found:\n" + _existingSearchListItems);
        }
        // This table has no foreign keys or indexes, so both sets below stay empty and the live
        // table must have none either.
        final HashMap<String, TableInfo.Column> _columnsSearchListsSyncMetaData = new HashMap<String, TableInfo.Column>(6);
        _columnsSearchListsSyncMetaData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsSearchListsSyncMetaData.put("retrieved_on", new TableInfo.Column("retrieved_on", "INTEGER", false, 0, null, 1));
        _columnsSearchListsSyncMetaData.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        _columnsSearchListsSyncMetaData.put("total_count", new TableInfo.Column("total_count", "INTEGER", true, 0, null, 1));
        _columnsSearchListsSyncMetaData.put("is_initial_sync_finished", new TableInfo.Column("is_initial_sync_finished", "INTEGER", true, 0, null, 1));
        _columnsSearchListsSyncMetaData.put("is_last_sync_failed", new TableInfo.Column("is_last_sync_failed", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchListsSyncMetaData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchListsSyncMetaData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchListsSyncMetaData = new TableInfo("search_lists_sync_meta_data", _columnsSearchListsSyncMetaData, _foreignKeysSearchListsSyncMetaData, _indicesSearchListsSyncMetaData);
        final TableInfo _existingSearchListsSyncMetaData = TableInfo.read(_db, "search_lists_sync_meta_data");
        if (! _infoSearchListsSyncMetaData.equals(_existingSearchListsSyncMetaData)) {
          return new RoomOpenHelper.ValidationResult(false, "search_lists_sync_meta_data(com.galneto.retail.data.searchlists.db.entity.SearchListSyncMetaDataEntity).\n"
                  + " Expected:\n" + _infoSearchListsSyncMetaData + "\n"
                  + " Found:\n" + _existingSearchListsSyncMetaData);
        }
        final HashMap<String, TableInfo.Column> _columnsPrepareCheckedObservation = new HashMap<String, TableInfo.Column>(3);
        // Positions 1 to 3 follow the order of the three-column primary key.
        _columnsPrepareCheckedObservation.put("searchListId", new TableInfo.Column("searchListId", "TEXT", true, 1, null, 1));
        _columnsPrepareCheckedObservation.put("item", new TableInfo.Column("item", "TEXT", true, 2, null, 1));
        _columnsPrepareCheckedObservation.put("epcHex", new TableInfo.Column("epcHex", "TEXT", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrepareCheckedObservation = new HashSet<TableInfo.ForeignKey>(1);
        // The two-column reference pairs searchListId and item with the same columns in
        // search_list_items, in that order.
        _foreignKeysPrepareCheckedObservation.add(new TableInfo.ForeignKey("search_list_items", "CASCADE", "NO ACTION", Arrays.asList("searchListId", "item"), Arrays.asList("searchListId", "item")));
        final HashSet<TableInfo.Index> _indicesPrepareCheckedObservation = new HashSet<TableInfo.Index>(1);
        _indicesPrepareCheckedObservation.add(new TableInfo.Index("index_prepare_checked_observation_searchListId_item", false, Arrays.asList("searchListId", "item"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoPrepareCheckedObservation = new TableInfo("prepare_checked_observation", _columnsPrepareCheckedObservation, _foreignKeysPrepareCheckedObservation, _indicesPrepareCheckedObservation);
        final TableInfo _existingPrepareCheckedObservation = TableInfo.read(_db, "prepare_checked_observation");
        if (! _infoPrepareCheckedObservation.equals(_existingPrepareCheckedObservation)) {
          return new RoomOpenHelper.ValidationResult(false, "prepare_checked_observation(com.galneto.retail.data.searchlists.db.entity.PrepareItemCheckedObservationEntity).\n"
                  + " Expected:\n" + _infoPrepareCheckedObservation + "\n"
                  + " Found:\n" + _existingPrepareCheckedObservation);
        }
        // Reached only when all four tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "655ae17df3ec630693acb68da28441e1", "d5ce0e6f616c5169437970ec3da4f011");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The configured factory builds the actual helper. RoomOpenHelper is installed as its
    // callback, so create, open and migrate events reach the delegate above.
    final SupportSQLiteOpenHelper _db = configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder);
    return _db;
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, because the deletes, checkpoint and VACUUM below are
    // blocking file work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Postpones foreign-key checks until commit, so the four deletes can run in this fixed order
      // whatever the references between the tables. By commit, every table is empty, so no
      // violation remains.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `search_lists`");
      _db.execSQL("DELETE FROM `search_list_items`");
      _db.execSQL("DELETE FROM `search_lists_sync_meta_data`");
      _db.execSQL("DELETE FROM `prepare_checked_observation`");
      super.setTransactionSuccessful();
    } finally {
      // Ending in finally closes the transaction even when a delete throws. Without
      // setTransactionSuccessful having run, the deletes roll back.
      super.endTransaction();
      // The checkpoint copies the write-ahead log into the main file, and VACUUM then rebuilds
      // that file to reclaim space. SQLite cannot VACUUM inside a transaction, so it is skipped
      // while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecsMap) {
    // No automatic migrations are declared, so the list is empty, as is the set of specs below.
    return new ArrayList<>();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The base class reads this map to learn which type-converter classes each DAO needs. The
    // entry for the DAO is whatever SearchListDaoImpl.createEmptyList() returns.
    _typeConvertersMap.put(SearchListsDao.class, SearchListDaoImpl.createEmptyList());
    return _typeConvertersMap;
  }
}
