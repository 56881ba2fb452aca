package app.teamcount;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.domain.count.models.ClientModel;

/**
 * Model with information about a filter change event
 *
 * @property eventTime The time at which the filter change occurred
 * @property filterHash Hash for the current set of search filters
 * @property teamCountId The associated TeamCountID
 * @property changedBy The client responsible for making the filter change
 */
public final class FilterChangedModel {

    private final long eventTime;

    private final ClientModel changedBy;

    private final String filterHash;

    private final String teamCountId;

    /**
     * teamCountId and changedBy must be non-null or the constructor throws, while filterHash may
     * be null.
     */
    public FilterChangedModel(long eventTime, String filterHash, String teamCountId, ClientModel changedBy) {
        Intrinsics.checkNotNullParameter(teamCountId, "teamCountId");
        Intrinsics.checkNotNullParameter(changedBy, "changedBy");
        this.eventTime = eventTime;
        this.filterHash = filterHash;
        this.teamCountId = teamCountId;
        this.changedBy = changedBy;
    }

    public ClientModel getChangedBy() {
        return changedBy;
    }

    public String getFilterHash() {
        return filterHash;
    }

    public String getTeamCountId() {
        return teamCountId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FilterChangedModel)) return false;

        FilterChangedModel that = (FilterChangedModel) other;

        // All four fields take part in equality, including eventTime, which has no getter.
        if (eventTime != that.eventTime) return false;
        if (!Intrinsics.areEqual(filterHash, that.filterHash)) return false;
        if (!Intrinsics.areEqual(teamCountId, that.teamCountId)) return false;
        return Intrinsics.areEqual(changedBy, that.changedBy);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal models hash alike. A null filterHash adds 0,
        // and the other two are dereferenced directly because the constructor forbids null.
        int result = Long.hashCode(eventTime);
        result = 31 * result + (filterHash == null ? 0 : filterHash.hashCode());
        result = 31 * result + teamCountId.hashCode();
        result = 31 * result + changedBy.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "FilterChangedModel(eventTime=" + eventTime + ", filterHash=" + filterHash + ", teamCountId=" + teamCountId + ", changedBy=" + changedBy + ")";
    }
}
