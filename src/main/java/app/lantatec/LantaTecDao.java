/*
 * Declares bulk insert, lookup by GTIN and clear-all operations on LantaTecEntity rows;
 * LantaTecDaoImpl implements them.
 */
package app.lantatec;

import com.galneto.retail.data.filter.LantaTecEntity;

import java.util.List;

public abstract class LantaTecDao {
    public abstract void insertAll(List<LantaTecEntity> articles);

    public abstract LantaTecEntity findByGtin(String gtin);

    public abstract void deleteAll();
}
