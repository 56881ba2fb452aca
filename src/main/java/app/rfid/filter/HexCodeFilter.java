package app.rfid.filter;

import Ek.d_2;
import Gk.b_2;
import Ok.o_2;

import hm.j_2;
import hm.m_2;

import app.tdt.TdtModule;

public final class HexCodeFilter implements ArticleFilter2 {
    private final TdtModule tdt;
    private final j_2 pattern;
    private final ArticleFilter2.FilterState.LoadedState state;

    public HexCodeFilter(TdtModule tdt) {
        o_2.g(tdt, "tdt");
        this.tdt = tdt;
        // This accepts non-empty hex only, because the + rejects an empty EPC.
        this.pattern = new j_2("^[A-Fa-f0-9]+$");
        this.state = ArticleFilter2.FilterState.LoadedState.INSTANCE;
    }

    @Override
    public Object evaluate(String epc, d_2 continuation) {
        // GTIN conversion is only attempted on hex input. For example, "30ZZ" is rejected without
        // calling hexToGtin.
        boolean isHex = this.pattern.f(epc);
        boolean accepted;
        if (isHex) {
            String gtin = this.tdt.hexToGtin(epc);
            boolean missingGtin;
            // A null GTIN, or one flagged by m_2.w, rejects the tag.
            if (gtin != null && !m_2.w(gtin)) {
                missingGtin = false;
            } else {
                missingGtin = true;
            }

            if (!missingGtin) {
                accepted = true;
                return b_2.a(accepted);
            }
        }

        accepted = false;
        return b_2.a(accepted);
    }

    @Override
    public ArticleFilter2.FilterState.LoadedState getState() {
        return this.state;
    }

    @Override
    public void stop() {
    }
}
