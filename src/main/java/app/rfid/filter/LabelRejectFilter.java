/*
 * Rejects tags whose EPC matches an ignored hard-tag prefix from the label settings and accepts
 * all others. The filter holds no loadable data, so its state stays Loaded.
 */
package app.rfid.filter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.jvm.internal.Intrinsics;

import app.tags.EpcTagFilter;

public final class LabelRejectFilter implements ArticleFilter2 {
    private final EpcTagFilter labelHelper;
    private final ArticleFilter2.FilterState state;

    public LabelRejectFilter(EpcTagFilter labelHelper) {
        Intrinsics.checkNotNullParameter(labelHelper, "labelHelper");
        this.labelHelper = labelHelper;
        this.state = ArticleFilter2.FilterState.LoadedState.INSTANCE;
    }

    @Override
    public Object evaluate(String epc, Continuation continuation) {
        // The result is the inverse of the prefix match: a matching EPC gives false and anything
        // else gives true.
        return Boxing.boxBoolean(!this.labelHelper.matchesIgnoredHardTagPrefix(epc));
    }

    @Override
    public ArticleFilter2.FilterState getState() {
        return this.state;
    }

    @Override
    public void stop() {
    }
}
