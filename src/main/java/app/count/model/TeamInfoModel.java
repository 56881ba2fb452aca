/*
 * Immutable snapshot of a team count: two ids, an optional start time, the client list, an
 * inactive flag, and the filter's type, per-group entries, hash and author id. Equality and
 * hashing cover all nine fields, and each nullable field hashes to 0 when absent.
 */
package app.count.model;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.count.ws.messages.payloads.FilterType;
import com.galneto.retail.domain.count.models.ClientModel;

import java.util.Date;
import java.util.List;
import java.util.Map;

public final class TeamInfoModel {
    /**
     * Stored as a raw List; getClients hands it out as List<ClientModel> without checking element
     * types, so callers depend on the constructor having received ClientModel elements.
     */
    private final List clients;
    private final String filterAuthorClientId;
    /**
     * May be null, as may startedAt, filterHash and filterAuthorClientId; the constructor does not
     * check these four.
     */
    private final Map filterEntriesPerGroup;
    private final String filterHash;
    private final FilterType filterType;
    private final boolean inactive;
    private final String organisationId;
    private final Date startedAt;
    private final String teamCountId;

    /**
     * Only teamCountId, organisationId, clients and filterType are null-checked, so hashCode
     * dereferences just those four without a guard; the list and map references are stored as
     * given.
     */
    public TeamInfoModel(String teamCountId, String organisationId, Date startedAt, List clients, boolean inactive, FilterType filterType, Map filterEntriesPerGroup, String filterHash, String filterAuthorClientId) {
        Intrinsics.checkNotNullParameter(teamCountId, "teamCountId");
        Intrinsics.checkNotNullParameter(organisationId, "organisationId");
        Intrinsics.checkNotNullParameter(clients, "clients");
        Intrinsics.checkNotNullParameter(filterType, "filterType");
        this.teamCountId = teamCountId;
        this.organisationId = organisationId;
        this.startedAt = startedAt;
        this.clients = clients;
        this.inactive = inactive;
        this.filterType = filterType;
        this.filterEntriesPerGroup = filterEntriesPerGroup;
        this.filterHash = filterHash;
        this.filterAuthorClientId = filterAuthorClientId;
    }

    public final List<ClientModel> getClients() {
        return this.clients;
    }

    public final String getFilterAuthorClientId() {
        return this.filterAuthorClientId;
    }

    public final Map getFilterEntriesPerGroup() {
        return this.filterEntriesPerGroup;
    }

    public final String getFilterHash() {
        return this.filterHash;
    }

    public final FilterType getFilterType() {
        return this.filterType;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TeamInfoModel)) {
            return false;
        }
        TeamInfoModel teamInfoModel = (TeamInfoModel) other;
        // filterType is compared by reference with ==, while the other fields go through
        // Intrinsics.areEqual, which treats two nulls as equal.
        if (Intrinsics.areEqual(this.teamCountId, teamInfoModel.teamCountId) && Intrinsics.areEqual(this.organisationId, teamInfoModel.organisationId) && Intrinsics.areEqual(this.startedAt, teamInfoModel.startedAt) && Intrinsics.areEqual(this.clients, teamInfoModel.clients) && this.inactive == teamInfoModel.inactive && this.filterType == teamInfoModel.filterType && Intrinsics.areEqual(this.filterEntriesPerGroup, teamInfoModel.filterEntriesPerGroup) && Intrinsics.areEqual(this.filterHash, teamInfoModel.filterHash) && Intrinsics.areEqual(this.filterAuthorClientId, teamInfoModel.filterAuthorClientId)) {
            return true;
        }
        return false;
    }

    public final String getTeamCountId() {
        return this.teamCountId;
    }

    public final boolean isInactive() {
        return this.inactive;
    }

    public int hashCode() {
        // Starts the 31-multiplier fold with the two required ids; each nullable field below
        // contributes 0 when null instead of throwing.
        int code = ((this.teamCountId.hashCode() * 31) + this.organisationId.hashCode()) * 31;
        Date date = this.startedAt;
        int i = 0;
        int startedAtHash;
        if (date == null) {
            startedAtHash = 0;
        } else {
            startedAtHash = date.hashCode();
        }

        int entriesHash;
        // Adds the clients hash, Boolean.hashCode of inactive (1231 for true, 1237 for false) and
        // filterType's hash, multiplying by 31 after each.
        int withFilterType = (((((((((code + startedAtHash) * 31) + this.clients.hashCode()) * 31) + Boolean.hashCode(this.inactive)) * 31) + this.filterType.hashCode()) * 31));
        Map entries = this.filterEntriesPerGroup;
        if (entries == null) {
            entriesHash = 0;
        } else {
            entriesHash = entries.hashCode();
        }

        // With a null map, entriesHash is 0 and this step reduces to withFilterType times 31.
        int withEntries = (withFilterType + entriesHash) * 31;

        int hashHash;
        String value = this.filterHash;
        if (value == null) {
            hashHash = 0;
        } else {
            hashHash = value.hashCode();
        }

        // Reuses value for the author id; i started at 0, so a null author adds nothing to the
        // final sum.
        value = this.filterAuthorClientId;
        if (value != null) {
            i = value.hashCode();
        }

        return (withEntries + hashHash) * 31 + i;
    }

    public String toString() {
        // Labels the inactive flag as isInactive, matching its getter rather than the field name.
        return "TeamInfoModel(teamCountId=" + this.teamCountId + ", organisationId=" + this.organisationId + ", startedAt=" + this.startedAt + ", clients=" + this.clients + ", isInactive=" + this.inactive + ", filterType=" + this.filterType + ", filterEntriesPerGroup=" + this.filterEntriesPerGroup + ", filterHash=" + this.filterHash + ", filterAuthorClientId=" + this.filterAuthorClientId + ")";
    }
}
