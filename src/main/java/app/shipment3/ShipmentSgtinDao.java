package app.shipment3;

import java.util.List;

/**
 * Parameters and results use raw List types, so element types are not checked at compile time and
 * each caller casts the elements.
 */
public abstract class ShipmentSgtinDao {
    public abstract int countAll();

    public abstract int countDistinct();

    public abstract int countPending();

    public abstract int countErrors();

    public abstract void insertAll(List list);

    public abstract List findByShipmentId(String shipmentId);

    public abstract List findBySgtin(String sgtin);

    public abstract List findByUseCase(String useCase);

    public abstract List findByStatus(String status);

    public abstract List findByLocation(String location);

    public abstract List findByTimestamp(String timestamp);

    public abstract void updateAll(List list);

    public abstract void deleteAll(List list);

    public abstract void upsertAll(List list);
}
