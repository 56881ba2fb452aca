/*
 * Label filter that accepts a hex EPC when the search filter is EmptyAndReservedGtinLabels and the
 * EpcTagFilter sees either a prepared label or the empty-tag prefix. evaluate returns a boxed
 * Boolean without suspending, stop has no work, and the state is a fixed loaded state set in the
 * constructor.
 */
package app.scanner;

import app.rfid.filter.ArticleFilter2;
import app.tags.EpcTagFilter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.jvm.internal.Intrinsics;

import reader2.ReaderConstants;

public final class EmptyOrReservedFilter implements ArticleFilter2 {
    private final ReaderConstants.LabelFilter searchFilter;
    private final EpcTagFilter labelHelper;
    private final FilterState state;

    public EmptyOrReservedFilter(ReaderConstants.LabelFilter searchFilter, EpcTagFilter labelHelper) {
        Intrinsics.checkNotNullParameter(searchFilter, "searchFilter");
        Intrinsics.checkNotNullParameter(labelHelper, "labelHelper");
        this.searchFilter = searchFilter;
        this.labelHelper = labelHelper;
        this.state = FilterState.LoadedState.INSTANCE;
    }

    @Override // app.rfid.filter.ArticleFilter2
    public Object evaluate(String epcHex, Continuation continuation) {
        boolean match = false;

        ReaderConstants.LabelFilter labelFilter = this.searchFilter;
        // Every other search filter keeps match false, rejecting all tags.
        switch (labelFilter) {
            case EmptyAndReservedGtinLabels:
                // isPreparedLabel is checked first; through short-circuit ||,
                // matchesEmptyTagPrefix runs only when the label is not a prepared one.
                if (this.labelHelper.isPreparedLabel(epcHex) || this.labelHelper.matchesEmptyTagPrefix(epcHex)) match = true;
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
