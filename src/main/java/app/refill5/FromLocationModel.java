/*
 * Holds a from-location id together with the list of sub-location types to show next. Both fields
 * are required and cannot be reassigned. Equality, hashing and the text form all cover both
 * fields. The list is stored as given, so later changes to that list show through the getter,
 * equals and hashCode.
 */
package app.refill5;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FromLocationModel {

    private final String fromLocationId;

    private final List nextSubLocationTypeToShow;

    /**
     * A null argument throws during construction, so both getters can be relied on to return
     * non-null values.
     */
    public FromLocationModel(String fromLocationId, List nextSubLocationTypeToShow) {
        Intrinsics.checkNotNullParameter(fromLocationId, "fromLocationId");
        Intrinsics.checkNotNullParameter(nextSubLocationTypeToShow, "nextSubLocationTypeToShow");
        this.fromLocationId = fromLocationId;
        this.nextSubLocationTypeToShow = nextSubLocationTypeToShow;
    }

    public final String getFromLocationId() {
        return this.fromLocationId;
    }

    public final List getNextSubLocationTypeToShow() {
        return this.nextSubLocationTypeToShow;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof FromLocationModel)) {
            return false;
        } else {
            FromLocationModel other = (FromLocationModel)o;
            if(!Intrinsics.areEqual(this.fromLocationId, other.fromLocationId)) {
                return false;
            } else {
                // The lists are compared with List.equals, so two lists with the same elements in
                // a different order do not count as equal.
                return Intrinsics.areEqual(this.nextSubLocationTypeToShow, other.nextSubLocationTypeToShow);
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the hashes as 31 * idHash + listHash. This uses the same two fields as equals,
        // so equal models always hash alike.
        return this.fromLocationId.hashCode() * 31 + this.nextSubLocationTypeToShow.hashCode();
    }

    @Override
    public String toString() {
        return "FromLocationModel(fromLocationId=" + this.fromLocationId + ", nextSubLocationTypeToShow=" + this.nextSubLocationTypeToShow + ')';
    }
}
