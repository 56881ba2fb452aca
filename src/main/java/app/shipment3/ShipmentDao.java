/*
 * Declares the shipment store operations: remove every shipment, count them, look one up by
 * shipment id, and insert one.
 */
package app.shipment3;

import com.galneto.retail.data.shipment.db.entity.incoming.ShipmentEntity;

public abstract class ShipmentDao {
    public abstract void deleteAll();

    public abstract int countShipments();

    public abstract ShipmentEntity getShipmentById(String shipmentId);

    public abstract void insertShipment(ShipmentEntity shipment);
}
