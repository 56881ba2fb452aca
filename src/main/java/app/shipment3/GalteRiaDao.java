/*
 * Abstract data-access contract for received shipments and their SGTIN rows, with the concrete
 * queries left to a subclass. insertShipmentWithSgtins is the one composed operation: it stores
 * the shipment first, then uses the id that insert returns to build one child row per SGTIN
 * string. The static $default helpers take a bitmask in which bit value 2^(n-1) marks the n-th
 * declared parameter as omitted. They substitute the default for each marked parameter, then
 * forward to the abstract method.
 */
package app.shipment3;

import androidx.lifecycle.LiveData;

import com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaEntity;
import com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaSgtinEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import messaging.status.SendStatus;

public abstract class GalteRiaDao {
    public abstract LiveData<List<LocalGalteRiaEntity>> getAllLiveData();

    public abstract List<LocalGalteRiaEntity> getShipmentsWithErrorStatus(String status);

    public abstract LocalGalteRiaEntity getById(long id);

    public abstract int count();

    public abstract int countSgtins();

    public abstract List<String> getSgtinsByShipmentId(long id);

    public abstract void clear();

    public abstract void updateStatus(SendStatus status, long id, String log);

    /**
     * Overload that stores a null log alongside the new status, so any earlier log text on the row
     * is overwritten.
     */
    public void updateStatus(SendStatus status, long id) {
        updateStatus(status, id, null);
    }

    // Default-argument helper: bit 4 of the mask leaves the log empty.
    public static void updateStatus$default(GalteRiaDao galteRiaDao, SendStatus sendStatus, long id, String log, int mask, Object marker) {
        // A non-null marker is never accepted; only a null marker reaches the default-filling path
        // below.
        if (marker == null) {
            if ((mask & 4) != 0) {
                log = null;
            }
            galteRiaDao.updateStatus(sendStatus, id, log);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateStatus");
    }

    public abstract void deleteOlderThan(long receivedTime, SendStatus excludeStatus1, SendStatus excludeStatus2);

    // Default-argument helper: excluded statuses default to ERROR and UNSENT.
    public static void deleteOlderThan$default(GalteRiaDao galteRiaDao, long receivedTime, SendStatus excludeStatus1, SendStatus excludeStatus2, int mask, Object marker) {
        if (marker == null) {
            // Mask 6 sets both bits, so the call excludes ERROR and UNSENT. Mask 2 replaces only
            // the first status and keeps the caller's second one.
            if ((mask & 2) != 0) {
                excludeStatus1 = SendStatus.ERROR;
            }
            if ((mask & 4) != 0) {
                excludeStatus2 = SendStatus.UNSENT;
            }
            galteRiaDao.deleteOlderThan(receivedTime, excludeStatus1, excludeStatus2);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteOlderThan");
    }

    public abstract long insertShipment(LocalGalteRiaEntity localGalteRiaEntity);

    protected abstract void insertSgtins(List<LocalGalteRiaSgtinEntity> list);

    public long insertShipmentWithSgtins(LocalGalteRiaEntity localGalteRiaEntity, List<String> sgtins) {
        Intrinsics.checkNotNullParameter(localGalteRiaEntity, "entity");
        Intrinsics.checkNotNullParameter(sgtins, "sgtins");
        // The shipment must be inserted first because every child row needs the id this call
        // returns.
        long shipmentId = insertShipment(localGalteRiaEntity);
        Iterable<String> iterable = sgtins;
        // Because sgtins is a List, collectionSizeOrDefault returns its size, so the buffer is
        // presized to the input length. The 10 only applies to non-collection iterables.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String sgtin : iterable) {
            // Each child row gets id 0 and the parent shipment id. Duplicate strings in the input
            // are not filtered here.
            arrayList.add(new LocalGalteRiaSgtinEntity(0L, shipmentId, sgtin));
        }
        // This method opens no transaction itself; the shipment and SGTIN inserts commit together
        // only when an override wraps the call, as GalteRiaDaoImpl does.
        insertSgtins((List) arrayList);
        return shipmentId;
    }

    // Default-argument helper: the status defaults to the ERROR label.
    public static List<LocalGalteRiaEntity> getShipmentsWithErrorStatus$default(GalteRiaDao galteRiaDao, String status, int mask, Object marker) {
        if (marker == null) {
            if ((mask & 1) != 0) {
                // With bit 1 set, the filter becomes the label string of SendStatus.ERROR; the
                // abstract query receives that string, not the enum.
                status = SendStatus.ERROR.getLabel();
            }
            return galteRiaDao.getShipmentsWithErrorStatus(status);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getShipmentsWithErrorStatus");
    }
}
