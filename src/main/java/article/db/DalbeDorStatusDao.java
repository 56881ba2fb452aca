/*
 * Keeps a single row, with id 0, holding sync status: token, time of last run, exit status and
 * progress. Schema creates the table and seeds that row. writeStatus overwrites every column of
 * the row, updateProgress sets the token and adds to progress, and readStatus hands the row to the
 * mapper to build an entity.
 */
package article.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.galneto.retail.data.article.db.entity.ArticleSynchronizationStatusEntity;
import com.galneto.retail.data.article.db.entity.ArticleSynchronizationStatusMapper;

public final class DalbeDorStatusDao {

    public static final Schema Companion = new Schema();

    private final SQLiteDatabase database;
    private final ArticleSynchronizationStatusMapper mapper;

    public static final class Schema {
        private Schema() {
        }

        public final void createTables(SQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS article_synchronization_status ( id INTEGER PRIMARY KEY, token TEXT, timestamp_last_run INTEGER, exit_status INTEGER, progress INTEGER)");
            // OR IGNORE skips the insert when id 0 already exists, so calling createTables again
            // keeps the stored status. A fresh row starts with a null token, timestamp 0,
            // exit_status -1 and progress 0.
            database.execSQL("INSERT OR IGNORE INTO article_synchronization_status ( id, token, timestamp_last_run, exit_status, progress) VALUES (0,NULL,0,-1,0)");
        }
    }

    public DalbeDorStatusDao(SQLiteDatabase db, ArticleSynchronizationStatusMapper mapper) {
        this.database = db;
        this.mapper = mapper;
    }

    public DalbeDorStatusDao(SQLiteDatabase db) {
        this(db, new ArticleSynchronizationStatusMapper());
    }

    public final void writeStatus(ArticleSynchronizationStatusEntity entity) {
        try (SQLiteStatement statement = this.database.compileStatement("UPDATE article_synchronization_status SET token = ?, timestamp_last_run = ?, exit_status = ?, progress = ? WHERE id = ?")) {
            String token = entity.getToken();
            // A null token is bound as SQL NULL, because bindString does not accept null.
            if (token == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, token);
            }
            statement.bindLong(2, entity.getTimestampLastRun());
            // The exit status is stored as its numeric code.
            statement.bindLong(3, entity.getExitStatus().getCode());
            statement.bindLong(4, (long) entity.getProgress());
            // Always targets the seeded row with id 0; if that row is absent, no row is changed.
            statement.bindLong(5, 0);
            statement.executeInsert();
        }
    }

    public final void updateProgress(String token, int progressDelta) {
        // Progress is added inside SQL rather than read first: with a stored progress of 40, a
        // delta of 10 gives 50, and a negative delta lowers it.
        try (SQLiteStatement statement = this.database.compileStatement("UPDATE article_synchronization_status SET token = ?, progress = progress + ? WHERE id = ?")) {
            if (token == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, token);
            }
            statement.bindLong(2, (long) progressDelta);
            statement.bindLong(3, 0);
            statement.executeInsert();
        }
    }

    public final ArticleSynchronizationStatusEntity readStatus() {
        // The columns are selected in a fixed order (token, timestamp_last_run, exit_status,
        // progress) for the mapper. The cursor is closed once fromCursor returns.
        try (Cursor cursor = this.database.rawQuery("SELECT token, timestamp_last_run, exit_status, progress FROM article_synchronization_status WHERE id = 0", (String[]) null)) {
            ArticleSynchronizationStatusMapper articleSynchronizationStatusMapper = this.mapper;
            ArticleSynchronizationStatusEntity status = articleSynchronizationStatusMapper.fromCursor(cursor);
            return status;
        }
    }
}
