/*
 * Immutable row data for a shipment list entry. It holds a preformatted date, an optional external
 * reference, a shortened shipment id, an item count and an optional source name. Equality and
 * hashing are based on all five fields, which allows comparing rows by value.
 */
package app.list2;

import kotlin.jvm.internal.Intrinsics;

public final class ListItemModel {

    private final String formattedDate;
    private final String externalRef;
    private final String shortenedShipmentId;
    private final int itemCount;
    private final String sourceName;

    public ListItemModel(String formattedDate, String externalRef, String shortenedShipmentId, int itemCount, String sourceName) {
        // Only the date and the shipment id are required; a null for either one throws here,
        // before any field is set. externalRef and sourceName may be null.
        Intrinsics.checkNotNullParameter(formattedDate, "formattedDate");
        Intrinsics.checkNotNullParameter(shortenedShipmentId, "shortenedShipmentId");
        this.formattedDate=formattedDate;
        this.externalRef=externalRef;
        this.shortenedShipmentId=shortenedShipmentId;
        this.itemCount=itemCount;
        this.sourceName=sourceName;
    }

    public final String getExternalRef() {
        return this.externalRef;
    }

    public final String getFormattedDate() {
        return this.formattedDate;
    }

    public final int getItemCount() {
        return this.itemCount;
    }

    public final String getShortenedShipmentId() {
        return this.shortenedShipmentId;
    }

    public final String getSourceName() {
        return this.sourceName;
    }

    @Override
    public boolean equals(Object other) {
        if (this==other) return true;
        if (!(other instanceof ListItemModel)) return false;
        ListItemModel that=(ListItemModel) other;
        // Null-tolerant comparison, so two rows with null external references or null source names
        // still count as equal.
        if (!Intrinsics.areEqual(this.formattedDate, that.formattedDate)) return false;
        if (!Intrinsics.areEqual(this.externalRef, that.externalRef)) return false;
        if (!Intrinsics.areEqual(this.shortenedShipmentId, that.shortenedShipmentId)) return false;
        if (this.itemCount!=that.itemCount) return false;
        if (!Intrinsics.areEqual(this.sourceName, that.sourceName)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result=this.formattedDate.hashCode();
        // The nullable fields add 0 when null, which keeps hashCode consistent with the
        // null-tolerant equals.
        result=31*result+(this.externalRef==null?0:this.externalRef.hashCode());
        result=31*result+this.shortenedShipmentId.hashCode();
        // The count is compared and hashed as a raw int, so rows with 0 and 1 items are different
        // rows.
        result=31*result+Integer.hashCode(this.itemCount);
        result=31*result+(this.sourceName==null?0:this.sourceName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ListItemModel(formattedDate="+this.formattedDate+", externalRef="+this.externalRef+", shortenedShipmentId="+this.shortenedShipmentId+", itemCount="+this.itemCount+", sourceName="+this.sourceName+")";
    }
}
