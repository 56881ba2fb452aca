/*
 * Persists and loads site records in the SQLite table `Site` through Room. Each public method
 * takes a `Continuation`, returns `Object`, and hands its work to `CoroutinesRoom.execute`. The
 * three writes (insert-or-replace, delete by id, delete all) each run inside a database
 * transaction. The three reads map cursor rows into `SiteEntity` objects or a count. Enum columns
 * hold constant names through private switch helpers, while the two site-list columns and the
 * address column hold the strings produced by two converter instances. The insertion adapter and
 * both delete statements are built once in the constructor and reused by every call, so each
 * acquired statement is released after use.
 */
package com.galneto.retail.data.dravavex;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galneto.retail.dravavex.domain.model.Site;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SiteDaoImpl implements SiteDao {
    // Database that every statement and query here runs against; it also opens and closes the
    // transactions used by the write methods.
    private final RoomDatabase __db;

    // Holds the insert statement text and the per-entity binding used by `insertSite`; it is
    // created once and reused for every insert.
    private final EntityInsertionAdapter<SiteEntity> __insertionAdapterOfSiteEntity;

    // Shared `DELETE ... WHERE id = ?` statement; each use must pair `acquire` with `release` so
    // the next call can reuse it.
    private final SharedSQLiteStatement __preparedStmtOfDeleteSiteById;

    // Shared statement that empties the whole table; it follows the same acquire/release pairing
    // as the delete-by-id statement.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllSites;

    // One instance serves both the `children` and `foreignLocations` columns, for writing through
    // `toJson` and reading through `fromJson`.
    private final SiteListConverter __siteListConverter = new SiteListConverter();

    // Used only for the `address` column, through `toJson` on insert and `fromJson` on read.
    private final SiteAddressConverter __siteAddressConverter = new SiteAddressConverter();

    public SiteDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // `INSERT OR REPLACE` makes SQLite delete a row that would break a uniqueness constraint,
        // such as a duplicate key, and store the new one instead of failing. So inserting a site
        // that is already present overwrites it.
        this.__insertionAdapterOfSiteEntity = new EntityInsertionAdapter<SiteEntity>(__db) {
            @Override
            protected String createQuery() {
                // The nine `?` placeholders are numbered 1 to 9 in this column order, and `bind`
                // below must use the same numbers. Adding a column means changing both places.
                return "INSERT OR REPLACE INTO `Site` (`id`,`type`,`subtype`,`name`,`storeCode`,`children`,`foreignLocations`,`address`,`parent_id`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, SiteEntity value) {
                // Each nullable field goes through `bindNull` when it is null, so `bindString` is
                // only ever given a real string.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getType() == null) {
                    stmt.bindNull(2);
                } else {
                    // Enum columns store the constant's name. For example,
                    // `Site.Type.LOCATION_INTERNAL` is written as the text "LOCATION_INTERNAL".
                    stmt.bindString(2, __Type_enumToString(value.getType()));
                }
                if (value.getSubtype() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, __SubType_enumToString(value.getSubtype()));
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getStoreCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStoreCode());
                }
                // The column becomes NULL exactly when the converter returns null. What a null or
                // empty list turns into depends on `toJson`.
                final String _tmp = __siteListConverter.toJson(value.getChildren());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                final String _tmp_1 = __siteListConverter.toJson(value.getForeignLocations());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                // The address follows the same rule as the list columns: NULL only when the
                // address converter returns null.
                final String _tmp_2 = __siteAddressConverter.toJson(value.getAddress());
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_2);
                }
                if (value.getParent_id() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getParent_id());
                }
            }
        };
        // Built once per DAO. `deleteSite` binds its single parameter on each use.
        this.__preparedStmtOfDeleteSiteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Site WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllSites = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Site";
                return _query;
            }
        };
    }

    // Maps each `SubType` constant to its exact name. `__SubType_stringToEnum` must accept the
    // same 26 names, or a stored row cannot be read back. A constant without a case here reaches
    // `default` and throws `IllegalArgumentException`, which fails the whole insert. Callers check
    // for null first, because switching on a null enum would throw.
    private String __SubType_enumToString(Site.SubType _value) {
        switch(_value) {
            case DEMO:
            return "DEMO";
            case DISTRIBUTION_CENTRE:
            return "DISTRIBUTION_CENTRE";
            case DIY_SHOP:
            return "DIY_SHOP";
            case ELECTRONICS:
            return "ELECTRONICS";
            case FASHION:
            return "FASHION";
            case HEALTH_BEAUTY:
            return "HEALTH_BEAUTY";
            case OFFICE:
            return "OFFICE";
            case PRINT_SHOP:
            return "PRINT_SHOP";
            case PRODUCTION_FACILITY:
            return "PRODUCTION_FACILITY";
            case SHOPPING_MALL:
            return "SHOPPING_MALL";
            case SPORT:
            return "SPORT";
            case SUPERMARKET:
            return "SUPERMARKET";
            case OTHER:
            return "OTHER";
            case GOODS_RECEIVING_AREA:
            return "GOODS_RECEIVING_AREA";
            case STOCK_ROOM:
            return "STOCK_ROOM";
            case SALES_FLOOR:
            return "SALES_FLOOR";
            case SHOP_WINDOW:
            return "SHOP_WINDOW";
            case MANNEQUIN:
            return "MANNEQUIN";
            case FITTING_ROOM:
            return "FITTING_ROOM";
            case POINT_OF_SALE:
            return "POINT_OF_SALE";
            case CUSTOMER_ENTRANCE:
            return "CUSTOMER_ENTRANCE";
            case EMPLOYEE_ENTRANCE:
            return "EMPLOYEE_ENTRANCE";
            case STOCK_ROOM_TO_SALES_FLOOR:
            return "STOCK_ROOM_TO_SALES_FLOOR";
            case GOODS_RECEIVING_ENTRANCE:
            return "GOODS_RECEIVING_ENTRANCE";
            case OFFSITE_STORAGE:
            return "OFFSITE_STORAGE";
            case FOREIGN:
            return "FOREIGN";
            default:
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    // Reverses `__SubType_enumToString`, and the match is case-sensitive. Stored text outside the
    // 26 names, for example "demo" in lower case, throws `IllegalArgumentException`. That aborts
    // the entire read, not just the one row.
    private Site.SubType __SubType_stringToEnum(String _value) {
        switch(_value) {
            case "DEMO":
            return Site.SubType.DEMO;
            case "DISTRIBUTION_CENTRE":
            return Site.SubType.DISTRIBUTION_CENTRE;
            case "DIY_SHOP":
            return Site.SubType.DIY_SHOP;
            case "ELECTRONICS":
            return Site.SubType.ELECTRONICS;
            case "FASHION":
            return Site.SubType.FASHION;
            case "HEALTH_BEAUTY":
            return Site.SubType.HEALTH_BEAUTY;
            case "OFFICE":
            return Site.SubType.OFFICE;
            case "PRINT_SHOP":
            return Site.SubType.PRINT_SHOP;
            case "PRODUCTION_FACILITY":
            return Site.SubType.PRODUCTION_FACILITY;
            case "SHOPPING_MALL":
            return Site.SubType.SHOPPING_MALL;
            case "SPORT":
            return Site.SubType.SPORT;
            case "SUPERMARKET":
            return Site.SubType.SUPERMARKET;
            case "OTHER":
            return Site.SubType.OTHER;
            case "GOODS_RECEIVING_AREA":
            return Site.SubType.GOODS_RECEIVING_AREA;
            case "STOCK_ROOM":
            return Site.SubType.STOCK_ROOM;
            case "SALES_FLOOR":
            return Site.SubType.SALES_FLOOR;
            case "SHOP_WINDOW":
            return Site.SubType.SHOP_WINDOW;
            case "MANNEQUIN":
            return Site.SubType.MANNEQUIN;
            case "FITTING_ROOM":
            return Site.SubType.FITTING_ROOM;
            case "POINT_OF_SALE":
            return Site.SubType.POINT_OF_SALE;
            case "CUSTOMER_ENTRANCE":
            return Site.SubType.CUSTOMER_ENTRANCE;
            case "EMPLOYEE_ENTRANCE":
            return Site.SubType.EMPLOYEE_ENTRANCE;
            case "STOCK_ROOM_TO_SALES_FLOOR":
            return Site.SubType.STOCK_ROOM_TO_SALES_FLOOR;
            case "GOODS_RECEIVING_ENTRANCE":
            return Site.SubType.GOODS_RECEIVING_ENTRANCE;
            case "OFFSITE_STORAGE":
            return Site.SubType.OFFSITE_STORAGE;
            case "FOREIGN":
            return Site.SubType.FOREIGN;
            default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    // Writes one of the four `Type` names. Any other value throws, which fails the insert before
    // anything is written.
    private String __Type_enumToString(Site.Type _value) {
        switch(_value) {
            case SITE:
            return "SITE";
            case LOCATION:
            return "LOCATION";
            case LOCATION_INTERNAL:
            return "LOCATION_INTERNAL";
            case LOCATION_EXTERNAL:
            return "LOCATION_EXTERNAL";
            default:
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    // Reads the type column back. Unknown or differently cased text throws
    // `IllegalArgumentException` and ends the surrounding query.
    private Site.Type __Type_stringToEnum(String _value) {
        switch(_value) {
            case "SITE":
            return Site.Type.SITE;
            case "LOCATION":
            return Site.Type.LOCATION;
            case "LOCATION_INTERNAL":
            return Site.Type.LOCATION_INTERNAL;
            case "LOCATION_EXTERNAL":
            return Site.Type.LOCATION_EXTERNAL;
            default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    // Runs the insert off the caller's thread through `CoroutinesRoom.execute`, with its
    // `inTransaction` flag set to true. The result is `Unit` once the row is stored.
    @Override
    public Object insertSite(final SiteEntity site, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Marking the transaction successful before `endTransaction` commits the insert.
                // If `insert` throws, the flag is never set, and the `finally` block rolls the
                // transaction back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfSiteEntity.insert(site);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Removes the row whose id equals the argument. An id that matches nothing changes zero rows
    // and raises no error. A null id binds NULL, and `id = NULL` never matches in SQL, so nothing
    // is deleted.
    @Override
    public Object deleteSite(final String id, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired and bound before the transaction starts. The outer
                // `try` makes sure it is released whether the delete succeeds or throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSiteById.acquire();
                int _argIndex = 1;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, id);
                }
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // Returns the shared statement so that later calls reuse it instead of
                    // compiling a new one.
                    __preparedStmtOfDeleteSiteById.release(_stmt);
                }
            }
        }, $completion);
    }

    // Deletes every row in `Site` in a single statement. Running it on an already empty table is a
    // no-op, not an error.
    @Override
    public Object clearSites(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSites.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteAllSites.release(_stmt);
                }
            }
        }, $completion);
    }

    // Loads every row as a `SiteEntity`. An empty table yields an empty list, never null. The
    // query runs outside a transaction, and the cancellation signal lets a cancelled coroutine
    // stop the query.
    @Override
    public Object getSites(Continuation<? super List<SiteEntity>> $completion) {
        final String _sql = "SELECT * FROM Site";
        // A query with zero bind arguments. It is released in the callable's `finally` block once
        // the rows are read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SiteEntity>>() {
            @Override
            public List<SiteEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop. A missing
                    // column throws here, before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfStoreCode = CursorUtil.getColumnIndexOrThrow(_cursor, "storeCode");
                    final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
                    final int _cursorIndexOfForeignLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "foreignLocations");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    // The list is pre-sized to the cursor's row count. For example, 3 rows give an
                    // `ArrayList` with capacity 3.
                    final List<SiteEntity> _result = new ArrayList<SiteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SiteEntity _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final Site.Type _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            final String _tmp = _cursor.getString(_cursorIndexOfType);
                            // Non-null type text goes through `__Type_stringToEnum`, which throws
                            // on a name it does not know.
                            _tmpType = __Type_stringToEnum(_tmp);
                        }
                        final Site.SubType _tmpSubtype;
                        if (_cursor.isNull(_cursorIndexOfSubtype)) {
                            _tmpSubtype = null;
                        } else {
                            final String _tmp_1 = _cursor.getString(_cursorIndexOfSubtype);
                            _tmpSubtype = __SubType_stringToEnum(_tmp_1);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpStoreCode;
                        if (_cursor.isNull(_cursorIndexOfStoreCode)) {
                            _tmpStoreCode = null;
                        } else {
                            _tmpStoreCode = _cursor.getString(_cursorIndexOfStoreCode);
                        }
                        final List<Site> _tmpChildren;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfChildren)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfChildren);
                        }
                        // The converter receives null when the column is NULL, so its null
                        // handling decides what the entity holds for `children`.
                        _tmpChildren = __siteListConverter.fromJson(_tmp_2);
                        final List<Site> _tmpForeignLocations;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfForeignLocations)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfForeignLocations);
                        }
                        _tmpForeignLocations = __siteListConverter.fromJson(_tmp_3);
                        final Site.Address _tmpAddress;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfAddress);
                        }
                        // Same pattern as the list columns. `fromJson` receives either the stored
                        // text or null.
                        _tmpAddress = __siteAddressConverter.fromJson(_tmp_4);
                        final String _tmpParent_id;
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParent_id = null;
                        } else {
                            _tmpParent_id = _cursor.getString(_cursorIndexOfParentId);
                        }
                        // Arguments follow the constructor's order, which matches the column order
                        // of the insert statement.
                        _item = new SiteEntity(_tmpId,_tmpType,_tmpSubtype,_tmpName,_tmpStoreCode,_tmpChildren,_tmpForeignLocations,_tmpAddress,_tmpParent_id);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the query happen even if a conversion
                    // throws partway through the rows.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Returns the first row whose id equals the argument, or null when no row matches. A null id
    // binds NULL, which matches no row, so the result is null.
    @Override
    public Object getSiteById(final String id, Continuation<? super SiteEntity> $completion) {
        final String _sql = "SELECT * FROM Site WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SiteEntity>() {
            @Override
            public SiteEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfStoreCode = CursorUtil.getColumnIndexOrThrow(_cursor, "storeCode");
                    final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
                    final int _cursorIndexOfForeignLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "foreignLocations");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final SiteEntity _result;
                    // Only the first row is read. If several rows shared an id, the rest would be
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final Site.Type _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            final String _tmp = _cursor.getString(_cursorIndexOfType);
                            _tmpType = __Type_stringToEnum(_tmp);
                        }
                        final Site.SubType _tmpSubtype;
                        if (_cursor.isNull(_cursorIndexOfSubtype)) {
                            _tmpSubtype = null;
                        } else {
                            final String _tmp_1 = _cursor.getString(_cursorIndexOfSubtype);
                            _tmpSubtype = __SubType_stringToEnum(_tmp_1);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpStoreCode;
                        if (_cursor.isNull(_cursorIndexOfStoreCode)) {
                            _tmpStoreCode = null;
                        } else {
                            _tmpStoreCode = _cursor.getString(_cursorIndexOfStoreCode);
                        }
                        final List<Site> _tmpChildren;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfChildren)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfChildren);
                        }
                        _tmpChildren = __siteListConverter.fromJson(_tmp_2);
                        final List<Site> _tmpForeignLocations;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfForeignLocations)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfForeignLocations);
                        }
                        _tmpForeignLocations = __siteListConverter.fromJson(_tmp_3);
                        final Site.Address _tmpAddress;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfAddress);
                        }
                        _tmpAddress = __siteAddressConverter.fromJson(_tmp_4);
                        final String _tmpParent_id;
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParent_id = null;
                        } else {
                            _tmpParent_id = _cursor.getString(_cursorIndexOfParentId);
                        }
                        _result = new SiteEntity(_tmpId,_tmpType,_tmpSubtype,_tmpName,_tmpStoreCode,_tmpChildren,_tmpForeignLocations,_tmpAddress,_tmpParent_id);
                    } else {
                        // No matching row is reported as null, not as an exception.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // `COUNT(*)` returns one row holding the number of rows. An empty table gives 0, not null, and
    // three stored sites give 3.
    @Override
    public Object getNumberOfSites(Continuation<? super Integer> $completion) {
        final String _sql = "SELECT COUNT(*) FROM Site";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            // The count is read from column 0, the only column the query returns.
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Reports no converter classes. Both converters used here are created directly as fields of
    // this class.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }
}
