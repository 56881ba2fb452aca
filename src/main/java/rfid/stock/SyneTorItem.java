/*
 * Immutable value for a stock item observed at one location and moment: a quantity, the EPC URIs
 * involved and an optional EPCIS disposition. Only the URIs and the disposition have getters.
 * Location, time and quantity are read only by equals, hashCode and toString, which use all five
 * fields.
 */
package rfid.stock;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.dravavex.domain.model.EPCIS;

import java.util.Date;
import java.util.List;

public final class SyneTorItem {
    private final String locationId;
    private final Date time;
    private final int quantity;
    /**
     * Stored as passed, not copied, and getEpcUris returns it typed as List<String>, so callers
     * see the very same list.
     */
    private final List epcUris;
    private final EPCIS.Disposition disposition;

    /**
     * Null checks cover location, time and URIs; disposition may be null, and quantity has no
     * range check.
     */
    public SyneTorItem(String locationId, Date time, int quantity,List epcUris, EPCIS.Disposition disposition) {
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(epcUris, "epcUris");
        this.locationId = locationId;
        this.time = time;
        this.quantity = quantity;
        this.epcUris = epcUris;
        this.disposition = disposition;
    }

    public final EPCIS.Disposition getDisposition() {
        return this.disposition;
    }

    public final List<String> getEpcUris() {
        return this.epcUris;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SyneTorItem)) {
            return false;
        } else {
            SyneTorItem item = (SyneTorItem)other;
            if (!Intrinsics.areEqual(this.locationId, item.locationId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.time, item.time)) {
                return false;
            } else if (this.quantity != item.quantity) {
                return false;
            } else if (!Intrinsics.areEqual(this.epcUris, item.epcUris)) {
                return false;
            } else {
                return this.disposition == item.disposition;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.locationId.hashCode();
        result = (((result * 31 + this.time.hashCode()) * 31 + Integer.hashCode(this.quantity)) * 31 + this.epcUris.hashCode()) * 31;
        EPCIS.Disposition disposition = this.disposition;
        // A null disposition adds 0.
        return result + (disposition == null ? 0 : disposition.hashCode());
    }

    @Override
    public String toString() {
        String locationId = this.locationId;
        Date time = this.time;
        int quantity = this.quantity;
        List epcUris = this.epcUris;
        EPCIS.Disposition disposition = this.disposition;
        return "SyneTorItem(locationId=" + locationId + ", time=" + time + ", quantity=" + quantity + ", epcUris=" + epcUris + ", disposition=" + disposition + ")";
    }
}
