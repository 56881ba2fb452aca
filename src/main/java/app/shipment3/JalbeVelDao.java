/*
 * Declares the JalbeVelEntity storage operations that JalbeVelDaoImpl implements: single and bulk
 * insert, count, reads of all rows or by expected flag or shipment ids, and delete-all.
 */
package app.shipment3;

import com.galneto.retail.data.shipment.db.entity.incoming.JalbeVelEntity;

import java.util.List;

public abstract class JalbeVelDao {

    public abstract void insert(JalbeVelEntity obj);

    public abstract void insertAll(List<JalbeVelEntity> obj);

    public abstract int count();

    public abstract List<JalbeVelEntity> getAll();

    public abstract List<JalbeVelEntity> getByExpected(boolean expected);

    public abstract List<JalbeVelEntity> getByShipmentIds(List<String> shipmentIds);

    public abstract void deleteAll();
}
