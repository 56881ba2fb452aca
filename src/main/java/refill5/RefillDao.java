package refill5;

import A1.j_2;
import A1.r_2;
import A1.u_2;
import A1.z_2;

import Ak.x_2;

import C1.b_2;
import C1.e_2;

import E1.l_2;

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

import mm.g_2;

import o.m_2;

/**
 * Data access for three tables: refill_suggestions, refill_options (linked by suggestionId) and
 * refill_skus (linked by optionId). Reads build nested results: each suggestion carries its
 * options, and each option carries its skus.
 */
public final class RefillDao extends RefillStore {

    private final r_2 database;

    private final j_2 suggestionAdapter;

    private final j_2 optionAdapter;

    private final j_2 skuAdapter;

    private final z_2 updateOptionStatement;

    private final z_2 deleteByLocationStatement;

    private final z_2 deleteByUseCaseStatement;

    private final z_2 deleteAllStatement;

    private final z_2 deleteOptionStatement;

    public RefillDao(final r_2 roomDatabase) {
        this.database = roomDatabase;
        this.suggestionAdapter = new j_2(roomDatabase) {

            @Override
            protected String e() {
                // nullif(?, 0) writes an id of 0 as NULL rather than 0. Any other id makes INSERT
                // OR REPLACE overwrite the row that already has that id.
                return "INSERT OR REPLACE INTO `refill_suggestions` (`id`,`hash`,`shipmentId`,`boxCode`,`externalRef`,`useCase`,`source`,`receivedItemCount`,`fromSubLocationId`,`toSubLocationId`,`refillQuantity`,`onShelfAvailability`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void i(l_2 statement, Object entity) {
                bind(statement, (RefillSuggestionEntity) entity);
            }

            protected void bind(l_2 statement, RefillSuggestionEntity refillSuggestionEntity) {
                statement.Q(1, refillSuggestionEntity.getId());
                if (refillSuggestionEntity.getHash() == null) {
                    statement.w0(2);
                } else {
                    statement.d(2, refillSuggestionEntity.getHash());
                }
                if (refillSuggestionEntity.getShipmentId() == null) {
                    statement.w0(3);
                } else {
                    statement.d(3, refillSuggestionEntity.getShipmentId());
                }
                if (refillSuggestionEntity.getBoxCode() == null) {
                    statement.w0(4);
                } else {
                    statement.d(4, refillSuggestionEntity.getBoxCode());
                }
                if (refillSuggestionEntity.getExternalRef() == null) {
                    statement.w0(5);
                } else {
                    statement.d(5, refillSuggestionEntity.getExternalRef());
                }
                // useCase has no null branch. A null use case throws from the switch in
                // countOriginToString before anything is written.
                statement.d(6, RefillDao.this.countOriginToString(refillSuggestionEntity.getUseCase()));
                if (refillSuggestionEntity.getSource() == null) {
                    statement.w0(7);
                } else {
                    statement.d(7, refillSuggestionEntity.getSource());
                }
                statement.Q(8, refillSuggestionEntity.getReceivedItemCount());
                if (refillSuggestionEntity.getFromSubLocationId() == null) {
                    statement.w0(9);
                } else {
                    statement.d(9, refillSuggestionEntity.getFromSubLocationId());
                }
                if (refillSuggestionEntity.getToSubLocationId() == null) {
                    statement.w0(10);
                } else {
                    statement.d(10, refillSuggestionEntity.getToSubLocationId());
                }
                statement.Q(11, refillSuggestionEntity.getRefillQuantity());
                // onShelfAvailability is written as a double and read back with getDouble.
                statement.G(12, refillSuggestionEntity.getOnShelfAvailability());
                statement.Q(13, refillSuggestionEntity.getTime());
            }
        };
        this.optionAdapter = new j_2(roomDatabase) {

            @Override
            protected String e() {
                return "INSERT OR REPLACE INTO `refill_options` (`id`,`suggestionId`,`hash`,`optionCode`,`refillQuantity`,`isRefillable`,`collected`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void i(l_2 statement, Object entity) {
                bind(statement, (RefillOptionEntity) entity);
            }

            protected void bind(l_2 statement, RefillOptionEntity refillOptionEntity) {
                statement.Q(1, refillOptionEntity.getId());
                statement.Q(2, refillOptionEntity.getSuggestionId());
                if (refillOptionEntity.getHash() == null) {
                    statement.w0(3);
                } else {
                    statement.d(3, refillOptionEntity.getHash());
                }
                if (refillOptionEntity.getOptionCode() == null) {
                    statement.w0(4);
                } else {
                    statement.d(4, refillOptionEntity.getOptionCode());
                }
                statement.Q(5, refillOptionEntity.getRefillQuantity());
                // Booleans are stored as 1 or 0. Readers treat any nonzero value as true.
                statement.Q(6, refillOptionEntity.isRefillable() ? 1L : 0L);
                statement.Q(7, refillOptionEntity.getCollected() ? 1L : 0L);
            }
        };
        this.skuAdapter = new j_2(roomDatabase) {

            @Override
            protected String e() {
                return "INSERT OR REPLACE INTO `refill_skus` (`id`,`optionId`,`skuCode`,`gtin`,`salesFloorQuantity`,`stockroomQuantity`,`onDisplayQuantity`,`refillQuantity`,`targetQuantity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void i(l_2 statement, Object entity) {
                bind(statement, (RefillSkuEntity) entity);
            }

            protected void bind(l_2 statement, RefillSkuEntity refillSkuEntity) {
                statement.Q(1, refillSkuEntity.getId());
                statement.Q(2, refillSkuEntity.getOptionId());
                if (refillSkuEntity.getSkuCode() == null) {
                    statement.w0(3);
                } else {
                    statement.d(3, refillSkuEntity.getSkuCode());
                }
                if (refillSkuEntity.getGtin() == null) {
                    statement.w0(4);
                } else {
                    statement.d(4, refillSkuEntity.getGtin());
                }
                statement.Q(5, refillSkuEntity.getSalesFloorQuantity());
                statement.Q(6, refillSkuEntity.getStockroomQuantity());
                statement.Q(7, refillSkuEntity.getOnDisplayQuantity());
                if (refillSkuEntity.getRefillQuantity() == null) {
                    statement.w0(8);
                } else {
                    // A null refillQuantity or targetQuantity is written as NULL, not 0. The
                    // readers keep that null, so "unset" and zero stay distinct.
                    statement.Q(8, refillSkuEntity.getRefillQuantity().intValue());
                }
                if (refillSkuEntity.getTargetQuantity() == null) {
                    statement.w0(9);
                } else {
                    statement.Q(9, refillSkuEntity.getTargetQuantity().intValue());
                }
            }
        };
        this.updateOptionStatement = new z_2(roomDatabase) {
            @Override
            public String e() {
                // IS instead of = lets a null optionCode match rows whose optionCode is NULL; with
                // = a NULL would never match. Parameter order is refillQuantity, collected,
                // suggestionId, optionCode, and updateOption binds in that order.
                return "UPDATE refill_options SET refillQuantity = ?, collected = ? WHERE suggestionId = ? AND optionCode IS ?";
            }
        };
        this.deleteByLocationStatement = new z_2(roomDatabase) {
            @Override
            public String e() {
                // All three comparisons use IS, so null locations match NULL columns. The third
                // parameter is the use-case text produced by countOriginToString.
                return "DELETE FROM refill_suggestions WHERE fromSubLocationId IS ? AND toSubLocationId IS ? AND ? IS useCase";
            }
        };
        this.deleteByUseCaseStatement = new z_2(roomDatabase) {
            @Override
            public String e() {
                return "DELETE FROM refill_suggestions WHERE ? IS useCase";
            }
        };
        this.deleteAllStatement = new z_2(roomDatabase) {
            @Override
            public String e() {
                // There is no WHERE clause: every suggestion is deleted, whatever its location or
                // use case.
                return "DELETE FROM refill_suggestions ";
            }
        };
        this.deleteOptionStatement = new z_2(roomDatabase) {
            @Override
            public String e() {
                return "DELETE FROM refill_options WHERE suggestionId IS ? AND optionCode IS ?";
            }
        };
    }

