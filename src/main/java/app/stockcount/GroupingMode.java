package app.stockcount;

import Hk.a_2;
import Hk.b_2;

/**
 * Adding a constant changes values(), which entries is built from.
 */
public enum GroupingMode {
    REALTIME, CALCULATED;

    private static final a_2 entries = b_2.a(values());
}
