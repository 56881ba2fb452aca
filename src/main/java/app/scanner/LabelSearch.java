/*
 * Parcelable search request whose concrete kind, a valued Gtin or OptionCode search or a valueless
 * EmptyLabels or AllLabels search, is mapped to the reader's LabelFilter by
 * SearchTypes.toSearchType, which both subclass families call from getSearchType.
 */
package app.scanner;

import android.os.Parcelable;

import kotlin.NoWhenBranchMatchedException;

import reader2.ReaderConstants;

public interface LabelSearch extends Parcelable {
    ReaderConstants.LabelFilter getSearchType();

    public static abstract class SearchTypes {
        public SearchTypes() {
        }

        // Maps a label search to the reader's label filter
        public static ReaderConstants.LabelFilter toSearchType(LabelSearch labelSearch) {
            ReaderConstants.LabelFilter searchType;
            if (labelSearch instanceof ValueLabelSearch.Gtin) {
                searchType = reader2.ReaderConstants.LabelFilter.GtinLabels;
            } else if (labelSearch instanceof ValueLabelSearch.OptionCode) {
                // Option-code searches share GtinLabels with GTIN searches, so the reader filter
                // alone cannot tell them apart.
                searchType = reader2.ReaderConstants.LabelFilter.GtinLabels;
            } else if (labelSearch instanceof NoValueLabelSearch.EmptyLabels) {
                searchType = reader2.ReaderConstants.LabelFilter.EmptyLabels;
            } else if (labelSearch instanceof NoValueLabelSearch.AllLabels) {
                searchType = reader2.ReaderConstants.LabelFilter.AllLabels;
            } else {
                // Any other LabelSearch implementation, or null, matches no branch and throws
                // NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
            }
            return searchType;
        }
    }
}
