package searchlist;

import Hk.a_2;
import Hk.b_2;

import Ok.g_2;

public enum SearchItemIdentifierType {
    GTIN,
    OPTION_CODE,
    SKU_CODE,
    /**
     * UNKNOWN is an ordinary constant and counts in ordinals and values() order.
     */
    UNKNOWN;

    private static final a_2 ENTRIES;
    public static final Companion Companion = new Companion(null);

    static {
        ENTRIES = b_2.a(values());
    }

    /**
     * Companion holds no members, and its public constructor ignores its argument.
     */
    public static final class Companion {
        public Companion(g_2 marker) {
        }

        private Companion() {
        }
    }
}
