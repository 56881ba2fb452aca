/*
 * Stores print tasks and their print jobs in two Room tables, with each job pointing at its task
 * through parentId. Writes go through insertion adapters or shared prepared statements, each run
 * in its own transaction. Reads that return tasks together with their jobs go through
 * readTasksWithJobs, which loads the task rows and then fetches all their jobs with batched IN
 * queries. Status filters are varargs of enum constants, bound by name into IN lists that have one
 * placeholder per constant. The Flow methods re-run their query when either table changes; the
 * other reads and writes block and first assert that no suspending transaction is open.
 */
package print.queue;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galneto.retail.data.print.db.entity.PrintJobEntity;
import com.galneto.retail.data.print.db.entity.PrintTaskEntity;
import com.galneto.retail.data.print.db.entity.PrintTaskWithJobsEntity;
import com.galneto.retail.data.print.db.model.PrintJobStatus;
import com.galneto.retail.data.print.db.model.PrintTaskStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO of PrintDao over the print_tasks and print_jobs tables PrintDatabase_Impl creates.
 * Entity names map to those tables, the entities' id to taskId/jobId, parent_id to parentId and
 * the timestamp to updatedDate. Status columns hold the enum constant names.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PrintTaskJobDao extends PrintDao {
  // The database that every statement and transaction below runs on, shared by the adapters and
  // the prepared statements.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PrintTaskEntity> __insertionAdapterOfPrintTaskEntity;

  private final EntityInsertionAdapter<PrintJobEntity> __insertionAdapterOfPrintJobEntity;

  // Each SharedSQLiteStatement compiles its SQL once and is reused, so every acquire is paired
  // with a release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeletePrintTask;

  private final SharedSQLiteStatement __preparedStmtOfDeletePrintTasksOlderThan;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePrintTaskStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePrintJobStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PrintTaskJobDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrintTaskEntity = new EntityInsertionAdapter<PrintTaskEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a taskId of 0 into NULL, so SQLite assigns a new rowid; a non-zero id
        // is inserted as given, and under OR ABORT a clash fails the statement.
        return "INSERT OR ABORT INTO `print_tasks` (`taskId`,`gtin`,`locationId`,`status`,`createdDate`,`updatedDate`,`amount`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final PrintTaskEntity entity) {
        // Binding indexes follow the column list of the INSERT, so the two must change together.
        stmt.bindLong(1, entity.getTaskId());
        stmt.bindString(2, entity.getGtin());
        stmt.bindString(3, entity.getLocationId());
        stmt.bindString(4, entity.getStatus().name());
        stmt.bindLong(5, entity.getCreatedDate());
        stmt.bindLong(6, entity.getLastUpdated());
        stmt.bindLong(7, entity.getAmount());
      }
    };
    this.__insertionAdapterOfPrintJobEntity = new EntityInsertionAdapter<PrintJobEntity>(__db) {
      @Override
      protected String createQuery() {
        // The same nullif rule applies to jobId: 0 means a new id.
        return "INSERT OR ABORT INTO `print_jobs` (`jobId`,`parentId`,`status`,`updatedDate`,`gtin`,`serial`,`barcodeType`,`barcodeValue`,`shipmentExternRef`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final PrintJobEntity entity) {
        stmt.bindLong(1, entity.getJobId());
        stmt.bindLong(2, entity.getParentId());
        stmt.bindString(3, entity.getStatus().name());
        stmt.bindLong(4, entity.getLastUpdated());
        // gtin, barcodeType, barcodeValue and shipmentExternRef may be null and then bind as SQL
        // NULL; the other fields are bound as they are.
        bindStringOrNull(stmt, 5, entity.getGtin());
        stmt.bindLong(6, entity.getSerial());
        bindStringOrNull(stmt, 7, entity.getBarcodeType());
        bindStringOrNull(stmt, 8, entity.getBarcodeValue());
        bindStringOrNull(stmt, 9, entity.getShipmentExternRef());
      }
    };
    this.__preparedStmtOfDeletePrintTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM print_tasks WHERE taskId = ?";
      }
    };
    this.__preparedStmtOfDeletePrintTasksOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM print_tasks WHERE updatedDate < ?";
      }
    };
    this.__preparedStmtOfUpdatePrintTaskStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // updateStatus binds status, timestamp and id in that order, so both update statements
        // keep their placeholders in the same sequence.
        return "UPDATE print_tasks SET status = ?, updatedDate = ? WHERE taskId = ?";
      }
    };
    this.__preparedStmtOfUpdatePrintJobStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE print_jobs SET status = ?, updatedDate = ? WHERE jobId = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears print_jobs only; rows in print_tasks stay.
        return "DELETE FROM print_jobs";
      }
    };
  }

  @Override
  public void insertTaskWithJobs(final PrintTaskEntity task, final List<PrintJobEntity> jobs) {
    // Wraps the parent class's insert of the task and its jobs in one transaction. All rows are
    // written, or none if an exception is thrown.
    __db.beginTransaction();
    try {
      super.insertTaskWithJobs(task, jobs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<PrintTaskWithJobsEntity>> getPrintTasksWithJobs(final PrintTaskStatus... status) {
    // Uses one placeholder per status. An empty array gives IN (), which SQLite accepts, and it
    // matches no rows.
    final RoomSQLiteQuery _statement = tasksQuery("SELECT * FROM print_tasks WHERE status IN (", ")", status);
    // true runs each query in a transaction. Listing both tables makes Room re-run the query when
    // a job changes as well as when a task changes.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"print_jobs", "print_tasks"}, new Callable<List<PrintTaskWithJobsEntity>>() {
      @Override
      public List<PrintTaskWithJobsEntity> call() throws Exception {
        // Integer.MAX_VALUE puts no limit on the number of tasks read.
        return readTasksWithJobs(_statement, Integer.MAX_VALUE);
      }

      @Override
      protected void finalize() {
        // The bound query is reused on every re-run of the flow, so it is released only when this
        // callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public PrintTaskWithJobsEntity getPrintTaskWithJobs(final long id) {
    // taskId is the key, so at most one row matches. A maximum of 1 plus firstOrNull gives null
    // when no task has this id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM print_tasks WHERE taskId = ?", 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    try {
      return firstOrNull(readTasksWithJobs(_statement, 1));
    } finally {
      _statement.release();
    }
  }

  @Override
  public long getPrintTaskId(final long jobId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT parentId FROM print_jobs WHERE jobId = ?", 1);
    _statement.bindLong(1, jobId);
    // count reads the first column of the first row as an int, so the parentId comes back through
    // it, widened to long, and is 0 when no job has this jobId.
    return count(_statement);
  }

  @Override
  public Flow<PrintTaskWithJobsEntity> observePrintTaskWithJobs(final long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM print_tasks WHERE taskId = ?", 1);
    _statement.bindLong(1, id);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"print_jobs", "print_tasks"}, new Callable<PrintTaskWithJobsEntity>() {
      @Override
      public PrintTaskWithJobsEntity call() throws Exception {
        return firstOrNull(readTasksWithJobs(_statement, 1));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public PrintTaskWithJobsEntity getCurrentPrintTasksWithJobs(final PrintTaskStatus... status) {
    // Sorts by newest updatedDate and reads at most 1 row, so the result is the most recently
    // updated task with any of the given statuses, or null if none match.
    final RoomSQLiteQuery _statement = tasksQuery("SELECT * FROM print_tasks WHERE status IN(", ") ORDER BY updatedDate DESC", status);
    __db.assertNotSuspendingTransaction();
    try {
      return firstOrNull(readTasksWithJobs(_statement, 1));
    } finally {
      _statement.release();
    }
  }

  @Override
  public void deletePrintTask(final long id) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the statement goes
    // back to its pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePrintTask.acquire();
    _stmt.bindLong(1, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePrintTask.release(_stmt);
    }
  }

  @Override
  public void deletePrintTasksOlderThan(final long cutoff) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePrintTasksOlderThan.acquire();
    // Deletes rows whose updatedDate is strictly below cutoff. With a cutoff of 1000, a row at 999
    // is deleted and a row at 1000 is kept.
    _stmt.bindLong(1, cutoff);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePrintTasksOlderThan.release(_stmt);
    }
  }

  @Override
  public int getPrintTasksCount() {
    // count releases the query itself, so no finally block is needed here.
    return count(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM print_tasks", 0));
  }

  @Override
  public int countPrintTasks(final PrintTaskStatus... status) {
    // Builds the query the same way as the task flows; an empty status array counts 0.
    return count(tasksQuery("SELECT COUNT (*) FROM print_tasks WHERE status IN (", ")", status));
  }

  @Override
  public int getPrintJobsCount(final PrintJobStatus... status) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT (*) FROM print_jobs WHERE status IN (");
    // appendPlaceholders writes comma-separated question marks: three statuses give IN (?,?,?),
    // bound from index 1 by name.
    StringUtil.appendPlaceholders(_stringBuilder, status.length);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), status.length);
    int _argIndex = 1;
    for (PrintJobStatus _item : status) {
      _statement.bindString(_argIndex++, _item.name());
    }
    return count(_statement);
  }

  @Override
  public long insertPrintTask(final PrintTaskEntity task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the row id. For a taskId of 0 this is the id SQLite assigned,
      // which is the value this task's jobs use as parentId.
      final long _result = __insertionAdapterOfPrintTaskEntity.insertAndReturnId(task);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPrintJobs(final List<PrintJobEntity> jobs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All jobs are inserted in one transaction. If any insert aborts, the exception skips
      // setTransactionSuccessful and none of the rows are kept.
      __insertionAdapterOfPrintJobEntity.insert(jobs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void cancelRemainingPrintJobs(final long taskId, final PrintJobStatus jobStatus, final long jobId, final PrintJobStatus... excludeStatus) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Sets jobStatus on the job jobId and on every job of task taskId, except jobs whose current
    // status is in excludeStatus.
    _stringBuilder.append("UPDATE print_jobs SET status = ? WHERE (jobId = ? OR parentId = ?) AND status NOT IN (");
    StringUtil.appendPlaceholders(_stringBuilder, excludeStatus.length);
    _stringBuilder.append(")");
    // Compiled fresh on each call because the number of placeholders depends on excludeStatus.
    // Indexes 1 to 3 are fixed and the excluded statuses follow from 4; for example, two
    // exclusions bind at 4 and 5.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    _stmt.bindString(1, jobStatus.name());
    _stmt.bindLong(2, jobId);
    _stmt.bindLong(3, taskId);
    int _argIndex = 4;
    for (PrintJobStatus _item : excludeStatus) {
      _stmt.bindString(_argIndex++, _item.name());
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePrintTaskStatus(final long id, final PrintTaskStatus status, final long timestamp) {
    // Both status updates go through updateStatus; they differ only in the table their shared
    // statement touches.
    updateStatus(__preparedStmtOfUpdatePrintTaskStatus, status.name(), timestamp, id);
  }

  @Override
  public void updatePrintJobStatus(final long id, final PrintJobStatus status, final long timestamp) {
    updateStatus(__preparedStmtOfUpdatePrintJobStatus, status.name(), timestamp, id);
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }

  // Binds status, timestamp and id into placeholders 1 to 3, runs the update in its own
  // transaction, and always returns the statement to its pool.
  private void updateStatus(final SharedSQLiteStatement shared, final String status, final long timestamp, final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = shared.acquire();
    _stmt.bindString(1, status);
    _stmt.bindLong(2, timestamp);
    _stmt.bindLong(3, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      shared.release(_stmt);
    }
  }

  private static void bindStringOrNull(final SupportSQLiteStatement stmt, final int index, final String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Builds head, then one placeholder per status, then tail, and binds the status names from index
  // 1. The caller owns the returned query and must release it, which count, the finally blocks or
  // the flow's finalize do.
  private static RoomSQLiteQuery tasksQuery(final String head, final String tail, final PrintTaskStatus[] status) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(head);
    StringUtil.appendPlaceholders(_stringBuilder, status.length);
    _stringBuilder.append(tail);
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), status.length);
    int _argIndex = 1;
    for (PrintTaskStatus _item : status) {
      _statement.bindString(_argIndex++, _item.name());
    }
    return _statement;
  }

  private static PrintTaskWithJobsEntity firstOrNull(final List<PrintTaskWithJobsEntity> list) {
    return list.isEmpty() ? null : list.get(0);
  }

  // Returns the int in the first column of the first row, or 0 for an empty result. It always
  // closes the cursor and releases the query, so a query passed here must not be used again.
  private int count(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads up to max task rows, then their jobs, in one transaction so both reads see the same data.
  private List<PrintTaskWithJobsEntity> readTasksWithJobs(final RoomSQLiteQuery _statement, final int max) {
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are looked up by name, so SELECT * works whatever the column order; a missing
        // column throws.
        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
        final int _cursorIndexOfGtin = CursorUtil.getColumnIndexOrThrow(_cursor, "gtin");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final List<PrintTaskEntity> _tasks = new ArrayList<PrintTaskEntity>();
        final LongSparseArray<ArrayList<PrintJobEntity>> _jobsByTask = new LongSparseArray<ArrayList<PrintJobEntity>>();
        // max is checked before moveToNext, so no further row is read once the limit is reached.
        // With a max of 1, only the first row in query order is used.
        while (_tasks.size() < max && _cursor.moveToNext()) {
          final PrintTaskEntity _task = new PrintTaskEntity(
                  _cursor.getLong(_cursorIndexOfTaskId),
                  _cursor.getString(_cursorIndexOfGtin),
                  _cursor.getString(_cursorIndexOfLocationId),
                  PrintTaskStatus.valueOf(_cursor.getString(_cursorIndexOfStatus)),
                  _cursor.getLong(_cursorIndexOfCreatedDate),
                  _cursor.getLong(_cursorIndexOfUpdatedDate),
                  _cursor.getInt(_cursorIndexOfAmount));
          _tasks.add(_task);
          // Each task gets an empty list up front, so a task without jobs ends up with an empty
          // list rather than null.
          _jobsByTask.put(_task.getTaskId(), new ArrayList<PrintJobEntity>());
        }
        // Fills those lists in place from print_jobs, keyed by taskId.
        __fetchRelationshipPrintJobs(_jobsByTask);
        final List<PrintTaskWithJobsEntity> _result = new ArrayList<PrintTaskWithJobsEntity>(_tasks.size());
        for (PrintTaskEntity _task : _tasks) {
          _result.add(new PrintTaskWithJobsEntity(_task, _jobsByTask.get(_task.getTaskId())));
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }

  private void __fetchRelationshipPrintJobs(final LongSparseArray<ArrayList<PrintJobEntity>> _map) {
    // With no task ids there is nothing to query.
    if (_map.isEmpty()) {
      return;
    }
    // More task ids than bind parameters allow are split into chunks of MAX_BIND_PARAMETER_CNT,
    // each fetched by a recursive call. The chunk maps hold the same list objects, so jobs land in
    // the caller's lists. For example, with a limit of 999, 2,000 tasks give chunks of 999, 999
    // and 2.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      final LongSparseArray<ArrayList<PrintJobEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<PrintJobEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      for (int _i = 0; _i < _map.size(); _i++) {
        _tmpInnerMap.put(_map.keyAt(_i), _map.valueAt(_i));
        if (_tmpInnerMap.size() == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipPrintJobs(_tmpInnerMap);
          // Clearing drops only the chunk's references; the lists already filled stay in the
          // caller's map.
          _tmpInnerMap.clear();
        }
      }
      if (_tmpInnerMap.size() > 0) {
        __fetchRelationshipPrintJobs(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `jobId`,`parentId`,`status`,`updatedDate`,`gtin`,`serial`,`barcodeType`,`barcodeValue`,`shipmentExternRef` FROM `print_jobs` WHERE `parentId` IN (");
    StringUtil.appendPlaceholders(_stringBuilder, _map.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _map.size());
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(i + 1, _map.keyAt(i));
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // Column 1 is parentId, and each job is added to its task's list; the null check skips any
        // row whose parentId is not in this chunk.
        final ArrayList<PrintJobEntity> _jobs = _map.get(_cursor.getLong(1));
        if (_jobs != null) {
          // Column indexes follow the explicit SELECT list above. The four nullable text columns
          // are read as null when they hold SQL NULL.
          _jobs.add(new PrintJobEntity(
                  _cursor.getLong(0),
                  _cursor.getLong(1),
                  PrintJobStatus.valueOf(_cursor.getString(2)),
                  _cursor.getLong(3),
                  _cursor.isNull(4) ? null : _cursor.getString(4),
                  _cursor.getLong(5),
                  _cursor.isNull(6) ? null : _cursor.getString(6),
                  _cursor.isNull(7) ? null : _cursor.getString(7),
                  _cursor.isNull(8) ? null : _cursor.getString(8)));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }
}
