/*
 * Room migration that rebuilds the Site table in four steps: it reads every row into memory as
 * SiteRow objects, drops the table, creates it again with nine text columns keyed by id plus an
 * index on id, then reinserts the saved rows with one compiled statement inside a transaction. The
 * read must finish and the cursor must close before the drop, because once the table is gone the
 * rows exist only in the list.
 */
package app.migration;

import static app.database.SqlBindingsKt.bindOptionalString;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Recreates the <code>Site</code> table with its full set of columns, keeping the existing rows.
 */
public final class SiteTableMigration extends Migration {
    public SiteTableMigration(
            int startVersion,
            int endVersion
    ) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase sqliteDatabase) {
        // Holds the old rows while the table is dropped and recreated; if the table is empty, the
        // list stays empty and only the schema changes.
        final var rows = new ArrayList<SiteRow>();

        try (Cursor cursor = sqliteDatabase.query("SELECT * FROM Site")) {
            while (cursor.moveToNext()) {
                // Columns are looked up by name, so the old table's column order does not matter.
                rows.add(new SiteRow(
                        cursor.getString(cursor.getColumnIndex("id")),
                        cursor.getString(cursor.getColumnIndex("type")),
                        cursor.getString(cursor.getColumnIndex("subtype")),
                        cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getString(cursor.getColumnIndex("storeCode")),
                        cursor.getString(cursor.getColumnIndex("children")),
                        cursor.getString(cursor.getColumnIndex("foreignLocations")),
                        cursor.getString(cursor.getColumnIndex("address")),
                        cursor.getString(cursor.getColumnIndex("parent_id"))
                ));
            }
        }

        // Dropping instead of altering lets the new definition, including the NOT NULL primary key
        // on id, replace whatever the old one had.
        sqliteDatabase.execSQL("DROP TABLE `Site`");

        /*
        CREATE TABLE IF NOT EXISTS `Site` (`id` TEXT NOT NULL, `type` TEXT, `subtype` TEXT, `name` TEXT, `storeCode` TEXT, `children` TEXT, `foreignLocations` TEXT, `address` TEXT, `parent_id` TEXT, PRIMARY KEY(`id`))
         */
        sqliteDatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS " +
                        "`Site` " +
                        "(" +
                        "`id` TEXT NOT NULL, " +
                        "`type` TEXT, " +
                        "`subtype` TEXT, " +
                        "`name` TEXT, " +
                        "`storeCode` TEXT, " +
                        "`children` TEXT, " +
                        "`foreignLocations` TEXT, " +
                        "`address` TEXT, " +
                        "`parent_id` TEXT, " +
                        "PRIMARY KEY(`id`)" +
                ")"
        );

        /*
        CREATE INDEX IF NOT EXISTS `site_id_idx` ON `Site` (`id`)
         */
        sqliteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `site_id_idx` ON `Site` (`id`)");

        // insert rows
        sqliteDatabase.beginTransaction();

        /*
        INSERT OR REPLACE INTO `Site` (`id`,`type`,`subtype`,`name`,`storeCode`,`children`,`foreignLocations`,`address`,`parent_id`)
        VALUES (?,?,?,?,?,?,?,?,?)
         */
        SupportSQLiteStatement statement = sqliteDatabase.compileStatement("INSERT OR REPLACE INTO `Site` (`id`,`type`,`subtype`,`name`,`storeCode`,`children`,`foreignLocations`,`address`,`parent_id`) VALUES (?,?,?,?,?,?,?,?,?)");
        // DROP and CREATE above run before beginTransaction, so only the inserts are grouped in
        // this transaction.
        try {
            for (SiteRow row : rows) {
                // id goes through bindString because its column is NOT NULL; the other eight
                // values go through bindOptionalString.
                statement.bindString(1, row.getId());
                bindOptionalString(statement, 2, row.getType());
                bindOptionalString(statement, 3, row.getSubtype());
                bindOptionalString(statement, 4, row.getName());
                bindOptionalString(statement, 5, row.getStoreCode());
                bindOptionalString(statement, 6, row.getChildren());
                bindOptionalString(statement, 7, row.getForeignLocations());
                bindOptionalString(statement, 8, row.getAddress());
                bindOptionalString(statement, 9, row.getParentId());
                // The same statement is reused for every row, and all nine positions are rebound
                // on each pass, so no value carries over from the previous row. INSERT OR REPLACE
                // means a repeated id keeps the last row inserted.
                statement.executeInsert();
            }
            // Reached only if every insert succeeded; if one throws, the flag is never set and
            // endTransaction rolls all the inserts back.
            sqliteDatabase.setTransactionSuccessful();
        } finally {
            try {
                // The statement is closed before the transaction ends, whether or not the inserts
                // succeeded.
                statement.close();
            } catch (IOException ignored) {
                // The statement is no longer used, so a failed close has nothing left to affect.
            }
            // Commits when setTransactionSuccessful was called and rolls back otherwise.
            sqliteDatabase.endTransaction();
        }
    }

    /**
     * Carries one Site row's nine values between the read and the reinsert; id is the only value
     * marked non-null, matching the NOT NULL column.
     */
    private final class SiteRow {
        private final String id;
        private final String type;
        private final String subtype;
        private final String name;
        private final String storeCode;
        private final String children;
        private final String foreignLocations;
        private final String address;
        private final String parentId;

        public SiteRow(
                @NonNull String id,
                String type,
                String subtype,
                String name,
                String storeCode,
                String children,
                String foreignLocations,
                String address,
                String parentId
        ) {
            this.id = id;
            this.type = type;
            this.subtype = subtype;
            this.name = name;
            this.storeCode = storeCode;
            this.children = children;
            this.foreignLocations = foreignLocations;
            this.address = address;
            this.parentId = parentId;
        }

        public String getAddress() {
            return address;
        }

        public String getChildren() {
            return children;
        }

        public String getForeignLocations() {
            return foreignLocations;
        }

        @NonNull
        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getParentId() {
            return parentId;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public String getSubtype() {
            return subtype;
        }

        public String getType() {
            return type;
        }
    }
}
