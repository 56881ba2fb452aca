/*
 * Room migration from schema version 4 to 5 that moves each capture's list of EPC URIs out of a
 * text column decoded by StringListConverter into a separate captures_epc_uri table, and rebuilds
 * captures without that column. migrate first reads every old row into memory as OldCaptureEntity
 * snapshots and closes the cursor. It then writes one captures_epc_uri row per URI, creates the
 * capture_id index, drops and recreates captures, and reinserts each snapshot with its original
 * id. Between the drop and the reinserts the in-memory list is the only copy of the data, so the
 * order of these steps matters.
 */
package app.db.migrations;

import kotlin.io.CloseableKt;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.collections.CollectionsKt;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;

import app.database.SqlBindingsKt;

import com.galneto.retail.data.db.converter.StringListConverter;

import java.util.ArrayList;
import java.util.List;

public final class CaptureMigration4To5 extends Migration {
    /**
     * Child table with one row per EPC URI; capture_id refers to captures.id, and the foreign key
     * deletes the child rows when their capture is deleted.
     */
    private static final String CREATE_CAPTURES_EPC_URI_TABLE_SQL = "CREATE TABLE IF NOT EXISTS `captures_epc_uri` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `capture_id` INTEGER NOT NULL, `epc_uri` TEXT NOT NULL, FOREIGN KEY(`capture_id`) REFERENCES `captures`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )";
    /**
     * Version-5 shape of captures: the same columns read from the old table, except epcUris, which
     * moves to captures_epc_uri.
     */
    private static final String CREATE_CAPTURES_GREENDAO_TABLE_SQL = "CREATE TABLE IF NOT EXISTS `captures` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location` TEXT NOT NULL, `startTime` INTEGER, `eventTime` INTEGER NOT NULL, `replacedEpcUris` TEXT, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `extraPayload` TEXT, `errorDescription` TEXT)";
    /**
     * Index on capture_id, so that finding a capture's URIs does not need a scan of the whole
     * child table.
     */
    private static final String CREATE_INDEX_CAPTURES_EPC_URI_CAPTURE_ID_SQL = "CREATE INDEX IF NOT EXISTS `index_captures_epc_uri_capture_id` ON `captures_epc_uri` (`capture_id`)";
    private static final String DROP_CAPTURES_TABLE_SQL = "DROP TABLE `captures`";
    private static final String SELECT_CAPTURES = "SELECT * FROM captures";

