/*
 * Immutable snapshot of suggestions for one location: two timestamps, a location id and the
 * ordered list of put-on suggestions, each of which carries its own take-off suggestions.
 * GardaVioResult.Success wraps it. Equality and hashing are by value across all four fields and
 * reach down through the nested suggestion models.
 */
package app.gardavio;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class GardaVioListModel {
    private final String locationId;
    private final List<PutOnSuggestionModel> putOnSuggestions;
    private final Date recordTime;
    private final Date time;

    /**
     * All four arguments are required. The list is stored by reference, not copied, so changes
     * made through the caller's reference show up here.
     */
    public GardaVioListModel(Date time, Date recordTime, String locationId, List<PutOnSuggestionModel> putOnSuggestions) {
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(recordTime, "recordTime");
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        Intrinsics.checkNotNullParameter(putOnSuggestions, "putOnSuggestions");
        this.time = time;
        this.recordTime = recordTime;
        this.locationId = locationId;
        this.putOnSuggestions = putOnSuggestions;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public final List<PutOnSuggestionModel> getPutOnSuggestions() {
        return this.putOnSuggestions;
    }

    public final Date getRecordTime() {
        return this.recordTime;
    }

    public final Date getTime() {
        return this.time;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GardaVioListModel)) {
            return false;
        }
        GardaVioListModel gardaVioListModel = (GardaVioListModel) obj;
        if (!Intrinsics.areEqual(this.time, gardaVioListModel.time)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recordTime, gardaVioListModel.recordTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationId, gardaVioListModel.locationId)) {
            return false;
        }
        // List equality is element-wise and order-sensitive, so the same suggestions in a
        // different order make the models unequal.
        if (Intrinsics.areEqual(this.putOnSuggestions, gardaVioListModel.putOnSuggestions)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // No null guards are needed, because the constructor rejects null for every field.
        return (((((this.time.hashCode() * 31) + this.recordTime.hashCode()) * 31) + this.locationId.hashCode()) * 31) + this.putOnSuggestions.hashCode();
    }

    public String toString() {
        return "GardaVioListModel(time=" + this.time + ", recordTime=" + this.recordTime + ", locationId=" + this.locationId + ", putOnSuggestions=" + this.putOnSuggestions + ")";
    }
}
