/*
 * Passes a tag only when the GTIN the TDT module decodes from its EPC is in a fixed whitelist. The
 * filter is ready from construction, so its state is always Loaded and stop has nothing to
 * release.
 */
package app.rfid.filter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.jvm.internal.Intrinsics;

import app.tdt.TdtModule;

import java.util.Set;

public final class GtinWhitelistFilter implements ArticleFilter2 {
    private final Set gtinWhitelist;
    private final TdtModule tdt;
    private final ArticleFilter2.FilterState state;

    public GtinWhitelistFilter(Set gtinWhiteList, TdtModule tdt) {
        Intrinsics.checkNotNullParameter(gtinWhiteList, "gtinWhiteList");
        Intrinsics.checkNotNullParameter(tdt, "tdt");
        this.gtinWhitelist = gtinWhiteList;
        this.tdt = tdt;
        this.state = ArticleFilter2.FilterState.LoadedState.INSTANCE;
    }

    @Override
    public Object evaluate(String epc, Continuation continuation) {
        // A GTIN missing from the set yields false, and the check returns at once without
        // suspending.
        return Boxing.boxBoolean(this.gtinWhitelist.contains(this.tdt.hexToGtin(epc)));
    }

    @Override
    public ArticleFilter2.FilterState getState() {
        return this.state;
    }

    @Override
    public void stop() {
    }
}
