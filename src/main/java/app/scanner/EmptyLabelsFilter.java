/*
 * Label filter that accepts an EPC, given as hex, only when the configured search filter is
 * EmptyLabels and the EpcTagFilter reports the empty-tag prefix. evaluate answers at once through
 * the continuation-style signature by returning a boxed Boolean; stop has no work and the state is
 * fixed.
 */
package app.scanner;

import app.rfid.filter.ArticleFilter2;
import app.tags.EpcTagFilter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.jvm.internal.Intrinsics;

import reader2.ReaderConstants;

public final class EmptyLabelsFilter implements ArticleFilter2 {
    private final ReaderConstants.LabelFilter searchFilter;
    private final EpcTagFilter labelHelper;
    private final FilterState state;

    public EmptyLabelsFilter(ReaderConstants.LabelFilter searchFilter, EpcTagFilter labelHelper) {
        Intrinsics.checkNotNullParameter(searchFilter, "searchFilter");
        Intrinsics.checkNotNullParameter(labelHelper, "labelHelper");
        this.searchFilter = searchFilter;
        this.labelHelper = labelHelper;
        // The state never changes after construction, so callers see this filter as loaded from
        // the start.
        this.state = FilterState.LoadedState.INSTANCE;
    }

    @Override // app.rfid.filter.ArticleFilter2
    public Object evaluate(String epcHex, Continuation continuation) {
        boolean match = false;

        ReaderConstants.LabelFilter labelFilter = this.searchFilter;
        // Any other search filter leaves match false, so every tag is rejected.
        switch (labelFilter) {
            case EmptyLabels :
                match = this.labelHelper.matchesEmptyTagPrefix(epcHex);
                break;
        }
        return Boxing.boxBoolean(match);
    }

    @Override // app.rfid.filter.ArticleFilter2
    public void stop() {
    }

    @Override // app.rfid.filter.ArticleFilter2
    public FilterState getState() {
        return this.state;
    }
}
