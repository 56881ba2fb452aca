/*
 * Abstract data-access contract for LanvaRiaEntity rows: lookups of one or many entities by
 * location and shipment type, a full listing, two integer counts, list insert and replace, and the
 * no-argument operations clear and deleteAll.
 */
package app.shipment.dao;

import com.galneto.retail.data.shipment.db.entity.LanvaRiaEntity;

import java.util.List;

public abstract class LanvaRiaDao {
    public abstract void clear();

    public abstract void deleteAll();

    public abstract LanvaRiaEntity findOne(String location, String shipmentType);

    public abstract List<LanvaRiaEntity> findAll(String location, String shipmentType);

    public abstract List<LanvaRiaEntity> getAll();

    public abstract int getSize();

    public abstract int getTotalCount();

    public abstract void insertAll(List<LanvaRiaEntity> parcelTemplates);

    public abstract void replaceAll(List<LanvaRiaEntity> parcelTemplates);
}
