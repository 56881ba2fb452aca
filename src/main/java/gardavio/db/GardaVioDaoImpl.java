package gardavio.db;

import A1.i_2;
import A1.j_2;
import A1.r_2;
import A1.u_2;
import A1.z_2;

import E1.l_2;

import android.database.Cursor;

import com.galneto.retail.data.db.converter.DateConverter;
import com.galneto.retail.data.gardavio.db.converter.PutOnSuggestionsListConverter;
import com.galneto.retail.data.gardavio.db.entity.GardaVioListEntity;

import C1.a_2;
import C1.b_2;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class GardaVioDaoImpl implements GardaVioDao {
    private final r_2 database;
    private final DateConverter dateConverter = new DateConverter();
    private final PutOnSuggestionsListConverter suggestionsConverter =
            new PutOnSuggestionsListConverter();
    private final j_2 insertAdapter;
    private final i_2 deleteAdapter;
    private final z_2 clearAdapter;

    public GardaVioDaoImpl(final r_2 database) {
        super();
        this.database = database;
        this.insertAdapter = new j_2(database) {
            @Override
            protected String e() {
                // nullif(?, 0) writes an id of 0 as NULL rather than 0. OR REPLACE turns a
                // constraint conflict into an overwrite instead of a failure.
                return "INSERT OR REPLACE INTO `display_list` (`_id`,`time`,`record_time`,`location`,`put_on_suggestions`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            protected void m(
                    l_2 statement,
                    GardaVioListEntity entity) {
                // Indexes 1 to 5 follow the column order in the SQL above; change both together.
                statement.Q(1, entity.getId());
                final Long _tmp = GardaVioDaoImpl.this.dateConverter
                        .toTimestamp(entity.getTime());
                // Null values are bound as SQL NULL explicitly, never as 0 or an empty string.
                if (_tmp == null) {
                    statement.w0(2);
                } else {
                    statement.Q(2, _tmp);
                }
                final Long _tmp_1 = GardaVioDaoImpl.this.dateConverter
                        .toTimestamp(entity.getRecordTime());
                if (_tmp_1 == null) {
                    statement.w0(3);
                } else {
                    statement.Q(3, _tmp_1);
                }
                if (entity.getLocation() == null) {
                    statement.w0(4);
                } else {
                    statement.d(4, entity.getLocation());
                }
                // Suggestions are stored as JSON text in one column.
                final String _tmp_2 = GardaVioDaoImpl.this.suggestionsConverter
                        .toJson(entity.getPutOnSuggestions());
                if (_tmp_2 == null) {
                    statement.w0(5);
                } else {
                    statement.d(5, _tmp_2);
                }
            }

            @Override
            protected void i(l_2 sQLiteStatement, Object object) {
                this.m(sQLiteStatement, (GardaVioListEntity) object);
            }
        };
        this.deleteAdapter = new i_2(database) {
            @Override
            protected String e() {
                return "DELETE FROM `display_list` WHERE `_id` = ?";
            }

            protected void l(l_2 statement,
                             GardaVioListEntity entity) {
                // Only the id is matched; the other fields of the entity are ignored.
                statement.Q(1, entity.getId());
            }

            @Override
            protected void i(l_2 sQLiteStatement, Object object) {
                this.l(sQLiteStatement, (GardaVioListEntity) object);
            }
        };
        this.clearAdapter = new z_2(database) {
            @Override
            public String e() {
                // Removes every row; no condition.
                final String _query =
                        "DELETE FROM display_list";
                return _query;
            }
        };
    }

    public int count() {
        // COUNT(*) always yields one row; the 0 fallback only covers a cursor without one.
        final String _sql = "SELECT COUNT(*) FROM  display_list";
        final u_2 _statement = u_2.b(_sql, 0);
        this.database.d();
        final Cursor _cursor = b_2.c(this.database, _statement,
                false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Cursor and statement are both released even when reading fails.
            _cursor.close();
            _statement.p();
        }
    }

    public long insert(final GardaVioListEntity listItem) {
        this.database.d();
        // e() opens the bracket that j() closes in finally; G() runs only when the insert returned
        // without throwing.
        this.database.e();
        try {
            final long _result = this.insertAdapter.l(listItem);
            this.database.G();
            return _result;
        } finally {
            this.database.j();
        }
    }

    @Override
    public void delete(GardaVioListEntity listItem) {
        this.database.d();
        // Same bracket as insert: G() is reached only when the delete did not throw.
        this.database.e();
        try {
            this.deleteAdapter.j(listItem);
            this.database.G();
        } finally {
            this.database.j();
        }
    }

    public GardaVioListEntity latestRecord() {
        // SQLite sorts NULL below any value, so a row with a null record_time is returned only
        // when every row has one. Among equal record_time values the row picked is not fixed.
        final String _sql = "SELECT * FROM display_list ORDER BY record_time DESC LIMIT 1";
        final u_2 _statement = u_2.b(_sql, 0);
        this.database.d();
        final Cursor _cursor = b_2.c(this.database, _statement,
                false, null);
        try {
            // Columns are found by name, so the column order of SELECT * does not matter.
            final int _cursorIndexOfId = a_2.d(_cursor, "_id");
            final int _cursorIndexOfTime = a_2.d(_cursor, "time");
            final int _cursorIndexOfRecordTime = a_2.d(_cursor,
                    "record_time");
            final int _cursorIndexOfLocation = a_2.d(_cursor, "location");
            final int _cursorIndexOfPutOnSuggestions = a_2.d(_cursor,
                    "put_on_suggestions");
            final GardaVioListEntity _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final Date _tmpTime;
                final Long _tmp;
                // A NULL column becomes a null Long before conversion, so the converter gets null,
                // not 0.
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfTime);
                }
                _tmpTime = this.dateConverter
                        .fromTimestamp(_tmp);
                final Date _tmpRecordTime;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfRecordTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfRecordTime);
                }
                _tmpRecordTime = this.dateConverter
                        .fromTimestamp(_tmp_1);
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                final List _tmpPutOnSuggestions;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfPutOnSuggestions)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfPutOnSuggestions);
                }
                _tmpPutOnSuggestions = this.suggestionsConverter
                        .fromJson(_tmp_2);
                _result = new GardaVioListEntity(_tmpId, _tmpTime, _tmpRecordTime, _tmpLocation, _tmpPutOnSuggestions);
            } else {
                // An empty table yields null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.p();
        }
    }

    public void deleteAll() {
        this.database.d();
        // The statement is handed back through h() in the outer finally, even when the delete or
        // the bracket throws.
        final l_2 _stmt = this.clearAdapter.b();
        try {
            this.database.e();
            try {
                _stmt.z();
                this.database.G();
            } finally {
                this.database.j();
            }
        } finally {
            this.clearAdapter.h(_stmt);
        }
    }

    /**
     * No converters are listed; always an empty list.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
