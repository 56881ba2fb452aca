/*
 * Room DAO contract for the observation table: bulk insert that replaces conflicting rows,
 * counting and paging by type, and deletion by entity, by type or of everything.
 */
package app.observation;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.galneto.retail.data.observation.db.entity.ObservationEntity;

import java.util.List;

@Dao
public abstract class ObservationDaoBase {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(final @NonNull List<ObservationEntity> entities);

    @Query("SELECT COUNT(*) FROM observation WHERE type = :type")
    public abstract int countByType(final @NonNull String type);

    /*
     * Deletes the observations of the given type in batches until none are left.
     */
    public final void deleteAllOfType(final @NonNull String type) {
        int total;

        // Repeats until a batch deletes nothing; for example 9000 matching rows are removed as
        // 4000, 4000 and 1000, then a last call returns 0 and ends the loop.
        do {
            total = deleteBatchOfType(type);
        } while (total > 0);
    }

    @Query("DELETE FROM observation WHERE rowid IN (SELECT rowid FROM observation WHERE type = :type LIMIT 4000 )")
    protected abstract int deleteBatchOfType(final @NonNull String type);

    @Delete
    public abstract void deleteAll(final @NonNull List<ObservationEntity> entities);

    @Query("DELETE FROM observation")
    public abstract void clearAll();

    /**
     * SQLite's "LIMIT offset, count" form puts the offset first; Room binds the named parameters,
     * so the method's argument order does not have to match.
     */
    @Query("SELECT * FROM observation WHERE type = :type LIMIT :offset, :limit")
    public abstract List<ObservationEntity> findByType(final @NonNull String type, final long limit, final long offset);
}
