/*
 * Label filter that decodes a hex EPC to a GTIN through TdtModule and checks it against a
 * whitelist set or, for empty-label searches, checks that no GTIN decodes. Unlike the two filters
 * above, it accepts a tag by default when the search type is neither case. The result is boxed and
 * returned directly; stop does nothing and the state stays loaded.
 */
package app.scanner;

import app.rfid.filter.ArticleFilter2;
import app.tdt.TdtModule;

import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.jvm.internal.Intrinsics;

import reader2.ReaderConstants;

public final class GtinWhiteListFilter implements ArticleFilter2 {
    private final ReaderConstants.LabelFilter searchType;
    private final Set gtinWhiteList;
    private final TdtModule tdt;
    private final FilterState state;

    public GtinWhiteListFilter(ReaderConstants.LabelFilter searchType, Set gtinWhiteList, TdtModule tdt) {
        Intrinsics.checkNotNullParameter(searchType, "searchType");
        Intrinsics.checkNotNullParameter(gtinWhiteList, "gtinWhiteList");
        Intrinsics.checkNotNullParameter(tdt, "tdt");
        this.searchType = searchType;
        this.gtinWhiteList = gtinWhiteList;
        this.tdt = tdt;
        this.state = FilterState.LoadedState.INSTANCE;
    }

    @Override // app.rfid.filter.ArticleFilter2
    public Object evaluate(String epcHex, Continuation continuation) {
        // Starting at true means AllLabels and any other search type accept every tag.
        boolean match = true;

        ReaderConstants.LabelFilter labelFilter = this.searchType;
        switch (labelFilter) {
            case GtinLabels:
                // The decoded value goes to contains unchanged, including when decoding yields
                // null.
                match = this.gtinWhiteList.contains(this.tdt.hexToGtin(epcHex));
                break;
            case EmptyLabels:
                // A tag counts as empty exactly when no GTIN can be decoded from it.
                match = this.tdt.hexToGtin(epcHex) == null;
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
