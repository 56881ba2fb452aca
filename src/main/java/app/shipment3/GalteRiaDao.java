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

    /**
     * Sets status and log of one shipment by id; passing a null log stores NULL in that column.
     */
    public abstract void updateStatus(SendStatus status, long id, String log);

    public void updateStatus(SendStatus status, long id) {
        updateStatus(status, id, null);
    }

    // Default-argument helper: bit 4 of the mask leaves the log empty.
    public static void updateStatus$default(GalteRiaDao galteRiaDao, SendStatus sendStatus, long id, String log, int i, Object obj) {
        // A non-null marker means a super call, which these default helpers reject with an
        // exception.
        if (obj == null) {
            if ((i & 4) != 0) {
                log = null;
            }
            galteRiaDao.updateStatus(sendStatus, id, log);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateStatus");
    }

    /**
     * Deletes shipments received at or before receivedTime, keeping any whose status is one of the
     * two excluded ones.
     */
    public abstract void deleteOlderThan(long receivedTime, SendStatus excludeStatus1, SendStatus excludeStatus2);

    // Default-argument helper: excluded statuses default to ERROR and UNSENT.
    public static void deleteOlderThan$default(GalteRiaDao galteRiaDao, long receivedTime, SendStatus excludeStatus1, SendStatus excludeStatus2, int i, Object obj) {
        if (obj == null) {
            // Mask bits 2 and 4 mark the second and third statuses as omitted; receivedTime has no
            // default.
            if ((i & 2) != 0) {
                excludeStatus1 = SendStatus.ERROR;
            }
            if ((i & 4) != 0) {
                excludeStatus2 = SendStatus.UNSENT;
            }
            galteRiaDao.deleteOlderThan(receivedTime, excludeStatus1, excludeStatus2);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteOlderThan");
    }

    public abstract long insertShipment(LocalGalteRiaEntity localGalteRiaEntity);

    protected abstract void insertSgtins(List<LocalGalteRiaSgtinEntity> list);

    /**
     * The shipment row is inserted first because its returned id is written into every sgtin row.
     * An empty list still inserts the shipment and returns its id.
     */
    public long insertShipmentWithSgtins(LocalGalteRiaEntity localGalteRiaEntity, List<String> list) {
        Intrinsics.checkNotNullParameter(localGalteRiaEntity, "entity");
        Intrinsics.checkNotNullParameter(list, "sgtins");
        long insertShipment = insertShipment(localGalteRiaEntity);
        Iterable<String> iterable = list;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String sgtinEntity : iterable) {
            arrayList.add(new LocalGalteRiaSgtinEntity(0L, insertShipment, sgtinEntity));
        }
        insertSgtins((List) arrayList);
        return insertShipment;
    }

    // Default-argument helper: the status defaults to the ERROR label.
    public static List<LocalGalteRiaEntity> getShipmentsWithErrorStatus$default(GalteRiaDao galteRiaDao, String str, int i, Object obj) {
        if (obj == null) {
            // Bit 1 marks the status string as omitted.
            if ((i & 1) != 0) {
                str = SendStatus.ERROR.getLabel();
            }
            return galteRiaDao.getShipmentsWithErrorStatus(str);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getShipmentsWithErrorStatus");
    }
}
