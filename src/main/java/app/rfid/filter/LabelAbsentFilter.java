package app.rfid.filter;

import Ek.d_2;
import Gk.b_2;
import Ok.o_2;

import app.tags.EpcTagFilter;

public final class LabelAbsentFilter implements ArticleFilter2 {
    private final EpcTagFilter labelHelper;
    /**
     * This filter is always Loaded, since it holds nothing that needs loading before evaluate can
     * run.
     */
    private final ArticleFilter2.FilterState.LoadedState state;

    public LabelAbsentFilter(EpcTagFilter labelHelper) {
        o_2.g(labelHelper, "labelHelper");
        this.labelHelper = labelHelper;
        this.state = ArticleFilter2.FilterState.LoadedState.INSTANCE;
    }

    @Override
    public Object evaluate(String epc, d_2 continuation) {
        // A tag passes only when it is not a prepared label. The continuation is unused.
        return b_2.a(!this.labelHelper.isPreparedLabel(epc));
    }

    @Override
    public ArticleFilter2.FilterState.LoadedState getState() {
        return this.state;
    }

    @Override
    public void stop() {
    }
}