    // Fills each suggestion id's list with its options and their skus
    private void fetchRefillOptions(m_2 optionsBySuggestionId) {
        if (optionsBySuggestionId.g()) {
            return;
        }
        // 999 is SQLite's default limit on bound parameters in one statement. Larger sets are
        // split, and each chunk comes back through this method and its checks.
        if (optionsBySuggestionId.n() > 999) {
            // Too many ids for one query: fetch in chunks
            C1.d_2.a(optionsBySuggestionId, true, map -> fetchOptionsChunk((m_2) map));
            return;
        }
        StringBuilder builder = e_2.b();
        builder.append("SELECT `id`,`suggestionId`,`hash`,`optionCode`,`refillQuantity`,`isRefillable`,`collected` FROM `refill_options` WHERE `suggestionId` IN (");
        int size = optionsBySuggestionId.n();
        e_2.a(builder, size);
        builder.append(")");
        u_2 query = u_2.b(builder.toString(), size);
        int argIndex = 1;
        // Placeholders are numbered from 1, one per id, in the same order the ids are read.
        for (int i = 0; i < optionsBySuggestionId.n(); i++) {
            query.Q(argIndex, optionsBySuggestionId.h(i));
            argIndex++;
        }
        Cursor cursor = b_2.c(this.database, query, true, null);
        try {
            int suggestionIdColumn = C1.a_2.c(cursor, "suggestionId");
            if (suggestionIdColumn == -1) {
                // If the suggestionId column is not found, nothing is added and every list stays
                // empty.
                return;
            }
            m_2 skusByOptionId = new m_2();
            while (cursor.moveToNext()) {
                // Column positions 0 to 6 follow the SELECT list above. Reordering that list means
                // changing every index in this method.
                long optionId = cursor.getLong(0);
                // This first pass only collects each option id once, with an empty sku list. The
                // contains check skips duplicates.
                if (!skusByOptionId.c(optionId)) {
                    skusByOptionId.j(optionId, new ArrayList<>());
                }
            }
            // Rewinding to -1 lets the next moveToNext start at the first row again. Skus must be
            // loaded before this second pass, because each option gets its sku list when it is
            // built.
            cursor.moveToPosition(-1);
            fetchRefillSkus(skusByOptionId);
            while (cursor.moveToNext()) {
                ArrayList options = (ArrayList) optionsBySuggestionId.d(cursor.getLong(suggestionIdColumn));
                // Rows whose suggestionId has no list in the map are skipped.
                if (options != null) {
                    long id = cursor.getLong(0);
                    long suggestionId = cursor.getLong(1);
                    String hash = cursor.isNull(2) ? null : cursor.getString(2);
                    String optionCode = cursor.isNull(3) ? null : cursor.getString(3);
                    int refillQuantity = cursor.getInt(4);
                    boolean isRefillable = cursor.getInt(5) != 0;
                    boolean collected = cursor.getInt(6) != 0;
                    RefillOptionEntity refillOptionEntity = new RefillOptionEntity(id, suggestionId, hash, optionCode, refillQuantity, isRefillable, collected);
                    // Every option id got a list in the first pass, so an option with no skus gets
                    // an empty list.
                    ArrayList skus = (ArrayList) skusByOptionId.d(cursor.getLong(0));
                    options.add(new RefillOptionWithSkus(refillOptionEntity, skus));
                }
            }
        } finally {
            cursor.close();
        }
    }

