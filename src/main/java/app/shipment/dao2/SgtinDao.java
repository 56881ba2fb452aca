/*
 * Routes SGTIN lookups, deletions, removals and updates for one shipment to abstract queries that
 * a subclass supplies, keyed by shipment id, box code or external reference. Each public method
 * checks the identifier's keys in a fixed order: shipment id first, then box code, then external
 * reference. It calls only the query for the first key that is neither null nor blank. If all
 * three keys are null or blank, deleteSgtins, getSgtins and removeSgtins run no query at all.
 * updateSgtins differs: it requires a shipment id and uses box code or external reference to find
 * the rows.
 */
package app.shipment.dao2;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.shipment.db.entity.outgoing.SgtinEntity;

import kotlin.text.StringsKt;

import shipment.identifier.ShipmentIdentifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class SgtinDao {

    protected abstract void deleteSgtinsById(String shipmentId);

    protected abstract void deleteSgtinsByKey(String externalRef);

    protected abstract void deleteSgtinsByReference(String boxCode);

    public abstract int getCount();

    public abstract void deleteAll();

    public abstract void clearAll();

    /**
     * Deletes by one key only. For example, an identifier with a blank shipment id, box code "B1"
     * and external ref "E1" reaches deleteSgtinsByReference("B1") and leaves rows held only under
     * "E1" alone.
     */
    public void deleteSgtins(ShipmentIdentifier shipmentIdentifier) {
        Intrinsics.checkNotNullParameter(shipmentIdentifier, "shipmentIdentifier");
        String shipmentId = shipmentIdentifier.getShipmentId();
        if (shipmentId != null && !StringsKt.isBlank(shipmentId)) {
            deleteSgtinsById(shipmentIdentifier.getShipmentId());
        } else {
            String boxCode = shipmentIdentifier.getBoxCode();
            if (boxCode != null && !StringsKt.isBlank(boxCode)) {
                deleteSgtinsByReference(shipmentIdentifier.getBoxCode());
            } else {
                String externalRef = shipmentIdentifier.getExternalRef();
                if (externalRef != null && !StringsKt.isBlank(externalRef)) {
                    deleteSgtinsByKey(shipmentIdentifier.getExternalRef());
                }
            }
        }
    }

    protected abstract List findSgtinsById(String shipmentId);

    protected abstract List findSgtinsByKey(String externalRef);

    protected abstract List findSgtinsByReference(String boxCode);

    /**
     * Returns the rows from the single chosen finder, with duplicates dropped by equals.
     */
    public final List getSgtins(ShipmentIdentifier shipmentIdentifier) {
        Intrinsics.checkNotNullParameter(shipmentIdentifier, "shipmentIdentifier");
        // Stays empty when no key qualifies. In that case no finder runs and an empty list goes to
        // CollectionsKt.distinct.
        List sgtinList = new ArrayList();
        String shipmentId = shipmentIdentifier.getShipmentId();
        if (shipmentId != null && !StringsKt.isBlank(shipmentId)) {
            sgtinList.addAll(findSgtinsById(shipmentIdentifier.getShipmentId()));
        } else {
            String boxCode = shipmentIdentifier.getBoxCode();
            if (boxCode != null && !StringsKt.isBlank(boxCode)) {
                sgtinList.addAll(findSgtinsByReference(shipmentIdentifier.getBoxCode()));
            } else {
                String externalRef = shipmentIdentifier.getExternalRef();
                if (externalRef != null && !StringsKt.isBlank(externalRef)) {
                    sgtinList.addAll(findSgtinsByKey(shipmentIdentifier.getExternalRef()));
                }
            }
        }
        // distinct keeps the first occurrence of each equal element, so the order the finder
        // returned is kept apart from repeats.
        return CollectionsKt.distinct(sgtinList);
    }

    public abstract void insert(SgtinEntity sgtinEntity);

    public abstract void insertAll(List sgtinEntityList);

    /**
     * Passes the whole SGTIN set unchanged to the one removal query picked by the same key order;
     * an empty set still reaches that query.
     */
    public void removeSgtins(Set sgtins, ShipmentIdentifier shipmentIdentifier) {
        Intrinsics.checkNotNullParameter(sgtins, "sgtins");
        Intrinsics.checkNotNullParameter(shipmentIdentifier, "shipmentIdentifier");
        String shipmentId = shipmentIdentifier.getShipmentId();
        if (shipmentId != null && !StringsKt.isBlank(shipmentId)) {
            removeSgtinsById(sgtins, shipmentIdentifier.getShipmentId());
        } else {
            String boxCode = shipmentIdentifier.getBoxCode();
            if (boxCode != null && !StringsKt.isBlank(boxCode)) {
                removeSgtinsByReference(sgtins, shipmentIdentifier.getBoxCode());
            } else {
                String externalRef = shipmentIdentifier.getExternalRef();
                if (externalRef != null && !StringsKt.isBlank(externalRef)) {
                    removeSgtinsByKey(sgtins, shipmentIdentifier.getExternalRef());
                }
            }
        }
    }

    protected abstract void removeSgtinsById(Set sgtins, String shipmentId);

    protected abstract void removeSgtinsByKey(Set sgtins, String externalRef);

    protected abstract void removeSgtinsByReference(Set sgtins, String boxCode);

    /**
     * Assigns the identifier's shipment id to rows found by box code or, failing that, by external
     * reference; the shipment id itself is never used as the lookup key here.
     */
    public void updateSgtins(ShipmentIdentifier shipmentIdentifier) {
        Intrinsics.checkNotNullParameter(shipmentIdentifier, "shipmentIdentifier");
        // Only null is rejected: a blank shipment id passes this check and is written as is.
        // Example: id "S1", a blank box code and external ref "E9" lead to updateSgtinsByKey("S1",
        // "E9").
        if (shipmentIdentifier.getShipmentId() == null) {
            throw new IllegalArgumentException("Cannot update id if it is null!");
        }
        String boxCode = shipmentIdentifier.getBoxCode();
        if (boxCode != null && !StringsKt.isBlank(boxCode)) {
            updateSgtinsByReference(shipmentIdentifier.getShipmentId(), shipmentIdentifier.getBoxCode());
        } else {
            // When both box code and external reference are null or blank, nothing is updated and
            // no error is raised.
            String externalRef = shipmentIdentifier.getExternalRef();
            if (externalRef != null && !StringsKt.isBlank(externalRef)) {
                updateSgtinsByKey(shipmentIdentifier.getShipmentId(), shipmentIdentifier.getExternalRef());
            }
        }
    }

    protected abstract void updateSgtinsByKey(String shipmentNumber, String externalRef);

    protected abstract void updateSgtinsByReference(String shipmentNumber, String boxCode);
}
