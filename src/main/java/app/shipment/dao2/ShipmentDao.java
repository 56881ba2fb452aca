/*
 * Maps shipment-level actions to abstract queries that a subclass supplies: cancel, close, find,
 * remove, and updates of date, destination and status. The queries are keyed by shipment id, box
 * code or external reference. Each public method picks one key in a fixed order: a non-blank
 * shipment id, else a non-blank box code, else the external reference. That last fallback only
 * checks for null, so a blank external reference is still passed to its query, while a null one
 * throws NullPointerException before any query runs. The two static default-argument entries fill
 * in status literals and forward to the abstract date-based queries.
 */
package app.shipment.dao2;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;

import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentEntity;

import kotlin.text.StringsKt;

import shipment.identifier.ShipmentIdentifier;

import java.util.Date;
import java.util.List;

public abstract class ShipmentDao {

    protected abstract void cancelById(String shipmentId);

    protected abstract void cancelByKey(String externalRef);

    protected abstract void cancelByReference(String boxCode);

    protected abstract void closeById(String shipmentId);

    protected abstract void closeByKey(String externalRef);

    protected abstract void closeByReference(String boxCode);

    public abstract int getCount();

    public abstract void deleteShipmentsClosedBefore(long date, String status, String excludedStatus);

    /**
     * Lists shipments by a date and two status filters; callers that want the default status
     * values go through getClosedShipments$default.
     */
    public abstract List getClosedShipments(long date, String status, String excludedStatus);

    // Default-argument entry: mask bit 2 defaults status, bit 4 defaults excludedStatus.
    public static void deleteShipmentsClosedBefore$default(ShipmentDao shipmentDao, long date, String status, String excludedStatus, int mask, Object handler) {
        // A non-null handler is rejected outright, so only direct calls, not super calls, can use
        // the default values.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteShipmentsClosedBefore");
        }
        // Example: mask 6 sets both parameters to their defaults; mask 4 keeps the caller's status
        // and replaces only excludedStatus with "INTRANSIT".
        if ((mask & 2) != 0) {
            status = "READYTOSHIP";
        }

        if ((mask & 4) != 0) {
            excludedStatus = "INTRANSIT";
        }