    // Fills each option id's list with its skus
    private void fetchRefillSkus(m_2 skusByOptionId) {
        if (skusByOptionId.g()) {
            return;
        }
        if (skusByOptionId.n() > 999) {
            // Too many ids for one query: fetch in chunks
            C1.d_2.a(skusByOptionId, true, map -> fetchSkusChunk((m_2) map));
            return;
        }
        StringBuilder builder = e_2.b();
        builder.append("SELECT `id`,`optionId`,`skuCode`,`gtin`,`salesFloorQuantity`,`stockroomQuantity`,`onDisplayQuantity`,`refillQuantity`,`targetQuantity` FROM `refill_skus` WHERE `optionId` IN (");
        int size = skusByOptionId.n();
        e_2.a(builder, size);
        builder.append(")");
        u_2 query = u_2.b(builder.toString(), size);
        int argIndex = 1;
        for (int i = 0; i < skusByOptionId.n(); i++) {
            query.Q(argIndex, skusByOptionId.h(i));
            argIndex++;
        }
        Cursor cursor = b_2.c(this.database, query, false, null);
        try {
            int optionIdColumn = C1.a_2.c(cursor, "optionId");
            if (optionIdColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList skus = (ArrayList) skusByOptionId.d(cursor.getLong(optionIdColumn));
                if (skus != null) {
                    // Positions 0 to 8 follow the SELECT list. Columns 7 and 8 stay null when
                    // stored as NULL, so they are not read as 0.
                    skus.add(new RefillSkuEntity(cursor.getLong(0), cursor.getLong(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.isNull(3) ? null : cursor.getString(3), cursor.getInt(4), cursor.getInt(5), cursor.getInt(6), cursor.isNull(7) ? null : Integer.valueOf(cursor.getInt(7)), cursor.isNull(8) ? null : Integer.valueOf(cursor.getInt(8))));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * The stored text is the constant's name. A new CountOrigin constant must be added here and in
     * countOriginFromString, or writes and reads of it throw. A null argument throws
     * NullPointerException from the switch.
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
     * A stored value not listed here throws, which ends the whole read, not just that row. A NULL
     * useCase also throws, because the callers read it without an isNull check.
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

    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * Callback for the chunked path. Each chunk re-enters fetchRefillOptions and goes through the
     * empty check and size check again.
     */
    private x_2 fetchOptionsChunk(m_2 optionsBySuggestionId) {
        fetchRefillOptions(optionsBySuggestionId);
        return x_2.a;
    }

    private x_2 fetchSkusChunk(m_2 skusByOptionId) {
        fetchRefillSkus(skusByOptionId);
        return x_2.a;
    }

    @Override
    public void deleteAllSuggestions() {
        this.database.d();
        l_2 statement = this.deleteAllStatement.b();
        try {
            this.database.e();
            try {
                statement.z();
                this.database.G();
            } finally {
                this.database.j();
            }
        } finally {
            this.deleteAllStatement.h(statement);
        }
    }

    @Override
    public void deleteSuggestionsByUseCase(CountOrigin countOrigin) {
        this.database.d();
        l_2 statement = this.deleteByUseCaseStatement.b();
        statement.d(1, countOriginToString(countOrigin));
        try {
            this.database.e();
            try {
                statement.z();
                this.database.G();
            } finally {
                this.database.j();
            }
        } finally {
            this.deleteByUseCaseStatement.h(statement);
        }
    }

    @Override
    public void deleteOption(long suggestionId, String optionCode) {
        this.database.d();
        l_2 statement = this.deleteOptionStatement.b();
        statement.Q(1, suggestionId);
        if (optionCode == null) {
            statement.w0(2);
        } else {
            statement.d(2, optionCode);
        }
        try {
            this.database.e();
            try {
                statement.z();
                this.database.G();
            } finally {
                this.database.j();
            }
        } finally {
            this.deleteOptionStatement.h(statement);
        }
    }

    @Override
    public void deleteSuggestions(long... ids) {
        this.database.d();
        StringBuilder builder = e_2.b();
        builder.append("DELETE FROM refill_suggestions WHERE id IN (");
        e_2.a(builder, ids.length);
        builder.append(")");
        l_2 statement = this.database.g(builder.toString());
        int argIndex = 1;
        for (long id : ids) {
            statement.Q(argIndex, id);
            argIndex++;
        }
        this.database.e();
        try {
            statement.z();
            this.database.G();
        } finally {
            this.database.j();
        }
    }

    @Override
    public RefillOptionEntity getOption(long suggestionId, String optionCode) {
        RefillOptionEntity refillOptionEntity;
        u_2 query = u_2.b("SELECT * FROM refill_options WHERE suggestionId IS ? AND optionCode IS ?", 2);
        query.Q(1, suggestionId);
        if (optionCode == null) {
            query.w0(2);
        } else {
            query.d(2, optionCode);
        }
        this.database.d();
        Cursor cursor = b_2.c(this.database, query, false, null);
        try {
            int idColumn = C1.a_2.d(cursor, "id");
            int suggestionIdColumn = C1.a_2.d(cursor, "suggestionId");
            int hashColumn = C1.a_2.d(cursor, "hash");
            int optionCodeColumn = C1.a_2.d(cursor, "optionCode");
            int refillQuantityColumn = C1.a_2.d(cursor, "refillQuantity");
            int isRefillableColumn = C1.a_2.d(cursor, "isRefillable");
            int collectedColumn = C1.a_2.d(cursor, "collected");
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
            cursor.close();
            query.p();
            return refillOptionEntity;
        } catch (Throwable th) {
            cursor.close();
            query.p();
            throw th;
        }
    }

    @Override
    protected List<RefillSuggestionsWithOptions> getSuggestions(String fromSubLocationId, String toSubLocationId) {
        u_2 query = u_2.b("SELECT * FROM refill_suggestions WHERE fromSubLocationId IS ? AND toSubLocationId IS ?", 2);
        if (fromSubLocationId == null) {
            query.w0(1);
        } else {
            query.d(1, fromSubLocationId);
        }
        if (toSubLocationId == null) {
            query.w0(2);
        } else {
            query.d(2, toSubLocationId);
        }
        this.database.d();
        this.database.e();
        try {
            Cursor cursor = b_2.c(this.database, query, true, null);
            try {
                int idColumn = C1.a_2.d(cursor, "id");
                int hashColumn = C1.a_2.d(cursor, "hash");
                int shipmentIdColumn = C1.a_2.d(cursor, "shipmentId");
                int boxCodeColumn = C1.a_2.d(cursor, "boxCode");
                int externalRefColumn = C1.a_2.d(cursor, "externalRef");
                int useCaseColumn = C1.a_2.d(cursor, "useCase");
                int sourceColumn = C1.a_2.d(cursor, "source");
                int receivedItemCountColumn = C1.a_2.d(cursor, "receivedItemCount");
                int fromSubLocationIdColumn = C1.a_2.d(cursor, "fromSubLocationId");
                int toSubLocationIdColumn = C1.a_2.d(cursor, "toSubLocationId");
                int refillQuantityColumn = C1.a_2.d(cursor, "refillQuantity");
                int onShelfAvailabilityColumn = C1.a_2.d(cursor, "onShelfAvailability");
                int timeColumn = C1.a_2.d(cursor, "time");
                m_2 optionsBySuggestionId = new m_2();
                // The first pass collects each suggestion id once, so options for all of them can
                // be fetched in one batch before any suggestion is built.
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idColumn);
                    if (!optionsBySuggestionId.c(id)) {
                        optionsBySuggestionId.j(id, new ArrayList<>());
                    }
                }
                // Rewinding to -1 is needed so the loop at 512 starts again from the first row.
                cursor.moveToPosition(-1);
                fetchRefillOptions(optionsBySuggestionId);
                ArrayList suggestions = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idColumn);
                    String hash = cursor.isNull(hashColumn) ? null : cursor.getString(hashColumn);
                    String shipmentId = cursor.isNull(shipmentIdColumn) ? null : cursor.getString(shipmentIdColumn);
                    String boxCode = cursor.isNull(boxCodeColumn) ? null : cursor.getString(boxCodeColumn);
                    String externalRef = cursor.isNull(externalRefColumn) ? null : cursor.getString(externalRefColumn);
                    CountOrigin useCase = countOriginFromString(cursor.getString(useCaseColumn));
                    String source = cursor.isNull(sourceColumn) ? null : cursor.getString(sourceColumn);
                    RefillSuggestionEntity refillSuggestionEntity = new RefillSuggestionEntity(id, hash, shipmentId, boxCode, externalRef, useCase, source, cursor.getInt(receivedItemCountColumn), cursor.isNull(fromSubLocationIdColumn) ? null : cursor.getString(fromSubLocationIdColumn), cursor.isNull(toSubLocationIdColumn) ? null : cursor.getString(toSubLocationIdColumn), cursor.getInt(refillQuantityColumn), cursor.getDouble(onShelfAvailabilityColumn), cursor.getLong(timeColumn));
                    // Every suggestion id got a list in the first pass, so a suggestion with no
                    // options gets an empty list.
                    ArrayList options = (ArrayList) optionsBySuggestionId.d(cursor.getLong(idColumn));
                    suggestions.add(new RefillSuggestionsWithOptions(refillSuggestionEntity, options));
                }
                this.database.G();
                return suggestions;
            } finally {
                cursor.close();
                query.p();
            }
        } finally {
            this.database.j();
        }
    }

    @Override
    public g_2 observeSuggestions(final String fromSubLocationId, final String toSubLocationId, final CountOrigin countOrigin) {
        final u_2 query = u_2.b("SELECT * FROM refill_suggestions WHERE fromSubLocationId IS ? AND toSubLocationId IS ? AND useCase IS ?", 3);
        if (fromSubLocationId == null) {
            query.w0(1);
        } else {
            query.d(1, fromSubLocationId);
        }
        if (toSubLocationId == null) {
            query.w0(2);
        } else {
            query.d(2, toSubLocationId);
        }
        query.d(3, countOriginToString(countOrigin));
        // The table list names both child tables as well, since the callable reads options and
        // skus too.
        return androidx.room.a_2.a(this.database, true, new String[]{"refill_skus", "refill_options", "refill_suggestions"}, new Callable<List<RefillSuggestionsWithOptions>>() {
            @Override
            public List<RefillSuggestionsWithOptions> call() {
                RefillDao.this.database.e();
                try {
                    Cursor cursor = b_2.c(RefillDao.this.database, query, true, null);
                    try {
                        int idColumn = C1.a_2.d(cursor, "id");
                        int hashColumn = C1.a_2.d(cursor, "hash");
                        int shipmentIdColumn = C1.a_2.d(cursor, "shipmentId");
                        int boxCodeColumn = C1.a_2.d(cursor, "boxCode");
                        int externalRefColumn = C1.a_2.d(cursor, "externalRef");
                        int useCaseColumn = C1.a_2.d(cursor, "useCase");
                        int sourceColumn = C1.a_2.d(cursor, "source");
                        int receivedItemCountColumn = C1.a_2.d(cursor, "receivedItemCount");
                        int fromSubLocationIdColumn = C1.a_2.d(cursor, "fromSubLocationId");
                        int toSubLocationIdColumn = C1.a_2.d(cursor, "toSubLocationId");
                        int refillQuantityColumn = C1.a_2.d(cursor, "refillQuantity");
                        int onShelfAvailabilityColumn = C1.a_2.d(cursor, "onShelfAvailability");
                        int timeColumn = C1.a_2.d(cursor, "time");
                        m_2 optionsBySuggestionId = new m_2();
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idColumn);
                            if (!optionsBySuggestionId.c(id)) {
                                optionsBySuggestionId.j(id, new ArrayList());
                            }
                        }
                        cursor.moveToPosition(-1);
                        RefillDao.this.fetchRefillOptions(optionsBySuggestionId);
                        // This mirrors getSuggestions, with an added use-case filter: collect ids,
                        // rewind, load children, then build the results.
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
                            ArrayList options = (ArrayList) optionsBySuggestionId.d(cursor.getLong(idColumn));
                            suggestions.add(new RefillSuggestionsWithOptions(refillSuggestionEntity, options));
                        }
                        RefillDao.this.database.G();
                        return suggestions;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    RefillDao.this.database.j();
                }
            }

            @Override
            protected void finalize() {
                query.p();
            }
        });
    }

    @Override
    public g_2 observeOption(final String hash, final String shipmentId, final String boxCode, final String externalRef) {
        final u_2 query = u_2.b("SELECT * FROM refill_suggestions WHERE hash IS ? AND shipmentId IS ? AND boxCode IS ? AND externalRef IS ?", 4);
        if (hash == null) {
            query.w0(1);
        } else {
            query.d(1, hash);
        }
        if (shipmentId == null) {
            query.w0(2);
        } else {
            query.d(2, shipmentId);
        }
        if (boxCode == null) {
            query.w0(3);
        } else {
            query.d(3, boxCode);
        }
        if (externalRef == null) {
            query.w0(4);
        } else {
            query.d(4, externalRef);
        }
        return androidx.room.a_2.a(this.database, true, new String[]{"refill_skus", "refill_options", "refill_suggestions"}, new Callable<RefillSuggestionsWithOptions>() {
            @Override
            public RefillSuggestionsWithOptions call() {
                RefillSuggestionsWithOptions refillSuggestionsWithOptions;
                RefillDao.this.database.e();
                try {
                    Cursor cursor = b_2.c(RefillDao.this.database, query, true, null);
                    try {
                        int idColumn = C1.a_2.d(cursor, "id");
                        int hashColumn = C1.a_2.d(cursor, "hash");
                        int shipmentIdColumn = C1.a_2.d(cursor, "shipmentId");
                        int boxCodeColumn = C1.a_2.d(cursor, "boxCode");
                        int externalRefColumn = C1.a_2.d(cursor, "externalRef");
                        int useCaseColumn = C1.a_2.d(cursor, "useCase");
                        int sourceColumn = C1.a_2.d(cursor, "source");
                        int receivedItemCountColumn = C1.a_2.d(cursor, "receivedItemCount");
                        int fromSubLocationIdColumn = C1.a_2.d(cursor, "fromSubLocationId");
                        int toSubLocationIdColumn = C1.a_2.d(cursor, "toSubLocationId");
                        int refillQuantityColumn = C1.a_2.d(cursor, "refillQuantity");
                        int onShelfAvailabilityColumn = C1.a_2.d(cursor, "onShelfAvailability");
                        int timeColumn = C1.a_2.d(cursor, "time");
                        m_2 optionsBySuggestionId = new m_2();
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idColumn);
                            if (!optionsBySuggestionId.c(id)) {
                                optionsBySuggestionId.j(id, new ArrayList());
                            }
                        }
                        cursor.moveToPosition(-1);
                        RefillDao.this.fetchRefillOptions(optionsBySuggestionId);
                        // moveToFirst repositions the cursor itself, so the rewind at 659 is not
                        // what this read relies on.
                        if (cursor.moveToFirst()) {
                            long id = cursor.getLong(idColumn);
                            String storedHash = cursor.isNull(hashColumn) ? null : cursor.getString(hashColumn);
                            String storedShipmentId = cursor.isNull(shipmentIdColumn) ? null : cursor.getString(shipmentIdColumn);
                            String storedBoxCode = cursor.isNull(boxCodeColumn) ? null : cursor.getString(boxCodeColumn);
                            String storedExternalRef = cursor.isNull(externalRefColumn) ? null : cursor.getString(externalRefColumn);
                            CountOrigin useCase = RefillDao.this.countOriginFromString(cursor.getString(useCaseColumn));
                            String source = cursor.isNull(sourceColumn) ? null : cursor.getString(sourceColumn);
                            RefillSuggestionEntity refillSuggestionEntity = new RefillSuggestionEntity(id, storedHash, storedShipmentId, storedBoxCode, storedExternalRef, useCase, source, cursor.getInt(receivedItemCountColumn), cursor.isNull(fromSubLocationIdColumn) ? null : cursor.getString(fromSubLocationIdColumn), cursor.isNull(toSubLocationIdColumn) ? null : cursor.getString(toSubLocationIdColumn), cursor.getInt(refillQuantityColumn), cursor.getDouble(onShelfAvailabilityColumn), cursor.getLong(timeColumn));
                            ArrayList options = (ArrayList) optionsBySuggestionId.d(cursor.getLong(idColumn));
                            refillSuggestionsWithOptions = new RefillSuggestionsWithOptions(refillSuggestionEntity, options);
                        } else {
                            refillSuggestionsWithOptions = null;
                        }
                        RefillDao.this.database.G();
                        return refillSuggestionsWithOptions;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    RefillDao.this.database.j();
                }
            }

            @Override
            protected void finalize() {
                query.p();
            }
        });
    }

    @Override
    public long insertOptionWithSkus(long suggestionId, RefillOptionWithSkus refillOptionWithSkus) {
        this.database.e();
        try {
            long id = super.insertOptionWithSkus(suggestionId, refillOptionWithSkus);
            this.database.G();
            return id;
        } finally {
            this.database.j();
        }
    }

    @Override
    public long insertOption(RefillOptionEntity refillOptionEntity) {
        this.database.d();
        this.database.e();
        try {
            long id = this.optionAdapter.l(refillOptionEntity);
            this.database.G();
            return id;
        } finally {
            this.database.j();
        }
    }

    @Override
    public long insertSku(RefillSkuEntity refillSkuEntity) {
        this.database.d();
        this.database.e();
        try {
            long id = this.skuAdapter.l(refillSkuEntity);
            this.database.G();
            return id;
        } finally {
            this.database.j();
        }
    }

    @Override
    public long insertSuggestion(RefillSuggestionEntity refillSuggestionEntity) {
        this.database.d();
        this.database.e();
        try {
            long id = this.suggestionAdapter.l(refillSuggestionEntity);
            this.database.G();
            return id;
        } finally {
            this.database.j();
        }
    }

    @Override
    public long insertSuggestionWithOptions(RefillSuggestionsWithOptions refillSuggestionsWithOptions) {
        this.database.e();
        try {
            long id = super.insertSuggestionWithOptions(refillSuggestionsWithOptions);
            this.database.G();
            return id;
        } finally {
            this.database.j();
        }
    }

    @Override
    public void updateOption(long suggestionId, String optionCode, int refillQuantity, boolean collected) {
        this.database.d();
        l_2 statement = this.updateOptionStatement.b();
        statement.Q(1, refillQuantity);
        statement.Q(2, collected ? 1L : 0L);
        statement.Q(3, suggestionId);
        if (optionCode == null) {
            statement.w0(4);
        } else {
            statement.d(4, optionCode);
        }
        try {
            this.database.e();
            try {
                statement.z();
                this.database.G();
            } finally {
                this.database.j();
            }
        } finally {
            this.updateOptionStatement.h(statement);
        }
    }
}
