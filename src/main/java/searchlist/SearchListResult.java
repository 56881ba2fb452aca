/*
 * Pairs a retrieval date with the search lists retrieved at that time, as a value with field-wise
 * equality.
 */
package searchlist;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class SearchListResult {
    private final Date retrievedOn;
    private final List<SearchListModel> searchListModels;

    /**
     * Both arguments must be non-null, and the list is kept by reference.
     */
    public SearchListResult(Date retrievedOn, List<SearchListModel> searchListModels) {
        Intrinsics.checkNotNullParameter(retrievedOn, "retrievedOn");
        Intrinsics.checkNotNullParameter(searchListModels, "searchListModels");
        this.retrievedOn = retrievedOn;
        this.searchListModels = searchListModels;
    }

    public final List<SearchListModel> getSearchListModels() {
        return this.searchListModels;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchListResult)) {
            return false;
        }
        SearchListResult searchListResult = (SearchListResult) obj;
        if (!Intrinsics.areEqual(this.retrievedOn, searchListResult.retrievedOn)) {
            return false;
        }
        // The list comparison runs SearchListModel.equals on each pair in order. Two results match
        // only when they hold equal lists in the same order and their retrievedOn dates have the
        // same millisecond time.
        return Intrinsics.areEqual(this.searchListModels, searchListResult.searchListModels);
    }

    public int hashCode() {
        return (this.retrievedOn.hashCode() * 31) + this.searchListModels.hashCode();
    }

    public String toString() {
        return "SearchListResult(retrievedOn=" + this.retrievedOn + ", searchListModels=" + this.searchListModels + ")";
    }
}
