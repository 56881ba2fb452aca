/*
 * Mutable row model for a label result list. The name, EPC and result type are fixed at
 * construction, while the timestamp, proximity status and RSSI are replaced through setters as new
 * readings arrive. ListItemViews reads the result type, name, EPC and status to style each row.
 * equals and hashCode cover all six fields, including the mutable ones, so any setter call changes
 * both. A model held as a key in a hash-based set or map must therefore be removed before it is
 * updated and added back afterwards, or it can no longer be found.
 */
package app.list;

import app.search.ProximityLevel;

import kotlin.jvm.internal.Intrinsics;

public final class ListItemModel {
    private final String name;
    private String epc;
    private long timestamp;
    /**
     * Either a SearchState value, meaning there is no proximity reading, or a ProximityLabel value
     * carrying a reading.
     */
    private ProximityLevel searchStatus;
    /**
     * Signal strength. It can only be set and is read back only by equals, hashCode and toString.
     */
    private short rssi;
    private final ResultType resultType;

    public ListItemModel(String name, String epc, long timestamp, ProximityLevel searchStatus, short rssi, ResultType resultType) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(epc, "epc");
        Intrinsics.checkNotNullParameter(searchStatus, "searchStatus");
        Intrinsics.checkNotNullParameter(resultType, "resultType");
        this.name = name;
        this.epc = epc;
        this.timestamp = timestamp;
        this.searchStatus = searchStatus;
        this.rssi = rssi;
        this.resultType = resultType;
    }

    public final String getEpc() {
        return this.epc;
    }

    public final String getName2() {
        return this.name;
    }

    public final ResultType getResultType() {
        return this.resultType;
    }

    public final ProximityLevel getSearchStatus() {
        return this.searchStatus;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setRssi(short value) {
        this.rssi = value;
    }

    public final void setSearchStatus(ProximityLevel value) {
        // Rejects null, keeping the constructor's rule that the status is never null.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.searchStatus = value;
    }

    public final void setTimestamp(long value) {
        this.timestamp = value;
    }

    @Override
    public int hashCode() {
        // Each field in declaration order is folded in with a multiplier of 31, so a change to any
        // of the six fields, mutable ones included, changes the result.
        return ((((((((((this.name.hashCode() * 31) + this.epc.hashCode()) * 31) + Long.hashCode(this.timestamp)) * 31) + this.searchStatus.hashCode()) * 31) + Short.hashCode(this.rssi)) * 31) + this.resultType.hashCode());
    }

    @Override
    public String toString() {
        String name = this.name;
        String epc = this.epc;
        long timestamp = this.timestamp;
        ProximityLevel searchStatus = this.searchStatus;
        short rssi = this.rssi;
        ResultType resultType = this.resultType;

        // The rssi value is widened to int only for printing, so its number appears unchanged.
        return "ListItemModel(name=" + name + ", epc=" + epc + ", timestamp=" + timestamp + ", searchStatus=" + searchStatus + ", rssi=" + (int) rssi + ", resultType=" + resultType + ")";
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof ListItemModel)) {
            return false;
        }

        ListItemModel other = (ListItemModel) object;

        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.epc, other.epc)) {
            return false;
        }

        if (this.timestamp != other.timestamp) {
            return false;
        }

        if (!Intrinsics.areEqual(this.searchStatus, other.searchStatus)) {
            return false;
        }

        // The mutable timestamp and rssi take part in equality, so the same tag seen at two
        // moments compares unequal.
        if (this.rssi != other.rssi) {
            return false;
        }

        return this.resultType == other.resultType;
    }
}
