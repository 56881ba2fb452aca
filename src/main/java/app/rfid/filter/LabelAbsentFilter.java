/*
 * Passes a tag only when the label settings do not report it as a prepared label; the state is
 * always Loaded and stop does nothing.
 */
package app.rfid.filter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.jvm.internal.Intrinsics;

import app.tags.EpcTagFilter;

public final class LabelAbsentFilter implements ArticleFilter2 {
    private final EpcTagFilter labelHelper;
    private final ArticleFilter2.FilterState.LoadedState state;

    public LabelAbsentFilter(EpcTagFilter labelHelper) {
        Intrinsics.checkNotNullParameter(labelHelper, "labelHelper");
        this.labelHelper = labelHelper;
        this.state = ArticleFilter2.FilterState.LoadedState.INSTANCE;
    }

    @Override
    public Object evaluate(String epc, Continuation continuation) {
        // The check is negated, so a prepared label returns false and every other EPC returns
        // true, without suspending.
        return Boxing.boxBoolean(!this.labelHelper.isPreparedLabel(epc));
    }

    @Override
    public ArticleFilter2.FilterState.LoadedState getState() {
        return this.state;
    }

    @Override
    public void stop() {
    }
}
