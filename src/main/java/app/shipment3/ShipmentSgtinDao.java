/*
 * Abstract contract for counting, inserting, finding, updating, deleting and upserting rows. Every
 * method is abstract, so what each count covers and how upsert resolves conflicts are decided
 * entirely by a subclass. Each finder takes one string filter, and the return types span expected
 * SGTIN, expected GTIN-quantity, received GTIN-quantity and received SGTIN entities.
 */
package app.shipment3;

import com.galneto.retail.data.shipment.db.entity.incoming.ExpectedGtinQuantityEntity;
import com.galneto.retail.data.shipment.db.entity.incoming.ExpectedSgtinEntity;
import com.galneto.retail.data.shipment.db.entity.incoming.ReceivedGtinQuantityEntity;
import com.galneto.retail.data.shipment.db.entity.incoming.ReceivedSgtinEntity;

import java.util.List;

/**
 * Parameters use raw List types; the finders return the entity rows of their tables.
 */
public abstract class ShipmentSgtinDao {
    public abstract int countAll();

    public abstract int countDistinct();

    public abstract int countPending();

    public abstract int countErrors();

    /**
     * The compiler does not check element types on these list parameters, so the subclass receives
     * whatever list the caller passes.
     */
    public abstract void insertAll(List list);

    public abstract List<ExpectedSgtinEntity> findByShipmentId(String shipmentId);

    public abstract List<ExpectedSgtinEntity> findBySgtin(String sgtin);

    public abstract List<ReceivedGtinQuantityEntity> findByUseCase(String useCase);

    public abstract List<ExpectedGtinQuantityEntity> findByStatus(String status);

    public abstract List<ExpectedGtinQuantityEntity> findByLocation(String location);

    public abstract List<ReceivedSgtinEntity> findByTimestamp(String timestamp);

    public abstract void updateAll(List list);

    public abstract void deleteAll(List list);

    /**
     * No ordering between upsertAll and the other writes is set here; any such rule is left to the
     * subclass.
     */
    public abstract void upsertAll(List list);
}
