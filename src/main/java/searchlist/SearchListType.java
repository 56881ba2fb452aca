package searchlist;

import Hk.a_2;
import Hk.b_2;

import Ok.g_2;

import app.resource.ids.StringResourceIds;

public enum SearchListType {
    /**
     * Each constant carries a StringResourceIds value in code. A new constant must supply one,
     * since the only constructor requires it.
     */
    RETURN_TO_WAREHOUSE(StringResourceIds.searchListTypeReturnToWarehouse),
    PRODUCT_RECALL(StringResourceIds.searchListTypeProductRecall),
    STORE_TO_STORE_TRANSFER(StringResourceIds.searchListTypeStoreToStoreTransfer),
    PRICE_CHANGE_OR_PROMOTION(StringResourceIds.searchListTypePriceChangeOrPromotion),
    RESERVE(StringResourceIds.searchListTypeReserve),
    UNKNOWN(StringResourceIds.searchListTypeUnknown);

    private static final a_2 ENTRIES;
    public static final Companion Companion = new Companion(null);
    /**
     * code is fixed per constant and set only in the constructor.
     */
    private final int code;

    static {
        ENTRIES = b_2.a(values());
    }

    SearchListType(int code) {
        this.code = code;
    }

    public static final class Companion {
        public Companion(g_2 marker) {
        }

        /**
         * The no-argument constructor is private, so instances come only from the public
         * constructor.
         */
        private Companion() {
        }
    }
}
