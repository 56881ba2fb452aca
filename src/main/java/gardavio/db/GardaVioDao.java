/*
 * Data access contract for stored display list entries, including reading the newest one and
 * clearing all of them.
 */
package gardavio.db;

import com.galneto.retail.data.gardavio.db.entity.GardaVioListEntity;

public interface GardaVioDao {
    int count();

    long insert(GardaVioListEntity listItem);

    void delete(GardaVioListEntity listItem);

    GardaVioListEntity latestRecord();

    void deleteAll();
}
