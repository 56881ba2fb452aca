/*
 * Room access contract for the sync_error_log table: one-row inserts, deletes by age or in full,
 * and per-tag queries returned as LiveData that refresh when the table changes.
 */
package app.sync.log;

import androidx.lifecycle.LiveData;

import com.galneto.retail.data.sync.SyncErrorLogEntity;

import java.util.List;

public interface SyncErrorLogDao {

    public abstract LiveData<Integer> countByTaskTag(final String taskTag);

    public abstract void deleteOlderThan(final long date);

    public abstract long insert(final SyncErrorLogEntity syncErrorLog);

    public abstract void deleteAll();

    public abstract LiveData<List<SyncErrorLogEntity>> getLogsByTaskTag(final String taskTag);
}
