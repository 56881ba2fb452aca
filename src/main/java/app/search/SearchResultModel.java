/*
 * Immutable pairing of a search result list with the current SearchState, compared and hashed over
 * both. The raw List is kept by reference as passed, so a caller that mutates it afterwards
 * changes what this model reports and its hash.
 */
package app.search;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchResultModel {
    private final List searchResultList;
    private final SearchState searchUsageStatusChanged;

    public SearchResultModel(List searchResultList, SearchState searchUsageStatusChanged) {
        Intrinsics.checkNotNullParameter(searchResultList, "searchResultList");
        Intrinsics.checkNotNullParameter(searchUsageStatusChanged, "searchUsageStatusChanged");
        this.searchResultList = searchResultList;
        this.searchUsageStatusChanged = searchUsageStatusChanged;
    }

    public final List getSearchResultList() {
        return this.searchResultList;
    }

    public final SearchState getSearchUsageStatusChanged() {
        return this.searchUsageStatusChanged;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SearchResultModel)) {
            return false;
        } else {
            SearchResultModel model = (SearchResultModel)other;
            // List equality is element-wise and order-sensitive under the standard List contract.
            if (!Intrinsics.areEqual(this.searchResultList, model.searchResultList)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.searchUsageStatusChanged, model.searchUsageStatusChanged);
            }
        }
    }

    public int hashCode() {
        // e.g. an empty list (List hashCode 1) and a state hash h give 31 + h.
        return this.searchResultList.hashCode() * 31 + this.searchUsageStatusChanged.hashCode();
    }

    public String toString() {
        List searchResultList = this.searchResultList;
        SearchState searchUsageStatusChanged = this.searchUsageStatusChanged;
        return "SearchResultModel(searchResultList=" + searchResultList + ", searchUsageStatusChanged=" + searchUsageStatusChanged + ")";
    }
}