    /**
     * Snapshot of one version-4 captures row, including the epcUris list that the new schema no
     * longer stores; it holds the data while the table is dropped and rebuilt.
     */
    private static final class OldCaptureEntity {
        private long id;
        private String locationId;
        private Long startTime;
        private Long eventTime;
        private List<String> epcUris;
        private List<String> replacedEpcUris;
        private final String type;
        private final String status;
        private final String extraPayload;
        private final String errorDescription;

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OldCaptureEntity)) {
                return false;
            }
            OldCaptureEntity oldCaptureEntity = (OldCaptureEntity) other;
            // Compares field by field; Intrinsics.areEqual treats two nulls as equal, so the
            // nullable fields compare without separate null checks.
            return this.id == oldCaptureEntity.id && Intrinsics.areEqual(this.locationId, oldCaptureEntity.locationId) && Intrinsics.areEqual(this.startTime, oldCaptureEntity.startTime) && Intrinsics.areEqual(this.eventTime, oldCaptureEntity.eventTime) && Intrinsics.areEqual(this.epcUris, oldCaptureEntity.epcUris) && Intrinsics.areEqual(this.replacedEpcUris, oldCaptureEntity.replacedEpcUris) && Intrinsics.areEqual(this.type, oldCaptureEntity.type) && Intrinsics.areEqual(this.status, oldCaptureEntity.status) && Intrinsics.areEqual(this.extraPayload, oldCaptureEntity.extraPayload) && Intrinsics.areEqual(this.errorDescription, oldCaptureEntity.errorDescription);
        }

        @Override
        public int hashCode() {
            int replacedHash;
            // Combines all ten fields in declaration order with the usual multiplier of 31, and
            // nullable fields add 0 when null; locationId, type and status are hashed directly, so
            // they must be non-null here.
            int withLocation = ((Long.hashCode(this.id) * 31) + this.locationId.hashCode()) * 31;
            int payloadHash;
            Long start = this.startTime;
            int withStart = (withLocation + (start == null ? 0 : start.hashCode())) * 31;
            Long event = this.eventTime;
            int withEvent = (withStart + (event == null ? 0 : event.hashCode())) * 31;
            List<String> uris = this.epcUris;
            int withUris = (withEvent + (uris == null ? 0 : uris.hashCode())) * 31;
            List<String> replaced = this.replacedEpcUris;
            if (replaced == null) {
                replacedHash = 0;
            } else {
                replacedHash = replaced.hashCode();
            }
            int withStatus = (((((withUris + replacedHash) * 31) + this.type.hashCode()) * 31) + this.status.hashCode()) * 31;
            String payload = this.extraPayload;
            if (payload == null) {
                payloadHash = 0;
            } else {
                payloadHash = payload.hashCode();
            }
            int withPayload = (withStatus + payloadHash) * 31;
            String error = this.errorDescription;
            return withPayload + (error != null ? error.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "OldCaptureEntity(id=" + this.id + ", locationId=" + this.locationId + ", startTime=" + this.startTime + ", eventTime=" + this.eventTime + ", epcUris=" + this.epcUris + ", replacedEpcUris=" + this.replacedEpcUris + ", type=" + this.type + ", status=" + this.status + ", extraPayload=" + this.extraPayload + ", errorDescription=" + this.errorDescription + ')';
        }

        public OldCaptureEntity(long id, String locationId, Long startTime, Long eventTime, List<String> epcUris, List<String> replacedEpcUris, String type, String status, String extraPayload, String errorDescription) {
            this.id = id;
            this.locationId = locationId;
            this.startTime = startTime;
            this.eventTime = eventTime;
            this.epcUris = epcUris;
            this.replacedEpcUris = replacedEpcUris;
            this.type = type;
            this.status = status;
            this.extraPayload = extraPayload;
            this.errorDescription = errorDescription;
        }

        public final long getId() {
            return this.id;
        }

        public final String getLocationId() {
            return this.locationId;
        }

        public final Long getEventTime() {
            return this.eventTime;
        }

        public final Long getStartTime() {
            return this.startTime;
        }

        public final List<String> getEpcUris() {
            return this.epcUris;
        }

        public final List<String> getReplacedEpcUris() {
            return this.replacedEpcUris;
        }

        public final String getType() {
            return this.type;
        }

        public final String getStatus() {
            return this.status;
        }

        public final String getExtraPayload() {
            return this.extraPayload;
        }

        public final String getErrorDescription() {
            return this.errorDescription;
        }
    }

    // Default-arguments constructor: uses the default versions for the arguments flagged in defaultsMask.
    public CaptureMigration4To5(int startVersion, int endVersion, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? 4 : startVersion, (defaultsMask & 2) != 0 ? 5 : endVersion);
    }

    public CaptureMigration4To5() {
        this(4, 5);
    }

    public CaptureMigration4To5(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    // Reads the old captures, moves their EPC URIs into captures_epc_uri and recreates captures without the epcUris column.
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Old rows are read by column name through getColumnIndex, so the column order of the
        // version-4 table does not matter.
        Cursor c = database.query(SELECT_CAPTURES);
        List<OldCaptureEntity> oldCaptureEntities = new ArrayList<>();
        StringListConverter stringListConverter = new StringListConverter();
        try {
            while (c.moveToNext()) {
                long id = c.getLong(c.getColumnIndex("id"));
                String location = c.getString(c.getColumnIndex("location"));
                int startTimeIndex = c.getColumnIndex("startTime");
                // isNull is checked first, so that SQL NULL stays a null Long rather than being
                // read as a number.
                Long startTime = c.isNull(startTimeIndex) ? null : Long.valueOf(c.getLong(startTimeIndex));
                int eventTimeIndex = c.getColumnIndex("eventTime");
                Long eventTime = c.isNull(eventTimeIndex) ? null : Long.valueOf(c.getLong(eventTimeIndex));
                // Both URI lists are stored as text and decoded with StringListConverter.fromJson.
                List<String> epcUris = stringListConverter.fromJson(c.getString(c.getColumnIndex("epcUris")));
                List<String> replacedEpcUris = stringListConverter.fromJson(c.getString(c.getColumnIndex("replacedEpcUris")));
                String type = c.getString(c.getColumnIndex("type"));
                String status = c.getString(c.getColumnIndex("status"));
                int extraPayloadIndex = c.getColumnIndex("extraPayload");
                String extraPayload = c.isNull(extraPayloadIndex) ? null : c.getString(extraPayloadIndex);
                int errorDescriptionIndex = c.getColumnIndex("errorDescription");
                oldCaptureEntities.add(new OldCaptureEntity(id, location, startTime, eventTime, epcUris, replacedEpcUris, type, status, extraPayload, c.isNull(errorDescriptionIndex) ? null : c.getString(errorDescriptionIndex)));
            }
        } catch (Throwable throwable) {
            // On failure the cursor is closed and the original exception is rethrown; closeFinally
            // adds any close error as suppressed, so it does not hide the cause.
            CloseableKt.closeFinally(c, throwable);
            throw throwable;
        }
        // On the normal path the cursor is closed before any schema change, so no read on captures
        // is still open when the table is dropped.
        CloseableKt.closeFinally(c, null);
        database.execSQL(CREATE_CAPTURES_EPC_URI_TABLE_SQL);
        // Compiled once and rebound for every URI; both parameters are set on each pass, so no
        // value carries over from the previous row.
        SupportSQLiteStatement capturesEpcUriStatement = database.compileStatement("INSERT OR REPLACE INTO `captures_epc_uri` (`capture_id`,`epc_uri`) VALUES (?,?)");
        try {
        for (OldCaptureEntity oldCaptureEntity : oldCaptureEntities) {
            List<String> epcList = oldCaptureEntity.getEpcUris();
            // A null list counts as empty, so that capture simply gets no child rows.
            if (epcList == null) {
                epcList = CollectionsKt.emptyList();
            }
            for (String epcUri : epcList) {
                // capture_id takes the old id, and the rebuilt captures keeps the same ids, so
                // these rows still point at the right parent afterwards. Example: a capture with
                // id 7 and URIs a and b yields the rows (7, a) and (7, b).
                capturesEpcUriStatement.bindLong(1, oldCaptureEntity.getId());
                capturesEpcUriStatement.bindString(2, epcUri);
                capturesEpcUriStatement.executeInsert();
            }
        }
        } finally {
            // Closed in finally, so the statement is released even if an insert throws.
            CloseableKt.closeFinally(capturesEpcUriStatement, null);
        }
        // Created after the bulk inserts, once the child table holds its data.
        database.execSQL(CREATE_INDEX_CAPTURES_EPC_URI_CAPTURE_ID_SQL);
        // Must come after the reads and the URI copy: from here until the reinserts below,
        // oldCaptureEntities is the only copy of the captures data.
        database.execSQL(DROP_CAPTURES_TABLE_SQL);
        database.execSQL(CREATE_CAPTURES_GREENDAO_TABLE_SQL);
        // nullif(?, 0) turns a bound id of 0 into NULL, so SQLite assigns a fresh AUTOINCREMENT
        // id; any other id, such as 7, is stored as given, which keeps captures_epc_uri.capture_id
        // matching.
        SupportSQLiteStatement capturesGreenDaoStatement = database.compileStatement("INSERT OR REPLACE INTO `captures` (`id`,`location`,`startTime`,`eventTime`,`replacedEpcUris`,`type`,`status`,`extraPayload`,`errorDescription`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)");
        try {
        for (OldCaptureEntity oldCaptureEntity2 : oldCaptureEntities) {
            // replacedEpcUris is encoded back to text with toJson for its TEXT column.
            String jsonReplacedUris = stringListConverter.toJson(oldCaptureEntity2.getReplacedEpcUris());
            capturesGreenDaoStatement.bindLong(1, oldCaptureEntity2.getId());
            capturesGreenDaoStatement.bindString(2, oldCaptureEntity2.getLocationId());
            SqlBindingsKt.bindOptionalLong(capturesGreenDaoStatement, 3, oldCaptureEntity2.getStartTime());
            SqlBindingsKt.bindOptionalLong(capturesGreenDaoStatement, 4, oldCaptureEntity2.getEventTime());
            capturesGreenDaoStatement.bindString(5, jsonReplacedUris);
            capturesGreenDaoStatement.bindString(6, oldCaptureEntity2.getType());
            capturesGreenDaoStatement.bindString(7, oldCaptureEntity2.getStatus());
            SqlBindingsKt.bindOptionalString(capturesGreenDaoStatement, 8, oldCaptureEntity2.getExtraPayload());
            SqlBindingsKt.bindOptionalString(capturesGreenDaoStatement, 9, oldCaptureEntity2.getErrorDescription());
            capturesGreenDaoStatement.executeInsert();
        }
        } finally {
            CloseableKt.closeFinally(capturesGreenDaoStatement, null);
        }
    }
}
