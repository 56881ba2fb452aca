/*
 * Stores and reads refill suggestions, their options and each option's SKUs in three Room tables,
 * implementing RefillStore's operations. Writes go through prebuilt insert adapters, shared
 * statements or a per-call statement, and each runs inside its own transaction. Reads first load
 * the suggestion rows, then fill a map of suggestion id to option list through fetchRefillOptions.
 * That method in turn fills a map of option id to SKU list through fetchRefillSkus, so each level
 * costs one batched query rather than one per row. The two observe methods wrap the same nested
 * read in Flows that rerun when any of the three tables changes.
 */
package refill5;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.count.origin.CountOrigin;

import com.galneto.retail.data.refill.db.entity.RefillOptionEntity;
import com.galneto.retail.data.refill.db.entity.RefillOptionWithSkus;
import com.galneto.retail.data.refill.db.entity.RefillSkuEntity;
import com.galneto.retail.data.refill.db.entity.RefillSuggestionEntity;
import com.galneto.retail.data.refill.db.entity.RefillSuggestionsWithOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import androidx.collection.LongSparseArray;

/**
 * Concrete store bound to a single RoomDatabase; every adapter, shared statement and query below
 * targets that instance.
 */
public final class RefillDao extends RefillStore {

    /**
     * Database that every statement, query and transaction in this class runs against;
     * transactions begun on it can nest.
     */
    private final RoomDatabase database;

    /**
     * Insert-or-replace adapter for refill_suggestions rows; insertSuggestion uses it and gets the
     * row id back.
     */
    private final EntityInsertionAdapter suggestionAdapter;

    /**
     * Insert-or-replace adapter for refill_options rows; insertOption uses it and gets the row id
     * back.
     */
    private final EntityInsertionAdapter optionAdapter;

    /**
     * Insert-or-replace adapter for refill_skus rows; insertSku uses it and gets the row id back.
     */
    private final EntityInsertionAdapter skuAdapter;

    /**
     * Shared update of refillQuantity and collected for options matched by suggestion id and
     * option code; updateOptionCollected acquires and releases it per call.
     */
    private final SharedSQLiteStatement updateOptionStatement;

    /**
     * Shared delete of suggestions matching a from sublocation, a to sublocation and a use case
     * text.
     */
    private final SharedSQLiteStatement deleteByLocationStatement;

    /**
     * Shared delete of every suggestion with a given useCase text; run by insertSuggestions.
     */
    private final SharedSQLiteStatement deleteByUseCaseStatement;

    /**
     * Shared delete with no filter over refill_suggestions; run by clear.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Shared delete of options matched by suggestion id and option code; run by removeOption.
     */
    private final SharedSQLiteStatement deleteOptionStatement;