        shipmentDao.deleteShipmentsClosedBefore(date, status, excludedStatus);
    }

    // Default-argument entry: mask bit 2 defaults status, bit 4 defaults excludedStatus.
    public static List getClosedShipments$default(ShipmentDao shipmentDao, long date, String status, String excludedStatus, int mask, Object handler) {
        // Same rule as the delete entry: any handler object ends the call with
        // UnsupportedOperationException before a query runs.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getClosedShipments");
        }
        if ((mask & 2) != 0) {
            status = "READYTOSHIP";
        }

        if ((mask & 4) != 0) {
            excludedStatus = "INTRANSIT";
        }

        // The resulting values go to the abstract query unchanged; a mask of 0 forwards the
        // caller's arguments exactly as given.
        return shipmentDao.getClosedShipments(date, status, excludedStatus);
    }

    /**
     * Cancels through exactly one key path. For example, a blank shipment id and box code "B7"
     * call cancelByReference("B7") even when an external reference is also set.
     */
    public final void cancelShipment(ShipmentIdentifier shipmentIdentifier) {
        Intrinsics.checkNotNullParameter(shipmentIdentifier, "shipmentIdentifier");
        String shipmentId = shipmentIdentifier.getShipmentId();
        String externalRef;
        if (shipmentId != null && !StringsKt.isBlank(shipmentId)) {
            cancelById(shipmentIdentifier.getShipmentId());
        } else {
            String boxCode = shipmentIdentifier.getBoxCode();
            if (boxCode != null && !StringsKt.isBlank(boxCode)) {
                cancelByReference(shipmentIdentifier.getBoxCode());
            } else {
                externalRef = shipmentIdentifier.getExternalRef();
                // Reached only when both shipment id and box code are null or blank; a null
                // external reference throws here, while an empty or blank one is forwarded as is.
                Intrinsics.checkNotNull(externalRef);
                cancelByKey(externalRef);
            }
        }
    }

    /**
     * Follows the same key order as cancelShipment and throws NullPointerException when no earlier
     * key is usable and the external reference is null.
     */
    public final void closeShipment(ShipmentIdentifier shipmentIdentifier) {
        Intrinsics.checkNotNullParameter(shipmentIdentifier, "shipmentIdentifier");
        String shipmentId = shipmentIdentifier.getShipmentId();
        String externalRef;
        if (shipmentId != null && !StringsKt.isBlank(shipmentId)) {
            closeById(shipmentIdentifier.getShipmentId());
        } else {
            String boxCode = shipmentIdentifier.getBoxCode();
            if (boxCode != null && !StringsKt.isBlank(boxCode)) {
                closeByReference(shipmentIdentifier.getBoxCode());
            } else {
                externalRef = shipmentIdentifier.getExternalRef();
                Intrinsics.checkNotNull(externalRef);
                closeByKey(externalRef);
            }
        }
    }

    public abstract void clearAll();

    public abstract void deleteAll();

    protected abstract ShipmentEntity findById(String shipmentId);

    protected abstract ShipmentEntity findByKey(String externalRef);

    protected abstract ShipmentEntity findByReference(String boxCode);

    public abstract List findByLocation(String location);

    /**
     * Returns the chosen finder's result unchanged; with no usable key and a null external
     * reference it throws rather than returning.
     */
    public final ShipmentEntity findShipment(ShipmentIdentifier shipmentIdentifier) {
        Intrinsics.checkNotNullParameter(shipmentIdentifier, "shipmentIdentifier");
        String shipmentId = shipmentIdentifier.getShipmentId();
        String externalRef;
        if (shipmentId != null && !StringsKt.isBlank(shipmentId)) {
            return findById(shipmentIdentifier.getShipmentId());
        } else {
            String boxCode = shipmentIdentifier.getBoxCode();
            if (boxCode != null && !StringsKt.isBlank(boxCode)) {
                return findByReference(shipmentIdentifier.getBoxCode());
            } else {
                externalRef = shipmentIdentifier.getExternalRef();
                Intrinsics.checkNotNull(externalRef);
                return findByKey(externalRef);
            }
        }
    }

    public abstract List getAll();

    protected abstract void removeByKey(String externalRef);

    protected abstract void removeById(String shipmentId);

    protected abstract void removeByReference(String boxCode);

    /**
     * Removes by the first usable key. Unlike SgtinDao.deleteSgtins, an identifier with every key
     * missing fails with NullPointerException rather than doing nothing.
     */
    public final void removeShipment(ShipmentIdentifier shipmentIdentifier) {
        Intrinsics.checkNotNullParameter(shipmentIdentifier, "shipmentIdentifier");
        String shipmentId = shipmentIdentifier.getShipmentId();
        String externalRef;
        if (shipmentId != null && !StringsKt.isBlank(shipmentId)) {
            removeById(shipmentIdentifier.getShipmentId());
        } else {
            String boxCode = shipmentIdentifier.getBoxCode();
            if (boxCode != null && !StringsKt.isBlank(boxCode)) {
                removeByReference(shipmentIdentifier.getBoxCode());
            } else {
                externalRef = shipmentIdentifier.getExternalRef();
                Intrinsics.checkNotNull(externalRef);
                removeByKey(externalRef);
            }
        }
    }

    public abstract LiveData observeAll();

    public abstract void insert(ShipmentEntity shipmentEntity);

    protected abstract void updateDateById(String shipmentId, Date date);

    protected abstract void updateDateByKey(String externalRef, Date date);

    protected abstract void updateDateByReference(String boxCode, Date date);

    /**
     * Both arguments are checked for null first. Here the date follows the key, whereas the
     * destination and status updates take the new value first.
     */
    public final void updateDate(ShipmentIdentifier shipmentIdentifier, Date date) {
        Intrinsics.checkNotNullParameter(shipmentIdentifier, "shipmentIdentifier");
        Intrinsics.checkNotNullParameter(date, "date");
        String shipmentId = shipmentIdentifier.getShipmentId();
        String externalRef;
        if (shipmentId != null && !StringsKt.isBlank(shipmentId)) {
            updateDateById(shipmentIdentifier.getShipmentId(), date);
        } else {
            String boxCode = shipmentIdentifier.getBoxCode();
            if (boxCode != null && !StringsKt.isBlank(boxCode)) {
                updateDateByReference(shipmentIdentifier.getBoxCode(), date);
            } else {
                externalRef = shipmentIdentifier.getExternalRef();
                Intrinsics.checkNotNull(externalRef);
                updateDateByKey(externalRef, date);
            }
        }
    }

    protected abstract void updateDestinationById(String destination, String shipmentId);

    protected abstract void updateDestinationByKey(String destination, String externalRef);

    protected abstract void updateDestinationByReference(String destination, String boxCode);

    /**
     * The new destination is checked for null before any key is looked at, so a null destination
     * fails even when the identifier is usable.
     */
    public final void updateDestination(String destination, ShipmentIdentifier shipmentIdentifier) {
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(shipmentIdentifier, "shipmentIdentifier");
        String shipmentId = shipmentIdentifier.getShipmentId();
        String externalRef;
        if (shipmentId != null && !StringsKt.isBlank(shipmentId)) {
            updateDestinationById(destination, shipmentIdentifier.getShipmentId());
        } else {
            String boxCode = shipmentIdentifier.getBoxCode();
            if (boxCode != null && !StringsKt.isBlank(boxCode)) {
                updateDestinationByReference(destination, shipmentIdentifier.getBoxCode());
            } else {
                externalRef = shipmentIdentifier.getExternalRef();
                Intrinsics.checkNotNull(externalRef);
                updateDestinationByKey(destination, externalRef);
            }
        }
    }

    protected abstract void updateStatusById(String status, String shipmentId);

    protected abstract void updateStatusByKey(String status, String externalRef);

    protected abstract void updateStatusByReference(String status, String boxCode);

    /**
     * Only the identifier is null-checked; status is forwarded without a check, so whether null is
     * accepted rests on the subclass query.
     */
    public final void updateStatus(String status, ShipmentIdentifier shipmentIdentifier) {
        Intrinsics.checkNotNullParameter(shipmentIdentifier, "shipmentIdentifier");
        String shipmentId = shipmentIdentifier.getShipmentId();
        String externalRef;
        if (shipmentId != null && !StringsKt.isBlank(shipmentId)) {
            updateStatusById(status, shipmentIdentifier.getShipmentId());
        } else {
            String boxCode = shipmentIdentifier.getBoxCode();
            if (boxCode != null && !StringsKt.isBlank(boxCode)) {
                updateStatusByReference(status, shipmentIdentifier.getBoxCode());
            } else {
                externalRef = shipmentIdentifier.getExternalRef();
                // Same fallback as the other updates: a null external reference throws here, after
                // the shipment id and box code were found unusable.
                Intrinsics.checkNotNull(externalRef);
                updateStatusByKey(status, externalRef);
            }
        }
    }
}
