/*
 * Passes a tag only if its EPC is a hex string and the TDT module decodes it to a non-blank GTIN.
 * The regex is compiled once per filter, and the state is fixed at Loaded.
 */
package app.rfid.filter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.tdt.TdtModule;

public final class HexCodeFilter implements ArticleFilter2 {
    private final TdtModule tdt;
    private final Regex pattern;
    private final ArticleFilter2.FilterState.LoadedState state;

    public HexCodeFilter(TdtModule tdt) {
        Intrinsics.checkNotNullParameter(tdt, "tdt");
        this.tdt = tdt;
        // The pattern is anchored at both ends and needs one or more hex digits, so an empty
        // string or one containing spaces fails.
        this.pattern = new Regex("^[A-Fa-f0-9]+$");
        this.state = ArticleFilter2.FilterState.LoadedState.INSTANCE;
    }

    @Override
    public Object evaluate(String epc, Continuation continuation) {
        // Non-hex input skips decoding and falls through to false, so hexToGtin only ever sees
        // strings of hex digits.
        boolean isHex = this.pattern.matches(epc);
        boolean accepted;
        if (isHex) {
            String gtin = this.tdt.hexToGtin(epc);
            boolean missingGtin;
            // A null GTIN, or one flagged by StringsKt.w, rejects the tag.
            if (gtin != null && !StringsKt.isBlank(gtin)) {
                missingGtin = false;
            } else {
                missingGtin = true;
            }

            if (!missingGtin) {
                accepted = true;
                return Boxing.boxBoolean(accepted);
            }
        }

        accepted = false;
        return Boxing.boxBoolean(accepted);
    }

    @Override
    public ArticleFilter2.FilterState.LoadedState getState() {
        return this.state;
    }

    @Override
    public void stop() {
    }
}
