package app.rfid.filter;

import Ek.d_2;
import Gk.b_2;
import Ok.o_2;

import app.tags.EpcTagFilter;

public final class LabelRejectFilter implements ArticleFilter2 {
    private final EpcTagFilter labelHelper;
    /**
     * This filter is fixed at Loaded from construction and never changes state.
     */
    private final ArticleFilter2.FilterState state;

    public LabelRejectFilter(EpcTagFilter labelHelper) {
        o_2.g(labelHelper, "labelHelper");
        this.labelHelper = labelHelper;
        this.state = ArticleFilter2.FilterState.LoadedState.INSTANCE;
    }

    @Override
    public Object evaluate(String epc, d_2 continuation) {
        // Tags that match an ignored hard-tag prefix are rejected, and every other EPC passes.
        return b_2.a(!this.labelHelper.matchesIgnoredHardTagPrefix(epc));
    }

    @Override
    public ArticleFilter2.FilterState getState() {
        return this.state;
    }

    @Override
    public void stop() {
    }
}