    /**
     * Builds every adapter and shared statement up front from the given database; only their SQL
     * text and binding logic are supplied here, and the statements are obtained later through
     * acquire or the adapters' insert calls.
     */
    public RefillDao(final RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.suggestionAdapter = new EntityInsertionAdapter(roomDatabase) {

            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an unsaved entity is inserted
                // without an explicit id, while OR REPLACE makes a row that conflicts on a key
                // replace the existing one instead of failing. Example: id 0 binds NULL and gets a
                // fresh id; id 42 replaces any existing row with id 42.
                return "INSERT OR REPLACE INTO `refill_suggestions` (`id`,`hash`,`shipmentId`,`boxCode`,`externalRef`,`useCase`,`source`,`receivedItemCount`,`fromSubLocationId`,`toSubLocationId`,`refillQuantity`,`onShelfAvailability`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                // Bridge from the untyped adapter callback to the typed binder below; an entity of
                // any other type fails here with ClassCastException.
                bind(statement, (RefillSuggestionEntity) entity);
            }

            // Parameter indexes 1 to 13 follow the column order in createQuery; each nullable
            // string binds SQL NULL when null, so reads can return null again through isNull
            // checks.
            protected void bind(SupportSQLiteStatement statement, RefillSuggestionEntity refillSuggestionEntity) {
                statement.bindLong(1, refillSuggestionEntity.getId());
                if (refillSuggestionEntity.getHash() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, refillSuggestionEntity.getHash());
                }
                if (refillSuggestionEntity.getShipmentId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, refillSuggestionEntity.getShipmentId());
                }
                if (refillSuggestionEntity.getBoxCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, refillSuggestionEntity.getBoxCode());
                }
                if (refillSuggestionEntity.getExternalRef() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, refillSuggestionEntity.getExternalRef());
                }
                // useCase has no null branch: countOriginToString switches on it, so a null use
                // case throws NullPointerException here and the insert fails before reaching the
                // database.
                statement.bindString(6, RefillDao.this.countOriginToString(refillSuggestionEntity.getUseCase()));
                if (refillSuggestionEntity.getSource() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, refillSuggestionEntity.getSource());
                }
                statement.bindLong(8, refillSuggestionEntity.getReceivedItemCount());
                if (refillSuggestionEntity.getFromSubLocationId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, refillSuggestionEntity.getFromSubLocationId());
                }
                if (refillSuggestionEntity.getToSubLocationId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, refillSuggestionEntity.getToSubLocationId());
                }
                statement.bindLong(11, refillSuggestionEntity.getRefillQuantity());
                // The availability is bound as a double, matching the getDouble read in the
                // suggestion queries.
                statement.bindDouble(12, refillSuggestionEntity.getOnShelfAvailability());
                statement.bindLong(13, refillSuggestionEntity.getTime());
            }
        };
        this.optionAdapter = new EntityInsertionAdapter(roomDatabase) {

            @Override
            protected String createQuery() {
                // Same nullif and OR REPLACE handling as the suggestion insert: an option with id
                // 0 gets a new id, and a conflicting option row is replaced.
                return "INSERT OR REPLACE INTO `refill_options` (`id`,`suggestionId`,`hash`,`optionCode`,`refillQuantity`,`isRefillable`,`collected`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (RefillOptionEntity) entity);
            }

            // The two booleans are stored as 1 or 0, matching the != 0 reads in fetchRefillOptions
            // and getOption.
            protected void bind(SupportSQLiteStatement statement, RefillOptionEntity refillOptionEntity) {
                statement.bindLong(1, refillOptionEntity.getId());
                statement.bindLong(2, refillOptionEntity.getSuggestionId());
                if (refillOptionEntity.getHash() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, refillOptionEntity.getHash());
                }
                if (refillOptionEntity.getOptionCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, refillOptionEntity.getOptionCode());
                }
                statement.bindLong(5, refillOptionEntity.getRefillQuantity());
                statement.bindLong(6, refillOptionEntity.isRefillable() ? 1L : 0L);
                statement.bindLong(7, refillOptionEntity.getCollected() ? 1L : 0L);
            }
        };
        this.skuAdapter = new EntityInsertionAdapter(roomDatabase) {

            @Override
            protected String createQuery() {
                // Same id and replace handling as the other adapters, applied to SKU rows keyed to
                // an option through optionId.
                return "INSERT OR REPLACE INTO `refill_skus` (`id`,`optionId`,`skuCode`,`gtin`,`salesFloorQuantity`,`stockroomQuantity`,`onDisplayQuantity`,`refillQuantity`,`targetQuantity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (RefillSkuEntity) entity);
            }

            protected void bind(SupportSQLiteStatement statement, RefillSkuEntity refillSkuEntity) {
                statement.bindLong(1, refillSkuEntity.getId());
                statement.bindLong(2, refillSkuEntity.getOptionId());
                if (refillSkuEntity.getSkuCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, refillSkuEntity.getSkuCode());
                }
                if (refillSkuEntity.getGtin() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, refillSkuEntity.getGtin());
                }
                statement.bindLong(5, refillSkuEntity.getSalesFloorQuantity());
                statement.bindLong(6, refillSkuEntity.getStockroomQuantity());
                statement.bindLong(7, refillSkuEntity.getOnDisplayQuantity());
                // refillQuantity and targetQuantity are nullable Integers; null is kept as NULL
                // rather than 0, and fetchRefillSkus turns NULL back into null through isNull.
                if (refillSkuEntity.getRefillQuantity() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, refillSkuEntity.getRefillQuantity().intValue());
                }
                if (refillSkuEntity.getTargetQuantity() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, refillSkuEntity.getTargetQuantity().intValue());
                }
            }
        };
        this.updateOptionStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // IS rather than = lets a null optionCode match options stored with a NULL code;
                // with =, a comparison against NULL never matches any row.
                return "UPDATE refill_options SET refillQuantity = ?, collected = ? WHERE suggestionId = ? AND optionCode IS ?";
            }
        };
        this.deleteByLocationStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // IS makes null sublocation arguments match NULL columns, and the reversed ? IS
                // useCase compares the bound use-case text with the stored column in the same way.
                return "DELETE FROM refill_suggestions WHERE fromSubLocationId IS ? AND toSubLocationId IS ? AND ? IS useCase";
            }
        };
        this.deleteByUseCaseStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Bound with the enum's name text, so only rows stored with exactly that text are
                // removed.
                return "DELETE FROM refill_suggestions WHERE ? IS useCase";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every suggestion row is deleted.
                return "DELETE FROM refill_suggestions ";
            }
        };
        this.deleteOptionStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // IS on both columns lets a null optionCode target options stored with a NULL
                // code.
                return "DELETE FROM refill_options WHERE suggestionId IS ? AND optionCode IS ?";
            }
        };
    }

    // Fills each suggestion id's list with its options and their skus
    private void fetchRefillOptions(LongSparseArray optionsBySuggestionId) {
        // Precondition: keys are suggestion ids mapped to empty mutable lists, and options are
        // appended to those lists, so callers read the results back from the same map. An empty
        // map needs no query.
        if (optionsBySuggestionId.isEmpty()) {
            return;
        }
        // Above 999 keys, RelationUtil splits the map into smaller maps and calls
        // fetchOptionsChunk for each. That reenters this method with a chunk under the bound,
        // keeping the bound parameters within SQLite's long-standing 999-variable default.
        if (optionsBySuggestionId.size() > 999) {
            // Too many ids for one query: fetch in chunks
            androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(optionsBySuggestionId, true, map -> fetchOptionsChunk((LongSparseArray) map));
            return;
        }
        // Builds an IN list with one placeholder per key. For suggestion ids {5, 7} the SQL ends
        // with IN (?,?), and arguments 1 and 2 receive 5 and 7.
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT `id`,`suggestionId`,`hash`,`optionCode`,`refillQuantity`,`isRefillable`,`collected` FROM `refill_options` WHERE `suggestionId` IN (");
        int size = optionsBySuggestionId.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size);
        int argIndex = 1;
        // Arguments are 1-based, and keyAt walks the map's keys in ascending order, so argument
        // i+1 holds the i-th smallest id.
        for (int i = 0; i < optionsBySuggestionId.size(); i++) {
            query.bindLong(argIndex, optionsBySuggestionId.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, query, true, null);
        try {
            // getColumnIndex returns -1 instead of throwing, so a missing suggestionId column
            // returns early and leaves every list empty.
            int suggestionIdColumn = androidx.room.util.CursorUtil.getColumnIndex(cursor, "suggestionId");
            if (suggestionIdColumn == -1) {
                return;
            }
            // First pass: each option id, read from column 0 as the id in the SELECT order,
            // becomes a key with an empty SKU list; containsKey keeps a repeated id from replacing
            // its list.
            LongSparseArray skusByOptionId = new LongSparseArray();
            while (cursor.moveToNext()) {
                long optionId = cursor.getLong(0);
                if (!skusByOptionId.containsKey(optionId)) {
                    skusByOptionId.put(optionId, new ArrayList<>());
                }
            }
            // Rewinds to before the first row so the second pass's moveToNext starts again at row
            // one.
            cursor.moveToPosition(-1);
            // SKUs are loaded before any option is built, so each RefillOptionWithSkus receives an
            // already filled list.
            fetchRefillSkus(skusByOptionId);
            while (cursor.moveToNext()) {
                // Finds the target list by this row's suggestionId; rows whose suggestion id is
                // not a key are skipped.
                ArrayList options = (ArrayList) optionsBySuggestionId.get(cursor.getLong(suggestionIdColumn));
                if (options != null) {
                    long id = cursor.getLong(0);
                    long suggestionId = cursor.getLong(1);
                    String hash = cursor.isNull(2) ? null : cursor.getString(2);
                    String optionCode = cursor.isNull(3) ? null : cursor.getString(3);
                    // Columns are read by fixed positions 0 to 6, which must stay in step with the
                    // SELECT list above.
                    int refillQuantity = cursor.getInt(4);
                    boolean isRefillable = cursor.getInt(5) != 0;
                    boolean collected = cursor.getInt(6) != 0;
                    RefillOptionEntity refillOptionEntity = new RefillOptionEntity(id, suggestionId, hash, optionCode, refillQuantity, isRefillable, collected);
                    // This is the same list object held in skusByOptionId, so it carries whatever
                    // fetchRefillSkus added for this option id.
                    ArrayList skus = (ArrayList) skusByOptionId.get(cursor.getLong(0));
                    options.add(new RefillOptionWithSkus(refillOptionEntity, skus));
                }
            }
        } finally {
            cursor.close();
        }
    }

    // Fills each option id's list with its skus
    private void fetchRefillSkus(LongSparseArray skusByOptionId) {
        // Precondition: keys are option ids mapped to empty mutable lists that receive the SKUs;
        // an empty map returns without querying.
        if (skusByOptionId.isEmpty()) {
            return;
        }
        // Above 999 keys, the map is split into chunks handled by fetchSkusChunk, each reentering
        // this method under the bound.
        if (skusByOptionId.size() > 999) {
            // Too many ids for one query: fetch in chunks
            androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(skusByOptionId, true, map -> fetchSkusChunk((LongSparseArray) map));
            return;
        }
        // One placeholder per option id. For ids {11, 12} the SQL ends with IN (?,?), bound in
        // ascending key order.
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT `id`,`optionId`,`skuCode`,`gtin`,`salesFloorQuantity`,`stockroomQuantity`,`onDisplayQuantity`,`refillQuantity`,`targetQuantity` FROM `refill_skus` WHERE `optionId` IN (");
        int size = skusByOptionId.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size);
        int argIndex = 1;
        for (int i = 0; i < skusByOptionId.size(); i++) {
            query.bindLong(argIndex, skusByOptionId.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // A missing optionId column returns early and leaves all SKU lists empty rather than
            // throwing.
            int optionIdColumn = androidx.room.util.CursorUtil.getColumnIndex(cursor, "optionId");
            if (optionIdColumn == -1) {
                return;
            }
            // Each row is appended to its optionId's list by fixed positions 0 to 8. Positions 7
            // and 8 become null when stored NULL and a boxed Integer otherwise, mirroring how
            // skuAdapter binds them.
            while (cursor.moveToNext()) {
                ArrayList skus = (ArrayList) skusByOptionId.get(cursor.getLong(optionIdColumn));
                if (skus != null) {
                    skus.add(new RefillSkuEntity(cursor.getLong(0), cursor.getLong(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.isNull(3) ? null : cursor.getString(3), cursor.getInt(4), cursor.getInt(5), cursor.getInt(6), cursor.isNull(7) ? null : Integer.valueOf(cursor.getInt(7)), cursor.isNull(8) ? null : Integer.valueOf(cursor.getInt(8))));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Maps each of the three CountOrigin constants to its own name text, so FOR_OPTION becomes
     * "FOR_OPTION". The default branch throws IllegalArgumentException for any other constant, and
     * a null argument throws NullPointerException at the switch.
     */
    private String countOriginToString(CountOrigin countOrigin) {
        switch (countOrigin) {
            case IN_STORE:
                return "IN_STORE";
            case FOR_OPTION:
                return "FOR_OPTION";
            case FROM_SHIPMENTS:
                return "FROM_SHIPMENTS";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + countOrigin);
        }
    }

    /**
     * Inverse of countOriginToString: "IN_STORE" returns CountOrigin.IN_STORE. Any other text
     * throws IllegalArgumentException, and a null string throws NullPointerException at the
     * switch, so one unreadable useCase row fails the whole read that contains it.
     */
    private CountOrigin countOriginFromString(String value) {
        switch (value) {
            case "FOR_OPTION":
                return CountOrigin.FOR_OPTION;
            case "IN_STORE":
                return CountOrigin.IN_STORE;
            case "FROM_SHIPMENTS":
                return CountOrigin.FROM_SHIPMENTS;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * Returns the shared immutable empty list from Collections; calling add on it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * Adapter for RelationUtil's chunking callback, which takes a Kotlin function returning Unit;
     * it runs the options fetch for one chunk, which fills that chunk's lists.
     */
    private Unit fetchOptionsChunk(LongSparseArray optionsBySuggestionId) {
        fetchRefillOptions(optionsBySuggestionId);
        return Unit.INSTANCE;
    }

    /**
     * Same adapter for SKU chunks, delegating to fetchRefillSkus.
     */
    private Unit fetchSkusChunk(LongSparseArray skusByOptionId) {
        fetchRefillSkus(skusByOptionId);
        return Unit.INSTANCE;
    }

    /**
     * Deletes all suggestion rows in one transaction, off the main thread only; the outer finally
     * releases the shared statement even when the delete or transaction throws.
     */
    @Override
    public void clear() {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                // The transaction is marked successful only after the delete returns; if it
                // throws, endTransaction rolls it back.
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteAllStatement.release(statement);
        }
    }

    /**
     * Deletes every suggestion whose stored useCase equals countOrigin's name, for example all
     * rows stored as FROM_SHIPMENTS, inside one transaction off the main thread.
     */
    @Override
    public void insertSuggestions(CountOrigin countOrigin) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteByUseCaseStatement.acquire();
        // Binding happens before the try, so a null or unknown countOrigin throws before any
        // transaction starts.
        statement.bindString(1, countOriginToString(countOrigin));
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteByUseCaseStatement.release(statement);
        }
    }

    /**
     * Deletes the option rows matching suggestionId and optionCode in one transaction; a null
     * optionCode is bound as NULL and, through IS, matches options stored without a code.
     */
    @Override
    public void removeOption(long suggestionId, String optionCode) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteOptionStatement.acquire();
        statement.bindLong(1, suggestionId);
        if (optionCode == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, optionCode);
        }
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteOptionStatement.release(statement);
        }
    }

    /**
     * Compiles a fresh statement on each call because the placeholder count depends on ids.length.
     * Example: ids {3, 8, 9} give IN (?,?,?), bound to 3, 8 and 9 in that order.
     */
    @Override
    public void deleteSuggestions(long... ids) {
        this.database.assertNotMainThread();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM refill_suggestions WHERE id IN (");
        StringUtil.appendPlaceholders(builder, ids.length);
        builder.append(")");
        SupportSQLiteStatement statement = this.database.compileStatement(builder.toString());
        int argIndex = 1;
        for (long id : ids) {
            statement.bindLong(argIndex, id);
            argIndex++;
        }
        // The delete is committed only if executeUpdateDelete returns; otherwise endTransaction
        // rolls it back.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the first option matching suggestionId and optionCode, or null when none matches.
     * Because the query uses SELECT *, columns are found by name with getColumnIndexOrThrow, which
     * throws if a column is missing.
     */
    @Override
    public RefillOptionEntity getOption(long suggestionId, String optionCode) {
        RefillOptionEntity refillOptionEntity;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM refill_options WHERE suggestionId IS ? AND optionCode IS ?", 2);
        query.bindLong(1, suggestionId);
        if (optionCode == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, optionCode);
        }
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int suggestionIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "suggestionId");
            int hashColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hash");
            int optionCodeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "optionCode");
            int refillQuantityColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "refillQuantity");
            int isRefillableColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isRefillable");
            int collectedColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "collected");
            // Only the first row is read; any further matching rows are ignored.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idColumn);
                long storedSuggestionId = cursor.getLong(suggestionIdColumn);
                String hash = cursor.isNull(hashColumn) ? null : cursor.getString(hashColumn);
                String storedOptionCode = cursor.isNull(optionCodeColumn) ? null : cursor.getString(optionCodeColumn);
                int refillQuantity = cursor.getInt(refillQuantityColumn);
                boolean isRefillable = cursor.getInt(isRefillableColumn) != 0;
                boolean collected = cursor.getInt(collectedColumn) != 0;
                refillOptionEntity = new RefillOptionEntity(id, storedSuggestionId, hash, storedOptionCode, refillQuantity, isRefillable, collected);
            } else {
                refillOptionEntity = null;
            }
            // On success the cursor is closed and the query released before returning, and the
            // catch below does the same before rethrowing, so both paths hand the query back for
            // reuse by acquire.
            cursor.close();
            query.release();
            return refillOptionEntity;
        } catch (Throwable th) {
            cursor.close();
            query.release();
            throw th;
        }
    }

    /**
     * Reads every suggestion for the given from and to sublocations, of any use case, with their
     * options and SKUs nested. All three queries run inside one transaction so they see the same
     * committed data, and it is committed only after every row is built.
     */
    @Override
    protected List<RefillSuggestionsWithOptions> getSuggestionsWithOptions(String fromSubLocationId, String toSubLocationId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM refill_suggestions WHERE fromSubLocationId IS ? AND toSubLocationId IS ?", 2);
        if (fromSubLocationId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, fromSubLocationId);
        }
        if (toSubLocationId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, toSubLocationId);
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.database, query, true, null);
            try {
                int idColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int hashColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hash");
                int shipmentIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "shipmentId");
                int boxCodeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "boxCode");
                int externalRefColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "externalRef");
                int useCaseColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "useCase");
                int sourceColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "source");
                int receivedItemCountColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "receivedItemCount");
                int fromSubLocationIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fromSubLocationId");
                int toSubLocationIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "toSubLocationId");
                int refillQuantityColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "refillQuantity");
                int onShelfAvailabilityColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "onShelfAvailability");
                int timeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time");
                // First pass maps every suggestion id to an empty list, the input
                // fetchRefillOptions expects; containsKey guards against replacing a list if an id
                // repeats.
                LongSparseArray optionsBySuggestionId = new LongSparseArray();
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idColumn);
                    if (!optionsBySuggestionId.containsKey(id)) {
                        optionsBySuggestionId.put(id, new ArrayList<>());
                    }
                }
                // Rewinds so the building pass below starts again from the first row after the
                // options are loaded.
                cursor.moveToPosition(-1);
                fetchRefillOptions(optionsBySuggestionId);
                // Presized to the row count, since each row yields exactly one result.
                ArrayList suggestions = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idColumn);
                    String hash = cursor.isNull(hashColumn) ? null : cursor.getString(hashColumn);
                    String shipmentId = cursor.isNull(shipmentIdColumn) ? null : cursor.getString(shipmentIdColumn);
                    String boxCode = cursor.isNull(boxCodeColumn) ? null : cursor.getString(boxCodeColumn);
                    String externalRef = cursor.isNull(externalRefColumn) ? null : cursor.getString(externalRefColumn);
                    // The stored text is converted back to the enum; an unrecognized value throws,
                    // so setTransactionSuccessful is skipped and the whole read fails.
                    CountOrigin useCase = countOriginFromString(cursor.getString(useCaseColumn));
                    String source = cursor.isNull(sourceColumn) ? null : cursor.getString(sourceColumn);
                    RefillSuggestionEntity refillSuggestionEntity = new RefillSuggestionEntity(id, hash, shipmentId, boxCode, externalRef, useCase, source, cursor.getInt(receivedItemCountColumn), cursor.isNull(fromSubLocationIdColumn) ? null : cursor.getString(fromSubLocationIdColumn), cursor.isNull(toSubLocationIdColumn) ? null : cursor.getString(toSubLocationIdColumn), cursor.getInt(refillQuantityColumn), cursor.getDouble(onShelfAvailabilityColumn), cursor.getLong(timeColumn));
                    // Every id was put into the map with a list in the first pass, so this lookup
                    // is never null; a suggestion without options gets an empty list.
                    ArrayList options = (ArrayList) optionsBySuggestionId.get(cursor.getLong(idColumn));
                    suggestions.add(new RefillSuggestionsWithOptions(refillSuggestionEntity, options));
                }
                this.database.setTransactionSuccessful();
                return suggestions;
            } finally {
                // The query is released after the cursor closes; it serves this single call,
                // unlike the observed queries, which are reused.
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns a Flow of the suggestions for both sublocations and one use case, with options and
     * SKUs nested. The query is acquired and bound once here, so every emission uses these same
     * arguments.
     */
    @Override
    public Flow observeSuggestions(final String fromSubLocationId, final String toSubLocationId, final CountOrigin countOrigin) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM refill_suggestions WHERE fromSubLocationId IS ? AND toSubLocationId IS ? AND useCase IS ?", 3);
        if (fromSubLocationId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, fromSubLocationId);
        }
        if (toSubLocationId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, toSubLocationId);
        }
        // Converted eagerly, so a null or unknown countOrigin throws when the Flow is created
        // rather than when it is collected.
        query.bindString(3, countOriginToString(countOrigin));
        // Listing all three tables makes a change to any SKU or option, not only to a suggestion,
        // rerun call and emit a fresh list; the true argument runs each rerun in a transaction.
        return androidx.room.CoroutinesRoom.createFlow(this.database, true, new String[]{"refill_skus", "refill_options", "refill_suggestions"}, new Callable<List<RefillSuggestionsWithOptions>>() {
            @Override
            public List<RefillSuggestionsWithOptions> call() {
                // Same consistent read as getSuggestionsWithOptions: suggestion rows, then their
                // options and SKUs, inside one transaction.
                RefillDao.this.database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(RefillDao.this.database, query, true, null);
                    try {
                        int idColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int hashColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hash");
                        int shipmentIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "shipmentId");
                        int boxCodeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "boxCode");
                        int externalRefColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "externalRef");
                        int useCaseColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "useCase");
                        int sourceColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "source");
                        int receivedItemCountColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "receivedItemCount");
                        int fromSubLocationIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fromSubLocationId");
                        int toSubLocationIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "toSubLocationId");
                        int refillQuantityColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "refillQuantity");
                        int onShelfAvailabilityColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "onShelfAvailability");
                        int timeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time");
                        LongSparseArray optionsBySuggestionId = new LongSparseArray();
                        // First pass collects suggestion ids as keys with empty lists for
                        // fetchRefillOptions.
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idColumn);
                            if (!optionsBySuggestionId.containsKey(id)) {
                                optionsBySuggestionId.put(id, new ArrayList());
                            }
                        }
                        // Rewinds so the building loop revisits every row after the options are
                        // loaded.
                        cursor.moveToPosition(-1);
                        RefillDao.this.fetchRefillOptions(optionsBySuggestionId);
                        ArrayList suggestions = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idColumn);
                            String hash = cursor.isNull(hashColumn) ? null : cursor.getString(hashColumn);
                            String shipmentId = cursor.isNull(shipmentIdColumn) ? null : cursor.getString(shipmentIdColumn);
                            String boxCode = cursor.isNull(boxCodeColumn) ? null : cursor.getString(boxCodeColumn);
                            String externalRef = cursor.isNull(externalRefColumn) ? null : cursor.getString(externalRefColumn);
                            CountOrigin useCase = RefillDao.this.countOriginFromString(cursor.getString(useCaseColumn));
                            String source = cursor.isNull(sourceColumn) ? null : cursor.getString(sourceColumn);
                            RefillSuggestionEntity refillSuggestionEntity = new RefillSuggestionEntity(id, hash, shipmentId, boxCode, externalRef, useCase, source, cursor.getInt(receivedItemCountColumn), cursor.isNull(fromSubLocationIdColumn) ? null : cursor.getString(fromSubLocationIdColumn), cursor.isNull(toSubLocationIdColumn) ? null : cursor.getString(toSubLocationIdColumn), cursor.getInt(refillQuantityColumn), cursor.getDouble(onShelfAvailabilityColumn), cursor.getLong(timeColumn));
                            // Non-null for every row, because the first pass gave each id its own
                            // list.
                            ArrayList options = (ArrayList) optionsBySuggestionId.get(cursor.getLong(idColumn));
                            suggestions.add(new RefillSuggestionsWithOptions(refillSuggestionEntity, options));
                        }
                        RefillDao.this.database.setTransactionSuccessful();
                        return suggestions;
                    } finally {
                        // Only the cursor is closed here; the query must stay usable for the next
                        // emission.
                        cursor.close();
                    }
                } finally {
                    RefillDao.this.database.endTransaction();
                }
            }

            // The shared query is released only when this Callable is garbage collected, since
            // every rerun of call reuses it.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    /**
     * Emits the suggestion matching all four keys, or null when none matches. IS lets null
     * arguments match NULL columns, so a null boxCode matches suggestions stored without a box
     * code.
     */
    @Override
    public Flow observeOption(final String hash, final String shipmentId, final String boxCode, final String externalRef) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM refill_suggestions WHERE hash IS ? AND shipmentId IS ? AND boxCode IS ? AND externalRef IS ?", 4);
        if (hash == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, hash);
        }
        if (shipmentId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, shipmentId);
        }
        if (boxCode == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, boxCode);
        }
        if (externalRef == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, externalRef);
        }
        // Reruns on changes to any of the three tables, like observeSuggestions, so option and SKU
        // edits also produce a new emission.
        return androidx.room.CoroutinesRoom.createFlow(this.database, true, new String[]{"refill_skus", "refill_options", "refill_suggestions"}, new Callable<RefillSuggestionsWithOptions>() {
            @Override
            public RefillSuggestionsWithOptions call() {
                RefillSuggestionsWithOptions refillSuggestionsWithOptions;
                RefillDao.this.database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(RefillDao.this.database, query, true, null);
                    try {
                        int idColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int hashColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hash");
                        int shipmentIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "shipmentId");
                        int boxCodeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "boxCode");
                        int externalRefColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "externalRef");
                        int useCaseColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "useCase");
                        int sourceColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "source");
                        int receivedItemCountColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "receivedItemCount");
                        int fromSubLocationIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fromSubLocationId");
                        int toSubLocationIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "toSubLocationId");
                        int refillQuantityColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "refillQuantity");
                        int onShelfAvailabilityColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "onShelfAvailability");
                        int timeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time");
                        LongSparseArray optionsBySuggestionId = new LongSparseArray();
                        // Options and SKUs are loaded for every matching row; the first row then
                        // picks its own list from the map.
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idColumn);
                            if (!optionsBySuggestionId.containsKey(id)) {
                                optionsBySuggestionId.put(id, new ArrayList());
                            }
                        }
                        cursor.moveToPosition(-1);
                        RefillDao.this.fetchRefillOptions(optionsBySuggestionId);
                        // After the rewind, moveToFirst selects row one; any further matches are
                        // left unused.
                        if (cursor.moveToFirst()) {
                            long id = cursor.getLong(idColumn);
                            String storedHash = cursor.isNull(hashColumn) ? null : cursor.getString(hashColumn);
                            String storedShipmentId = cursor.isNull(shipmentIdColumn) ? null : cursor.getString(shipmentIdColumn);
                            String storedBoxCode = cursor.isNull(boxCodeColumn) ? null : cursor.getString(boxCodeColumn);
                            String storedExternalRef = cursor.isNull(externalRefColumn) ? null : cursor.getString(externalRefColumn);
                            CountOrigin useCase = RefillDao.this.countOriginFromString(cursor.getString(useCaseColumn));
                            String source = cursor.isNull(sourceColumn) ? null : cursor.getString(sourceColumn);
                            RefillSuggestionEntity refillSuggestionEntity = new RefillSuggestionEntity(id, storedHash, storedShipmentId, storedBoxCode, storedExternalRef, useCase, source, cursor.getInt(receivedItemCountColumn), cursor.isNull(fromSubLocationIdColumn) ? null : cursor.getString(fromSubLocationIdColumn), cursor.isNull(toSubLocationIdColumn) ? null : cursor.getString(toSubLocationIdColumn), cursor.getInt(refillQuantityColumn), cursor.getDouble(onShelfAvailabilityColumn), cursor.getLong(timeColumn));
                            ArrayList options = (ArrayList) optionsBySuggestionId.get(cursor.getLong(idColumn));
                            refillSuggestionsWithOptions = new RefillSuggestionsWithOptions(refillSuggestionEntity, options);
                        } else {
                            refillSuggestionsWithOptions = null;
                        }
                        // The transaction is marked successful even when no row matched and null
                        // is returned.
                        RefillDao.this.database.setTransactionSuccessful();
                        return refillSuggestionsWithOptions;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    RefillDao.this.database.endTransaction();
                }
            }

            // Keeps the bound query alive for every rerun and releases it only when this Callable
            // is garbage collected.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    /**
     * Runs the inherited RefillStore implementation inside one transaction and returns its id; if
     * it throws, endTransaction rolls back every write it made on this database.
     */
    @Override
    public long insertOptionWithSkus(long suggestionId, RefillOptionWithSkus refillOptionWithSkus) {
        this.database.beginTransaction();
        try {
            long id = super.insertOptionWithSkus(suggestionId, refillOptionWithSkus);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts or replaces one option off the main thread and returns its row id; an option with id
     * 0 receives a newly assigned id through nullif.
     */
    @Override
    public long insertOption(RefillOptionEntity refillOptionEntity) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            long id = this.optionAdapter.insertAndReturnId(refillOptionEntity);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts or replaces one SKU off the main thread and returns its row id, with the same id-0
     * handling as the other adapters.
     */
    @Override
    public long insertSku(RefillSkuEntity refillSkuEntity) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            long id = this.skuAdapter.insertAndReturnId(refillSkuEntity);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts or replaces one suggestion and returns its row id; a null useCase throws inside the
     * binder, so the transaction is rolled back.
     */
    @Override
    public long insertSuggestion(RefillSuggestionEntity refillSuggestionEntity) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            long id = this.suggestionAdapter.insertAndReturnId(refillSuggestionEntity);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Wraps the inherited insertSuggestionWithOptions in one transaction, so its writes on this
     * database commit together or roll back together if it throws.
     */
    @Override
    public long insertSuggestionWithOptions(RefillSuggestionsWithOptions refillSuggestionsWithOptions) {
        this.database.beginTransaction();
        try {
            long id = super.insertSuggestionWithOptions(refillSuggestionsWithOptions);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Sets refillQuantity and collected on every option of suggestionId with the given optionCode;
     * no row changes if none match. Example: (5, "A1", 3, true) writes 3 and 1 to the options of
     * suggestion 5 coded A1.
     */
    @Override
    public void updateOptionCollected(long suggestionId, String optionCode, int refillQuantity, boolean collected) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.updateOptionStatement.acquire();
        // Bind order follows the SQL: the two SET values first, then the suggestion id and option
        // code of the WHERE clause.
        statement.bindLong(1, refillQuantity);
        statement.bindLong(2, collected ? 1L : 0L);
        statement.bindLong(3, suggestionId);
        if (optionCode == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, optionCode);
        }
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Released in the outer finally, so the shared statement is returned even when the
            // update or transaction throws.
            this.updateOptionStatement.release(statement);
        }
    }
}
