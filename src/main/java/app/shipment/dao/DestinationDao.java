/*
 * Data-access contract for DestinationEntity records: bulk insert, clear, a row count, and lookups
 * by location or by shipment type name.
 */
package app.shipment.dao;

import com.galneto.retail.data.shipment.db.entity.DestinationEntity;

import java.util.List;

public interface DestinationDao {
    void clear();

    void insert(List<DestinationEntity> destinations);

    DestinationEntity findByLocation(String location);

    List<DestinationEntity> findByShipmentTypeName(String shipmentType);

    int getCount();
}
